/*
 * Binds SearchOrderActivity's four annotated view fields to the views with matching ids under a
 * root view, and clears the fields again on unbind.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.sijiabox.R;

/**
 *  搜索订单
 */
public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails right away, naming the quoted field, if the id is absent or the view has
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderActivity target = this.target;
    // Unbinding may happen only once; the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtSearch = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
