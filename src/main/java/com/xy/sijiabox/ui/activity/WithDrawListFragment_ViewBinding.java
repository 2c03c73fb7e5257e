/*
 * Binds the fragment's list and refresh layout on its own, without a base binding, so unbind has
 * no super call and clears only these two fields.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.sijiabox.R;

/**
 * Binds the withdrawal list and its refresh layout into WithDrawListFragment.
 */
public class WithDrawListFragment_ViewBinding implements Unbinder {
  private WithDrawListFragment target;

  /**
   * source is the view the bindings are searched in; a missing id makes the required lookup throw.
   */
  @UiThread
  public WithDrawListFragment_ViewBinding(WithDrawListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call.
    WithDrawListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    // No listeners were set, so nulling the fields is all unbind has to undo.
    target.refreshLayout = null;
  }
}
