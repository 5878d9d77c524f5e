// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3x:dialog) BaseDialog, built on android.app.AlertDialog.
package com.kongzue.dialog.util;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog {

    private static final List<BaseDialog> dialogList = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected AppCompatActivity context;
    protected AlertDialog dialog;
    private boolean dismissed;

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (dismissed || context == null || context.isFinishing()) {
                dialogList.remove(BaseDialog.this);
                return;
            }
            dialog.show();
            onShow(dialog);
        }
    };

    /**
     * Shows the dialog once the caller's chained setters have run (as the library does, the dialog
     * appears asynchronously on the main thread).
     */
    protected void showDialog() {
        dialogList.add(this);
        dialog.setOnDismissListener(d -> {
            dismissed = true;
            dialogList.remove(BaseDialog.this);
        });
        mainHandler.post(showRunnable);
    }

    /** Called right after the AlertDialog has been shown. */
    protected void onShow(AlertDialog dialog) {
    }

    protected boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    public void doDismiss() {
        dismissed = true;
        mainHandler.removeCallbacks(showRunnable);
        dialogList.remove(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Dismisses every dialog that is still open or waiting to be shown. */
    public static void unload() {
        for (BaseDialog baseDialog : new ArrayList<>(dialogList)) {
            baseDialog.doDismiss();
        }
        dialogList.clear();
    }
}
