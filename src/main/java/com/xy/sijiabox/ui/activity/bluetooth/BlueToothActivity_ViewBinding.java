/*
 * Binds BlueToothActivity's tableView field to the rv_bluetooth view after the base binding has
 * bound its own views, and clears it again on unbind.
 */
package com.xy.sijiabox.ui.activity.bluetooth;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class BlueToothActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BlueToothActivity target;

  @UiThread
  public BlueToothActivity_ViewBinding(BlueToothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueToothActivity_ViewBinding(BlueToothActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout lacks rv_bluetooth or that view is not an LRecyclerView, naming the
    // field in the message.
    target.tableView = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth, "field 'tableView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    BlueToothActivity target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableView = null;

    super.unbind();
  }
}
