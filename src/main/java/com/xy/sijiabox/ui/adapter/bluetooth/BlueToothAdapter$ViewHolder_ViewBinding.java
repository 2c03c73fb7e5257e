/*
 * Connects the two text fields of a BlueToothAdapter row holder to their views and clears them in
 * unbind. unbind throws if this binding was already cleared.
 */
package com.xy.sijiabox.ui.adapter.bluetooth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class BlueToothAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlueToothAdapter.ViewHolder target;

  @UiThread
  public BlueToothAdapter$ViewHolder_ViewBinding(BlueToothAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not a
    // TextView.
    target.blueName = Utils.findRequiredViewAsType(source, R.id.blue_name, "field 'blueName'", TextView.class);
    target.blueUuid = Utils.findRequiredViewAsType(source, R.id.blue_uuid, "field 'blueUuid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueToothAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blueName = null;
    target.blueUuid = null;
  }
}
