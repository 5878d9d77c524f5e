/*
 * Handles the OK button of the overwrite dialog: deletes the MediaStore entry found for the
 * image's name, if a Uri was given, then exports the image again through the fragment.
 */
package com.nordaza.record.screen.ui.fragment;

import android.net.Uri;
import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class DeleteConfirmListener implements OnDialogButtonClickListener{
    final ExportClickListener clickListener;
    final Uri uri;

    DeleteConfirmListener(ExportClickListener clickListener, Uri uri) {
        this.clickListener = clickListener;
        this.uri = uri;
    }

    @Override
    public boolean onClick(BaseDialog dialog, View v) {
        // Delete the file first
        if(uri!=null)
            clickListener.fragment.getActivity().getContentResolver().delete(uri, null, null);
        // Export runs only after the delete, so the new MediaStore row takes the place of the old
        // one with the same title.
        clickListener.fragment.exportImage(clickListener.image);
        return false;
    }
}
