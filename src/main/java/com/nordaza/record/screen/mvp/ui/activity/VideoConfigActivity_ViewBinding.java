/*
 * Binds VideoConfigActivity's two value text views and attaches one debounced click listener to
 * each of four row layouts. Each listener forwards to the activity's onClick, which tells the rows
 * apart by view id. The row views are kept in fields so that unbind can remove their listeners,
 * and unbind also clears the text view fields and the target.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaza.record.screen.R;

public class VideoConfigActivity_ViewBinding implements Unbinder {
    private VideoConfigActivity target;

    private View resolutionView;

    private View orientationView;

    private View fpsView;

    private View bitrateView;

    @UiThread
    public VideoConfigActivity_ViewBinding(final VideoConfigActivity target, View source) {
        this.target = target;

        View view;
        target.tvResolution = Utils.findRequiredViewAsType(source, R.id.tv_resolution, "field 'tvResolution'", TextView.class);
        target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
        // The rows are looked up only for their clicks and are not stored on the activity. If the
        // layout lacks any of them, creating the binding fails here.
        view = Utils.findRequiredView(source, R.id.ly_resolution, "method 'onClick'");
        resolutionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_orientation, "method 'onClick'");
        orientationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_fps, "method 'onClick'");
        fpsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_bitrate, "method 'onClick'");
        bitrateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoConfigActivity target = this.target;
        // target is cleared at the first unbind, so a second call fails with IllegalStateException
        // before it reaches the row fields, which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvResolution = null;
        target.tvOrientation = null;

        // Removing each listener drops the anonymous callback, which holds the activity through
        // target.
        resolutionView.setOnClickListener(null);
        resolutionView = null;
        orientationView.setOnClickListener(null);
        orientationView = null;
        fpsView.setOnClickListener(null);
        fpsView = null;
        bitrateView.setOnClickListener(null);
        bitrateView = null;
    }
}
