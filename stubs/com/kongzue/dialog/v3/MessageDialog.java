// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3x:dialog) MessageDialog, built on android.app.AlertDialog.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(MessageDialog dialog, View v);
    }

    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;

    private MessageDialog() {
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message, String okButton) {
        return show(context, title, message, okButton, null);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message,
                                     String okButton, String cancelButton) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, (DialogInterface.OnClickListener) null);
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, (DialogInterface.OnClickListener) null);
        }
        messageDialog.dialog = builder.create();
        messageDialog.showDialog();
        return messageDialog;
    }

    @Override
    protected void onShow(AlertDialog dialog) {
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (ok != null) {
            ok.setOnClickListener(v -> {
                if (onOkButtonClickListener == null || !onOkButtonClickListener.onClick(this, v)) {
                    doDismiss();
                }
            });
        }
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                if (onCancelButtonClickListener == null || !onCancelButtonClickListener.onClick(this, v)) {
                    doDismiss();
                }
            });
        }
    }

    public MessageDialog setOkButton(OnDialogButtonClickListener onOkButtonClickListener) {
        this.onOkButtonClickListener = onOkButtonClickListener;
        return this;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener onOkButtonClickListener) {
        this.onOkButtonClickListener = onOkButtonClickListener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener onCancelButtonClickListener) {
        this.onCancelButtonClickListener = onCancelButtonClickListener;
        return this;
    }

    /** Inflates the layout into the dialog (below the message) and hands it to onBindView. */
    public MessageDialog setCustomView(int layoutResId, OnBindView onBindView) {
        View customView = LayoutInflater.from(dialog.getContext()).inflate(layoutResId, null);
        dialog.setView(customView);
        if (onBindView != null) {
            onBindView.onBind(this, customView);
        }
        return this;
    }
}
