package com.nordaza.record.screen.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * One app-wide loading dialog: a spinner with an optional message. Showing a new one dismisses
 * the one before. Back closes it; touches outside do not. Call on the main thread.
 */
public final class LoadingDialog {

    private static Dialog dialog;
    /**
     * The context the current dialog was shown in, so dismiss(Context) leaves another screen's
     * dialog alone.
     */
    private static Context owner;

    private LoadingDialog() {
    }

    /**
     * Shows over the activity in front; nothing happens when there is none.
     */
    public static void show() {
        show(ActivityUtils.getTopActivity());
    }

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, String message) {
        dismiss();
        if (context == null) {
            return;
        }
        int padding = SizeUtils.dp2px(20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setPadding(0, padding / 2, 0, 0);
            layout.addView(messageView);
        }
        Dialog loading = new Dialog(context);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(layout);
        loading.setCanceledOnTouchOutside(false);
        loading.show();
        dialog = loading;
        owner = context;
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }

    /**
     * Dismisses the dialog only if it was shown in this context.
     */
    public static void dismiss(Context context) {
        if (context != null && context == owner) {
            dismiss();
        }
    }
}
