/*
 * Binds ResetPasswordActivity's five view fields by id under a source view and sends clicks on the
 * get-code and reset buttons to its onClick. References to the two clickable views are kept so
 * unbind can remove their listeners once it has cleared the activity's fields.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View viewSbGetCode;

  private View viewBtnReset;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Found and cast in two steps so the same view fills the field and gets the listener; the
    // message names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.sb_get_code, "field 'sbGetCode' and method 'onClick'");
    target.sbGetCode = Utils.castView(view, R.id.sb_get_code, "field 'sbGetCode'", StateButton.class);
    viewSbGetCode = view;
    // Quick repeated clicks are filtered by DebouncingOnClickListener before doClick forwards the
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    viewBtnReset = view;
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
    ResetPasswordActivity target = this.target;
    // Repeating unbind throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.sbGetCode = null;
    target.etPassword = null;
    target.btnReset = null;

    // Detaching the listeners stops any later tap from calling onClick on an activity whose view
    // fields were just set to null.
    viewSbGetCode.setOnClickListener(null);
    viewSbGetCode = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
  }
}
