/*
 * Binds a LogonActivity to the views under a source view. The constructor looks up each required
 * view by id, stores the typed ones in the activity's fields and gives every clickable view a
 * debounced listener that forwards to the activity's one onClick method. Views that only carry a
 * click handler are kept just in the viewNNN fields, so unbind can detach their listeners later.
 * unbind may run once; it nulls the activity's fields, removes every listener and drops the
 * activity reference.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;

/**
 * Implements Unbinder so the owner can release every binding with one unbind call.
 */
public class LogonActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind has run, which is how a second unbind call is
   * detected.
   */
  private LogonActivity target;

  /**
   * Each of the twelve viewNNN fields keeps one view that received a click listener, named after
   * the id it was found by, so unbind can clear exactly those listeners.
   */
  private View view2131296372;

  private View view2131296543;

  private View view2131296544;

  private View view2131296555;

  private View view2131296557;

  private View view2131296566;

  private View view2131296625;

  private View view2131296721;

  private View view2131296846;

  private View view2131296873;

  private View view2131296887;

  private View view2131296905;

  /**
   * Utils.findRequiredView throws when an id is missing under source, so binding fails at once
   * rather than leaving a field null. The description string names the field or method in that
   * error.
   */
  public LogonActivity_ViewBinding(final LogonActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, 2131296475, "field 'etPhone'", EditText.class);
    // The view is looked up once, then cast for the ivClear field and reused for the listener, so
    // one lookup serves both bindings.
    view = Utils.findRequiredView(source, 2131296543, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, 2131296543, "field 'ivClear'", ImageView.class);
    view2131296543 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick, so the activity has to tell the sources
        // apart by v.getId().
        target.onClick(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, 2131296469, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, 2131296721, "field 'sbGetCode' and method 'onClick'");
    target.sbGetCode = Utils.castView(view, 2131296721, "field 'sbGetCode'", StateButton.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, 2131296474, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, 2131296372, "field 'sbLogin' and method 'onClick'");
    target.sbLogin = Utils.castView(view, 2131296372, "field 'sbLogin'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296887, "field 'tvLoginType' and method 'onClick'");
    target.tvLoginType = Utils.castView(view, 2131296887, "field 'tvLoginType'", TextView.class);
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvCode = Utils.findRequiredViewAsType(source, 2131296708, "field 'rvCode'", RelativeLayout.class);
    target.rvPassword = Utils.findRequiredViewAsType(source, 2131296712, "field 'rvPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131296557, "field 'ivSeePas' and method 'onClick'");
    target.ivSeePas = Utils.castView(view, 2131296557, "field 'ivSeePas'", ImageView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, 2131296391, "field 'cbAgree'", CheckBox.class);
    // From here on the views have a click handler but no activity field, so only the local
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, 2131296566, "method 'onClick'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296555, "method 'onClick'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296873, "method 'onClick'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296544, "method 'onClick'");
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296625, "method 'onClick'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296846, "method 'onClick'");
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296905, "method 'onClick'");
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so any later unbind throws
    // IllegalStateException instead of clearing twice.
    LogonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases the views even if the activity object lives on.
    target.etPhone = null;
    target.ivClear = null;
    target.etCode = null;
    target.sbGetCode = null;
    target.etPassword = null;
    target.sbLogin = null;
    target.tvLoginType = null;
    target.rvCode = null;
    target.rvPassword = null;
    target.ivSeePas = null;
    target.cbAgree = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, which holds target.
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
  }
}
