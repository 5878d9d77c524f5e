// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3x:dialog) OnMenuItemClickListener.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
