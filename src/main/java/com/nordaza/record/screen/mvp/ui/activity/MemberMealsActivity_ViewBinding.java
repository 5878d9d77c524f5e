/*
 * Binds a MemberMealsActivity's five view fields by id from a source view and routes debounced
 * clicks on one more view to its onClick; unbind clears them, and may run only once.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MemberMealsActivity_ViewBinding implements Unbinder {
  private MemberMealsActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view2131296624;

  /**
   * Each required lookup throws if its id is missing under source.
   */
  public MemberMealsActivity_ViewBinding(final MemberMealsActivity target, View source) {
    this.target = target;

    View view;
    target.tvUsername = Utils.findRequiredViewAsType(source, 2131296925, "field 'tvUsername'", TextView.class);
    target.tvExpiryData = Utils.findRequiredViewAsType(source, 2131296869, "field 'tvExpiryData'", TextView.class);
    target.rvMemberMeals = Utils.findRequiredViewAsType(source, 2131296710, "field 'rvMemberMeals'", RecyclerView.class);
    target.tvMealsType = Utils.findRequiredViewAsType(source, 2131296892, "field 'tvMealsType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, 2131296904, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, 2131296624, "method 'onClick'");
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberMealsActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvExpiryData = null;
    target.rvMemberMeals = null;
    target.tvMealsType = null;
    target.tvPrice = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
  }
}
