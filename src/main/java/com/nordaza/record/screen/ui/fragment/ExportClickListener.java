/*
 * Click handler for the export button in an image's action popup. It dismisses the popup first. On
 * Android Q and later it asks the fragment for a MediaStore image whose title equals the file
 * name. If one exists, a confirmation dialog hands the export to DeleteConfirmListener; otherwise,
 * and on older versions, it exports straight away.
 */
package com.nordaza.record.screen.ui.fragment;

import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nordaza.record.screen.R;
import com.nordaza.record.screen.entity.Image;
import com.kongzue.dialog.v3.MessageDialog;

class ExportClickListener implements View.OnClickListener{
    final ImageHistoryFragment fragment;
    final Image image;

    ExportClickListener(ImageHistoryFragment fragment, Image image) {
        this.fragment = fragment;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        if (fragment.actionPopup != null) {
            fragment.actionPopup.dismiss();
        }

        final int id = view.getId();
        if (id == R.id.export_btn) {
            // Only Q and later look in MediaStore, because exportImage inserts there only on those
            // versions; the older branch of exportImage deletes a same-named file itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri mediaUri = fragment.findMediaUri(image.getFileName());
                if (mediaUri != null) {
                    // Export happens only from the OK button's listener; the other button has no
                    // listener here, so nothing is exported or deleted by it.
                    MessageDialog.show((AppCompatActivity) fragment.getActivity(), "提示", "文件已存在，继续导出将删除旧文件，并用新文件替代。",
                                    fragment.getString(R.string.yes), fragment.getString(R.string.no))
                            .setOkButton(new DeleteConfirmListener(this,mediaUri));
                } else {
                    fragment.exportImage(image);
                }
            } else {
                fragment.exportImage(image);
            }
        }
    }
}
