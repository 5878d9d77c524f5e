/*
 * Binds BindQQActivity's four views by id and routes btn_bind clicks to its onClick through a
 * debouncing listener. unbind clears the four fields and the single listener, and it throws
 * IllegalStateException if it is called a second time.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaza.record.screen.R;

public class BindQQActivity_ViewBinding implements Unbinder {
  private BindQQActivity target;

  /**
   * Kept only so unbind can detach the click listener from btn_bind.
   */
  private View viewBtnBind;

  @UiThread
  public BindQQActivity_ViewBinding(final BindQQActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // btn_bind is both a field and a click source, so it is looked up once, cast into the field
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", TextView.class);
    viewBtnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindQQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUsername = null;
    target.btnBind = null;
    target.tvMessage = null;

    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
  }
}
