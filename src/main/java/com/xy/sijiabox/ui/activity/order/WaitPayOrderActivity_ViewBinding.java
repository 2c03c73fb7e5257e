/*
 * Finds the activity's LRecyclerView under a root view, stores it in the activity's recyclerView
 * field and clears that field again on unbind. The base binding's constructor runs before this
 * lookup, and its unbind runs after this class's own cleanup.
 */
package com.xy.sijiabox.ui.activity.order;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the unpaid order list of WaitPayOrderActivity.
 */
public class WaitPayOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WaitPayOrderActivity target;

  @UiThread
  public WaitPayOrderActivity_ViewBinding(WaitPayOrderActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    // Otherwise the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitPayOrderActivity_ViewBinding(WaitPayOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    WaitPayOrderActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
