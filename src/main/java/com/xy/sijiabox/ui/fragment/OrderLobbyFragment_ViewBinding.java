/*
 * Connects the fragment's annotated view fields to the views in an inflated layout, and clears
 * them again. The constructor looks up each of the six ids in the source view and assigns the
 * result to the matching field, and unbind nulls those fields and releases the target.
 */
package com.xy.sijiabox.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.xy.sijiabox.R;

public class OrderLobbyFragment_ViewBinding implements Unbinder {
  private OrderLobbyFragment target;

  @UiThread
  public OrderLobbyFragment_ViewBinding(OrderLobbyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
    target.rvNum = Utils.findRequiredViewAsType(source, R.id.rvNum, "field 'rvNum'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLobbyFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.rvNum = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
