/*
 * Binds CreateIncomeActivity's views and click handlers from a root view and later releases them.
 * The constructors look each view up by id and assign it into the activity's fields, failing if
 * one is missing. The three filter rows share the activity's onViewClicked, each behind a
 * debouncing listener. The row views are kept here so unbind can detach their listeners. unbind
 * may run only once: a second call throws.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.sijiabox.R;

/**
 * ButterKnife binding for CreateIncomeActivity: the list, its refresh layout, the header and the
 * three filter entries, which go to onViewClicked.
 */
public class CreateIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private CreateIncomeActivity target;

  /**
   * Kept only so unbind can remove this row's click listener; the next two fields serve the same
   * purpose.
   */
  private View mLayAddressView;

  private View mLayTimeView;

  private View mLayMoneyView;

  @UiThread
  public CreateIncomeActivity_ViewBinding(CreateIncomeActivity target) {
    // Activity form: binds against the window's decor view, so the content layout must already be
    // set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateIncomeActivity_ViewBinding(final CreateIncomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or its view has the wrong type; the quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'mImgShare'", ImageView.class);
    // All three rows pass the tapped view along, so onViewClicked receives the row that was
    // tapped.
    view = Utils.findRequiredView(source, R.id.mLayAddress, "method 'onViewClicked'");
    mLayAddressView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first, so
    // a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayTime, "method 'onViewClicked'");
    mLayTimeView = view;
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
    CreateIncomeActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Nulls the activity's view fields so they no longer hold views after release.
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvMoney = null;
    target.mImgShare = null;

    // Detaching the listeners stops the rows from holding this binding and, through it, the
    // activity.
    mLayAddressView.setOnClickListener(null);
    mLayAddressView = null;
    mLayTimeView.setOnClickListener(null);
    mLayTimeView = null;
    mLayMoneyView.setOnClickListener(null);
    mLayMoneyView = null;
  }
}
