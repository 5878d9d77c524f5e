/*
 * Looks up the RecyclerView of a DeviceActivity layout and stores it in the activity's
 * srRecyclerView field, which unbind clears again.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordaza.record.screen.R;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  public DeviceActivity_ViewBinding(DeviceActivity target, View source) {
    this.target = target;

    target.srRecyclerView = Utils.findRequiredViewAsType(source, R.id.sr_recycler_view, "field 'srRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srRecyclerView = null;
  }
}
