/*
 * Handles the yes button of the replace-existing-export dialog. It first deletes the earlier media
 * store entry, if one was found, and then runs the export again through the fragment that opened
 * the menu.
 */
package com.nordaza.record.screen.ui.fragment;

import android.net.Uri;
import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class ExportConfirmListener implements OnDialogButtonClickListener {
    final VideoExportClickListener exportClickListener;
    final Uri uri;

    ExportConfirmListener(VideoExportClickListener exportClickListener, Uri uri) {
        this.exportClickListener = exportClickListener;
        this.uri = uri;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        // The old entry is deleted before exporting. Otherwise findVideoUri, which returns only
        // the first row whose TITLE matches, would afterwards see two rows with the same title.
        if (uri != null) {
            exportClickListener
                    .fragment
                    .getActivity()
                    .getContentResolver()
                    .delete(uri, null, null);
        }
        exportClickListener.fragment.exportVideo(exportClickListener.video);
        return false;
    }
}
