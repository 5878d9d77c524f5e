/*
 * Connects MyFragment's annotated fields and its onClick handler to views in the inflated layout.
 * The constructor looks up each required view and stores it in the fragment's field. For each
 * clickable view it also keeps its own reference, so unbind can detach the listener later. All ten
 * click listeners forward to the same MyFragment.onClick, which dispatches by view id. unbind sets
 * both sets of references to null and can be called only once.
 */
package com.nordaza.record.screen.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaza.record.screen.R;

/**
 * Holds the fragment until unbind; a null target means the bindings are already cleared.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * These fields keep each clickable view so its listener can be removed in unbind. Three of the
   * views are also fields on the target; the other seven are referenced only here.
   */
  private View view2131296590;

  private View view2131296592;

  private View view2131296591;

  private View view2131296607;

  private View view2131296618;

  private View view2131296584;

  private View view2131296713;

  private View view2131296621;

  private View view2131296589;

  private View view2131296711;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source or
    // has another type, so the layout must contain every one of these ids.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvMemberTip = Utils.findRequiredViewAsType(source, R.id.tv_member_tip, "field 'tvMemberTip'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View. It is cast
    // for the field, and the uncast reference is kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "field 'llBindPhone' and method 'onClick'");
    target.llBindPhone = Utils.castView(view, R.id.ll_bind_phone, "field 'llBindPhone'", LinearLayout.class);
    view2131296590 = view;
    // DebouncingOnClickListener ignores rapid repeat taps and then passes the tapped view to the
    // fragment's onClick, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBindPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_number, "field 'tvBindPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_wx, "field 'llBindWx' and method 'onClick'");
    target.llBindWx = Utils.castView(view, R.id.ll_bind_wx, "field 'llBindWx'", LinearLayout.class);
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_qq, "field 'llBindQQ' and method 'onClick'");
    target.llBindQQ = Utils.castView(view, R.id.ll_bind_qq, "field 'llBindQQ'", LinearLayout.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are only shown or hidden, so they stay as plain View with no cast.
    target.vBindWx = Utils.findRequiredView(source, R.id.v_bind_wx, "field 'vBindWx'");
    target.vBindQQ = Utils.findRequiredView(source, R.id.v_bind_qq, "field 'vBindQQ'");
    target.vMessageIndicator = Utils.findRequiredView(source, R.id.v_message_indicator, "field 'vMessageIndicator'");
    target.vAppUpgradeReminder = Utils.findRequiredView(source, R.id.v_app_upgrade_reminder, "field 'vAppUpgradeReminder'");
    // This id and those after it have no field; the view is found only to attach the click
    // forwarder.
    view = Utils.findRequiredView(source, R.id.ll_member_meals, "method 'onClick'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logon, "method 'onClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vcode, "method 'onClick'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device, "method 'onClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields are reset, so the check above catches any repeat call.
    this.target = null;

    // Setting the fragment's view fields to null releases the old view tree; fragment code that
    // touches them after this point will hit null.
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvMemberTip = null;
    target.llBindPhone = null;
    target.tvBindPhoneNumber = null;
    target.llBindWx = null;
    target.llBindQQ = null;
    target.vBindWx = null;
    target.vBindQQ = null;
    target.vMessageIndicator = null;
    target.vAppUpgradeReminder = null;

    // Listeners are removed from the same View objects captured in the constructor, so taps no
    // longer reach the released fragment.
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
