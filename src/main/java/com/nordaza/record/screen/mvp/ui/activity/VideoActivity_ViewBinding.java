/*
 * Binds VideoActivity's player view from the layout to its videoPlayer field and clears that field
 * on unbind. findRequiredViewAsType fails if the view with that id is missing or has another type.
 * A second unbind throws, because the first call sets target to null.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordaza.record.screen.R;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", BaseVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
    }
}
