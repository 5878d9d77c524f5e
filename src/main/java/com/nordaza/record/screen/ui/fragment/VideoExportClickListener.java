/*
 * Click listener for the export item in a video row's popup menu. It first closes the popup held
 * in the fragment's field. On Android 10 and later it then asks findVideoUri whether an entry with
 * this video's name already exists in the media store. If one does, it shows a yes/no dialog whose
 * yes button is handled by ExportConfirmListener; otherwise, and on older versions, it calls
 * exportVideo at once.
 */
package com.nordaza.record.screen.ui.fragment;

import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nordaza.record.screen.R;
import com.nordaza.record.screen.entity.Video;
import com.kongzue.dialog.v3.MessageDialog;

class VideoExportClickListener implements View.OnClickListener {
    final VideoListFragment fragment;

    final Video video;

    VideoExportClickListener(VideoListFragment fragment, Video video) {
        this.fragment = fragment;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (fragment.popup != null) {
            fragment.popup.dismiss();
        }
        if (v.getId() == R.id.menu_export) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = fragment.findVideoUri(video.getFileName());
                if (uri != null) {
                    MessageDialog.show(
                                    ((AppCompatActivity) fragment.getActivity()),
                                    "提示",
                                    "文件已存在，继续导出将删除旧文件，并用新文件替代。",
                                    fragment.getString(R.string.yes),
                                    fragment.getString(R.string.no))
                            .setOkButton(new ExportConfirmListener(this, uri));
                    // Returning here leaves the export to the dialog, so choosing no exports
                    // nothing.
                    return;
                }
            }
            fragment.exportVideo(video);
        }
    }
}
