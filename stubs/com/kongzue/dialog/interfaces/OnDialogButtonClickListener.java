// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3x:dialog) OnDialogButtonClickListener.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /** Return true to keep the dialog open. */
    boolean onClick(BaseDialog baseDialog, View v);
}
