/*
 * Connects VCodeActivity's layout views to its fields and routes submit-button clicks to its
 * onClick. The constructor looks up the required views in source and keeps the submit view so that
 * unbind can detach its listener. unbind then clears the activity's fields. It can run once, and a
 * second call throws.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaza.record.screen.R;

public class VCodeActivity_ViewBinding implements Unbinder {
    private VCodeActivity target;

    private View submitView;

    @UiThread
    public VCodeActivity_ViewBinding(final VCodeActivity target, View source) {
        this.target = target;

        View view;
        target.etVCode = Utils.findRequiredViewAsType(source, R.id.et_v_code, "field 'etVCode'", EditText.class);
        // The submit button is looked up once and used both as the btnSubmit field and as the
        // click source. If the id is missing from the layout, creating the binding fails here.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        submitView = view;
        // The debouncing listener forwards a click to doClick, and the activity's onClick receives
        // the clicked view and checks its id.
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
        VCodeActivity target = this.target;
        // target is set to null on the first unbind, so this check turns a repeated call into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etVCode = null;
        target.btnSubmit = null;

        // Removing the listener drops the anonymous callback, which holds the activity through
        // target.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
