/*
 * Looks up BindPhoneActivity's views by id, stores them in the activity's package-private fields
 * and wires click listeners that forward to its onClick. The constructor runs on the UI thread
 * against an inflated view tree, and unbind reverses all of it in one pass. Five clickable views
 * are also kept in private fields, so unbind can detach their listeners. tv_close gets a click
 * listener but no activity field.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.nordaza.record.screen.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; if it is already null, a second unbind throws.
   */
  private BindPhoneActivity target;

  private View viewIvClear;

  private View viewSbGetCode;

  private View viewSbLogin;

  private View viewIvSeePas;

  private View viewClose;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, so a layout mismatch
    // fails here at bind time rather than at first use.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity's onClick,
    // so a double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sb_get_code, "field 'sbGetCode' and method 'onClick'");
    target.sbGetCode = Utils.castView(view, R.id.sb_get_code, "field 'sbGetCode'", StateButton.class);
    viewSbGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The btn_bind view goes into the field named sbLogin, so the id and field name differ.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'sbLogin' and method 'onClick'");
    target.sbLogin = Utils.castView(view, R.id.btn_bind, "field 'sbLogin'", Button.class);
    viewSbLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvCode = Utils.findRequiredViewAsType(source, R.id.rv_code, "field 'rvCode'", RelativeLayout.class);
    target.rvPassword = Utils.findRequiredViewAsType(source, R.id.rv_password, "field 'rvPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_see_pas, "field 'ivSeePas' and method 'onClick'");
    target.ivSeePas = Utils.castView(view, R.id.iv_see_pas, "field 'ivSeePas'", ImageView.class);
    viewIvSeePas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_close only needs a click handler, so it is looked up without being cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // The target is read and cleared first, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivClear = null;
    target.etCode = null;
    target.sbGetCode = null;
    target.etPassword = null;
    target.sbLogin = null;
    target.rvCode = null;
    target.rvPassword = null;
    target.ivSeePas = null;

    // Detaching each listener drops the views' references back to the activity before the stored
    // views are released.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewSbGetCode.setOnClickListener(null);
    viewSbGetCode = null;
    viewSbLogin.setOnClickListener(null);
    viewSbLogin = null;
    viewIvSeePas.setOnClickListener(null);
    viewIvSeePas = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
