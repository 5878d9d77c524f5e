/*
 * Connects WXPayEntryActivity's layout to its field and its click handler. The constructor finds
 * the message TextView and the back view in source, failing if either is missing, and sends
 * back-view clicks to target.onClick. unbind undoes these links.
 */
package com.nordaza.record.screen.wxapi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaza.record.screen.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
    private WXPayEntryActivity target;
    private View backView;

    public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
        this.target = target;
        target.tvPayMessage = Utils.findRequiredViewAsType(source, R.id.tv_pay_message, "field 'tvPayMessage'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.backView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // doClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // target is set to null first, so a second unbind finds null and throws, which makes
        // unbinding single-use.
        WXPayEntryActivity boundTarget = this.target;
        if (boundTarget != null) {
            this.target = null;
            boundTarget.tvPayMessage = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
