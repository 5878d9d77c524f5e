// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3x:dialog) BottomMenu, a list dialog on android.app.AlertDialog.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.List;

public class BottomMenu extends BaseDialog {

    private BottomMenu() {
    }

    public static BottomMenu show(AppCompatActivity context, List<String> menuTextList,
                                  OnMenuItemClickListener onMenuItemClickListener) {
        BottomMenu bottomMenu = new BottomMenu();
        bottomMenu.context = context;
        final String[] items = menuTextList.toArray(new String[0]);
        bottomMenu.dialog = new AlertDialog.Builder(context)
                .setItems(items, (d, which) -> {
                    bottomMenu.doDismiss();
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onClick(items[which], which);
                    }
                })
                .setNegativeButton(context.getString(android.R.string.cancel),
                        (DialogInterface.OnClickListener) null)
                .create();
        if (bottomMenu.dialog.getWindow() != null) {
            bottomMenu.dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        bottomMenu.showDialog();
        return bottomMenu;
    }

    public BottomMenu setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public BottomMenu setCancelButtonText(String cancelButtonText) {
        if (isShown()) {
            Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancel != null) cancel.setText(cancelButtonText);
        } else {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButtonText,
                    (DialogInterface.OnClickListener) null);
        }
        return this;
    }
}
