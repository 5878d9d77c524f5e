/*
 * Binds the list view of a FeedbackListActivity layout to srRecyclerView and forwards clicks on
 * the add-feedback button to the activity's onClick; unbind clears both once.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaza.record.screen.R;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  /**
   * The button has no field on the activity, so this reference is what lets unbind remove its
   * listener.
   */
  private View addFeedbackView;

  public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
    this.target = target;

    View view;
    target.srRecyclerView = Utils.findRequiredViewAsType(source, R.id.sr_recycler_view, "field 'srRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_feedback, "method 'onClick'");
    addFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srRecyclerView = null;

    addFeedbackView.setOnClickListener(null);
    addFeedbackView = null;
  }
}
