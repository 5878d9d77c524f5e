/*
 * Connects a CloseCover to its inflated close layout, which CloseCover's onCreateCoverView does by
 * constructing this object. The close image goes into the cover's field, and its debounced clicks
 * go to onViewClick. unbind undoes both.
 */
package com.nordaza.record.screen.widgets.player.cover;

import android.view.View;
import android.widget.ImageView;

import com.nordaza.record.screen.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CloseCover_ViewBinding implements Unbinder {
  private CloseCover target;

  private View clickView;

  public CloseCover_ViewBinding(final CloseCover target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.player_close, "field 'mCloseIcon' and method 'onViewClick'");
    target.mCloseIcon = Utils.castView(view, R.id.player_close, "field 'mCloseIcon'", ImageView.class);
    // Kept here so that unbind can still reach the view after it clears the cover's field.
    clickView = view;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloseCover target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseIcon = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
