/*
 * The constructor looks up thirteen views into MineFragment's fields. It also gives each entry
 * view a listener that passes the clicked view to onClickView, and keeps those views here so
 * unbind() can detach them. Unlike the activity bindings, it has no superclass to chain to and no
 * one-argument constructor, so the caller supplies the inflated view as source. unbind() runs
 * once: it clears the fragment fields first, then the listeners.
 */
package com.xy.sijiabox.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

/**
 * ButterKnife binding for MineFragment: the profile header, wallet figures and status texts, and
 * the twenty-one entries that go to onClickView. unbind() detaches the listeners and clears the
 * fields.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the binding as spent.
   */
  private MineFragment target;

  /**
   * This and the entry fields below are kept only so unbind() can remove their listeners; the
   * fragment gets no field for these views.
   */
  private View myOrderLayoutView;

  private View rlHeadView;

  private View myWalletLayoutView;

  private View customManageLayoutView;

  private View myApplyLayoutView;

  private View myCustomerLayoutView;

  /**
   * The login button shares onClickView with the rows and is passed to it as the clicked view.
   */
  private View btnLoginView;

  private View myPrintLayoutView;

  private View myRealnameLayoutView;

  private View jifenLayoutView;

  private View orderLayoutView;

  private View signLayoutView;

  private View siteYijianLayoutView;

  private View myStationLayoutView;

  private View siteAboutLayoutView;

  private View bankLayoutView;

  private View siteManageLayoutView;

  private View siteHuancunLayoutView;

  private View myExpressLayoutView;

  private View siteYinsiLayoutView;

  private View jinengLayoutView;

  /**
   * source must be the fragment's inflated root, because each id below is searched under it, so
   * binding has to follow inflation.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or has another view
    // type, so a layout without iv_portrait breaks here.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    // Field and id names differ here and below: nickName is bound to mine_user_nickname.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.mine_user_nickname, "field 'nickName'", TextView.class);
    target.my_version_tv = Utils.findRequiredViewAsType(source, R.id.my_version_tv, "field 'my_version_tv'", TextView.class);
    // callPhoneTv is bound to my_customer_tv.
    target.callPhoneTv = Utils.findRequiredViewAsType(source, R.id.my_customer_tv, "field 'callPhoneTv'", TextView.class);
    // authTv is bound to my_realname_tv.
    target.authTv = Utils.findRequiredViewAsType(source, R.id.my_realname_tv, "field 'authTv'", TextView.class);
    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.mIvStatus, "field 'mIvStatus'", ImageView.class);
    // The three figures dincome, income and balance are bound by ids of the same names.
    target.dincome = Utils.findRequiredViewAsType(source, R.id.dincome, "field 'dincome'", TextView.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.mine_user_phone = Utils.findRequiredViewAsType(source, R.id.mine_user_phone, "field 'mine_user_phone'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    // Required here, unlike BaseActivity_ViewBinding, where tv_title is optional, so the fragment
    // layout must contain it.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Each entry follows the same three steps: find the view, remember it in its field, attach a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.my_order_layout, "method 'onClickView'");
    myOrderLayoutView = view;
    // The debouncing listener ignores clicks until it re-enables itself on the main thread, so a
    // quick double tap runs onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by the listener, so the listener
        // keeps the fragment reachable until unbind() removes it.
        target.onClickView(p0);
      }
    });
    // The header container is an entry of its own, separate from the portrait and name views bound
    // above.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClickView'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_layout, "method 'onClickView'");
    myWalletLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_manage_layout, "method 'onClickView'");
    customManageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_apply_layout, "method 'onClickView'");
    myApplyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_customer_layout, "method 'onClickView'");
    myCustomerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // A button rather than a row, yet it goes through the same handler as every entry here.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickView'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_print_layout, "method 'onClickView'");
    myPrintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_realname_layout, "method 'onClickView'");
    myRealnameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_layout, "method 'onClickView'");
    jifenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_layout, "method 'onClickView'");
    orderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // sign_layout is routed like the other rows; nothing in this binding treats it differently.
    view = Utils.findRequiredView(source, R.id.sign_layout, "method 'onClickView'");
    signLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site_yijian_layout, "method 'onClickView'");
    siteYijianLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_station_layout, "method 'onClickView'");
    myStationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site_about_layout, "method 'onClickView'");
    siteAboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_layout, "method 'onClickView'");
    bankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site_manage_layout, "method 'onClickView'");
    siteManageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site_huancun_layout, "method 'onClickView'");
    siteHuancunLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_express_layout, "method 'onClickView'");
    myExpressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.site_yinsi_layout, "method 'onClickView'");
    siteYinsiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Last entry: a new one needs a field, a block here and a matching pair in unbind().
    view = Utils.findRequiredView(source, R.id.jineng_layout, "method 'onClickView'");
    jinengLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    MineFragment target = this.target;
    // A second unbind() throws here, without touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected when the fragment outlives
    // its view; code reading them afterwards sees null.
    target.ivPortrait = null;
    target.nickName = null;
    target.my_version_tv = null;
    target.callPhoneTv = null;
    target.authTv = null;
    target.tv_sm = null;
    target.mIvStatus = null;
    target.dincome = null;
    target.income = null;
    target.balance = null;
    target.mine_user_phone = null;
    target.tv_age = null;
    target.tv_title = null;

    // Each entry loses its listener before its field is cleared; the pairs follow the
    // constructor's order, though nothing depends on that order.
    myOrderLayoutView.setOnClickListener(null);
    myOrderLayoutView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    myWalletLayoutView.setOnClickListener(null);
    myWalletLayoutView = null;
    customManageLayoutView.setOnClickListener(null);
    customManageLayoutView = null;
    myApplyLayoutView.setOnClickListener(null);
    myApplyLayoutView = null;
    myCustomerLayoutView.setOnClickListener(null);
    myCustomerLayoutView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    myPrintLayoutView.setOnClickListener(null);
    myPrintLayoutView = null;
    myRealnameLayoutView.setOnClickListener(null);
    myRealnameLayoutView = null;
    jifenLayoutView.setOnClickListener(null);
    jifenLayoutView = null;
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
    signLayoutView.setOnClickListener(null);
    signLayoutView = null;
    siteYijianLayoutView.setOnClickListener(null);
    siteYijianLayoutView = null;
    myStationLayoutView.setOnClickListener(null);
    myStationLayoutView = null;
    siteAboutLayoutView.setOnClickListener(null);
    siteAboutLayoutView = null;
    bankLayoutView.setOnClickListener(null);
    bankLayoutView = null;
    siteManageLayoutView.setOnClickListener(null);
    siteManageLayoutView = null;
    siteHuancunLayoutView.setOnClickListener(null);
    siteHuancunLayoutView = null;
    myExpressLayoutView.setOnClickListener(null);
    myExpressLayoutView = null;
    siteYinsiLayoutView.setOnClickListener(null);
    siteYinsiLayoutView = null;
    // After the last pair the binding holds no view and no fragment; there is no superclass
    // unbind() to call.
    jinengLayoutView.setOnClickListener(null);
    jinengLayoutView = null;
  }
}
