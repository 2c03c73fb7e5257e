/*
 * Looks up three views of the wallet screen into the activity's fields and gives each of five
 * entry views a listener that passes the clicked view to the activity's onClickView. The
 * superclass binds the shared toolbar fields first. The five entry views are kept in fields only
 * so unbind() can detach their listeners. unbind() clears this class's bindings before handing
 * over to the superclass, and a second call throws.
 */
package com.xy.sijiabox.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the balance, the package list and the eye icon of MyWalletActivity and routes its five
 * entries to onClickView.
 */
public class MyWalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind(); null here marks the binding as already cleared.
   */
  private MyWalletActivity target;

  private View walletGetView;

  private View walletWithdrawView;

  private View walletBuyListView;

  private View walletBugRecordTvView;

  private View walletDetailView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    // Runs first, so BaseActivity's toolbar fields are bound before the wallet fields; the
    // superclass keeps its own reference to the same target.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type. A layout without wallet_balance_tv therefore breaks at binding
    // time, not later.
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.wallet_balance_tv, "field 'balanceTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.img_show = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'img_show'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallet_get, "method 'onClickView'");
    walletGetView = view;
    // The debouncing listener ignores clicks until it re-enables itself on the main thread, so a
    // quick double tap runs onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets one handler serve all five entries.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_withdraw, "method 'onClickView'");
    walletWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_buy_list, "method 'onClickView'");
    walletBuyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_bug_record_tv, "method 'onClickView'");
    walletBugRecordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_detail, "method 'onClickView'");
    walletDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind() throws here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceTv = null;
    target.recyclerView = null;
    target.img_show = null;

    // Removing the listener drops the view's hold on the anonymous class and, through it, on the
    // activity.
    walletGetView.setOnClickListener(null);
    walletGetView = null;
    walletWithdrawView.setOnClickListener(null);
    walletWithdrawView = null;
    walletBuyListView.setOnClickListener(null);
    walletBuyListView = null;
    walletBugRecordTvView.setOnClickListener(null);
    walletBugRecordTvView = null;
    walletDetailView.setOnClickListener(null);
    walletDetailView = null;

    // Called last so the toolbar fields are cleared after the wallet ones; the superclass unbind()
    // is @CallSuper.
    super.unbind();
  }
}
