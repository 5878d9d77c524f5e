/*
 * Connects the header views, comment list and comment field of a FeedbackDetailActivity layout to
 * the activity's fields, and sends clicks on the leave-comment button to its onClick. The button
 * has no field on the activity, so only this class keeps a reference to it.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.nordaza.record.screen.R;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  private FeedbackDetailActivity target;

  /**
   * The only handle to btn_leave_comment, needed so that unbind can detach its listener.
   */
  private View leaveCommentView;

  public FeedbackDetailActivity_ViewBinding(final FeedbackDetailActivity target, View source) {
    this.target = target;

    View view;
    target.srRecyclerView = Utils.findRequiredViewAsType(source, R.id.sr_recycler_view, "field 'srRecyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.stateButton = Utils.findRequiredViewAsType(source, R.id.btn_type, "field 'stateButton'", StateButton.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // A layout without btn_leave_comment makes this lookup throw, just as the field lookups above
    // do.
    view = Utils.findRequiredView(source, R.id.btn_leave_comment, "method 'onClick'");
    leaveCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    // Repeating unbind throws once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srRecyclerView = null;
    target.tvContent = null;
    target.stateButton = null;
    target.tvDate = null;
    target.etComment = null;

    leaveCommentView.setOnClickListener(null);
    leaveCommentView = null;
  }
}
