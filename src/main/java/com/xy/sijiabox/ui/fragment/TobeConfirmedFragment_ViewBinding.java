/*
 * Connects a TobeConfirmedFragment to views in its layout. The constructor looks up five required
 * views and stores them in the fragment's fields. It also gives three layouts debounced click
 * listeners that all call target.onViewClicked. Those three views are kept so unbind can detach
 * their listeners and clear every reference, and a second unbind throws.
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

public class TobeConfirmedFragment_ViewBinding implements Unbinder {
  private TobeConfirmedFragment target;

  /**
   * Kept only so unbind can remove this layout's click listener.
   */
  private View mLayTimeView;

  private View mLayAddressView;

  private View mLayMoneyView;

  @UiThread
  public TobeConfirmedFragment_ViewBinding(final TobeConfirmedFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given type. The quoted
    // text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    View view;
    // All three layouts call the same onViewClicked, which gets the clicked view and must tell
    // them apart itself.
    view = Utils.findRequiredView(source, R.id.mLayTime, "method 'onViewClicked'");
    mLayTimeView = view;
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
    TobeConfirmedFragment target = this.target;
    // target is nulled at the start of unbind, so calling unbind twice hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvMoney = null;

    // Listeners are removed before the views are dropped, so the layouts no longer point back to
    // the fragment.
    mLayTimeView.setOnClickListener(null);
    mLayTimeView = null;
    mLayAddressView.setOnClickListener(null);
    mLayAddressView = null;
    mLayMoneyView.setOnClickListener(null);
    mLayMoneyView = null;
  }
}
