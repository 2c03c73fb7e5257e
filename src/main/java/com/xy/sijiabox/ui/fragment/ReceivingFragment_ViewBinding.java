/*
 * Binds a ReceivingFragment's refresh layout, recycler view and three text views, and sends clicks
 * on the time, address and money layouts to the fragment's onViewClicked. The three clickable
 * layouts are not stored on the fragment. This binding keeps them itself, so unbind can remove
 * their listeners after clearing the fragment's fields. unbind can run only once per binding.
 */
package com.xy.sijiabox.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.sijiabox.R;

public class ReceivingFragment_ViewBinding implements Unbinder {
  private ReceivingFragment target;

  /**
   * Held only here, since the fragment has no field for these layouts.
   */
  private View mLayTimeView;

  private View mLayAddressView;

  private View mLayMoneyView;

  @UiThread
  public ReceivingFragment_ViewBinding(final ReceivingFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    // Looked up only for its click; the message names the method, so a missing id reports which
    // handler could not be wired.
    view = Utils.findRequiredView(source, R.id.mLayTime, "method 'onViewClicked'");
    mLayTimeView = view;
    // All three layouts share one handler, which must branch on the clicked view's id; debouncing
    // drops clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayAddress, "method 'onViewClicked'");
    mLayAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayMoney, "method 'onViewClicked'");
    mLayMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvMoney = null;

    // Clearing the listeners releases each anonymous listener's hold on the fragment.
    mLayTimeView.setOnClickListener(null);
    mLayTimeView = null;
    mLayAddressView.setOnClickListener(null);
    mLayAddressView = null;
    mLayMoneyView.setOnClickListener(null);
    mLayMoneyView = null;
  }
}
