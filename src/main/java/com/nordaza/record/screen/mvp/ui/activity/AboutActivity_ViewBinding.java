/*
 * Connects AboutActivity to its layout. The constructor looks up each required view from a source
 * View, stores ten of them in the activity's fields, and attaches debouncing click listeners to
 * four more that forward to AboutActivity.onClick. The four clickable views are kept in this
 * object's own fields so that unbind() can detach their listeners before it clears every field on
 * both sides. A binding is single-use: after unbind() the target is null and a second call throws.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaza.record.screen.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here to detect a repeated
     * call.
     */
    private AboutActivity target;

    private View view2131296613;

    private View view2131296619;

    private View view2131296598;

    private View view2131296585;

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {

        this.target = target;
        // Each lookup carries a description naming the field or method, which is reported when a
        // view is missing or has the wrong type. Layout ids and field types must therefore agree.
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        target.vAppUpgradeReminder = Utils.findRequiredView(source, R.id.v_AppUpgradeReminder, "field 'vAppUpgradeReminder'");
        target.llOfficialWebsite = Utils.findRequiredViewAsType(source, R.id.ll_officialWebsite, "field 'llOfficialWebsite'", LinearLayout.class);
        target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tvWebsite'", TextView.class);
        target.llQQ = Utils.findRequiredViewAsType(source, R.id.ll_QQ, "field 'llQQ'", LinearLayout.class);
        target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_QQ, "field 'tvQQ'", TextView.class);
        target.llMail = Utils.findRequiredViewAsType(source, R.id.ll_mail, "field 'llMail'", LinearLayout.class);
        target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
        target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);


        // Debounced listeners drop clicks that arrive too soon after a previous one, so a double
        // tap does not open two pages or start two update checks.
        view2131296613 = Utils.findRequiredView(source, R.id.tv_privacyPolicy, "method 'onClick'");
        view2131296613.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view2131296619 = Utils.findRequiredView(source, R.id.tv_termsOfService, "method 'onClick'");
        view2131296619.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296598 = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
        view2131296598.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296585 = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
        view2131296585.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind() {
        // Reads target into a local first, so the null check and the clearing both use one
        // reference even though the field is nulled right after.
        AboutActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvVersionName = null;
            target.vAppUpgradeReminder = null;
            target.llOfficialWebsite = null;
            target.tvWebsite = null;
            target.llQQ = null;
            target.tvQQ = null;
            target.llMail = null;
            target.tvMail = null;
            target.llWechat = null;
            target.tvWechat = null;
            // Each listener is removed before its view field is dropped, so the views stop calling
            // into the activity once unbound.
            view2131296613.setOnClickListener(null);
            view2131296613 = null;
            view2131296619.setOnClickListener(null);
            view2131296619 = null;
            view2131296598.setOnClickListener(null);
            view2131296598 = null;
            view2131296585.setOnClickListener(null);
            view2131296585 = null;
        }
    }
}
