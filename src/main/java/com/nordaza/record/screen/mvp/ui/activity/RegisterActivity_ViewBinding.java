/*
 * Binds RegisterActivity's six view fields to the views with matching ids under a source view and
 * sends clicks on the get-code and register buttons to its onClick. The two clickable views are
 * also kept here, so unbind can remove their listeners after it clears the activity's fields.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.nordaza.record.screen.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Held only so unbind can detach the click listener from this same view.
   */
  private View viewSbGetCode;

  private View viewBtnRegister;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Lookup and cast are done in two steps so the one view can fill the field and also receive
    // the listener; the message names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.sb_get_code, "field 'sbGetCode' and method 'onClick'");
    target.sbGetCode = Utils.castView(view, R.id.sb_get_code, "field 'sbGetCode'", StateButton.class);
    viewSbGetCode = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession; doClick
    // passes the view on so onClick can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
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
    RegisterActivity target = this.target;
    // Calling unbind twice throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.sbGetCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btnRegister = null;

    // Removing the listeners keeps later taps from calling onClick on an activity whose view
    // fields are now null.
    viewSbGetCode.setOnClickListener(null);
    viewSbGetCode = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
