/*
 * Binds the views of the home screen layout to fields of a HomeFragment and routes clicks on 23 of
 * them to that fragment's single onClick(View) method. The constructor looks up each view by
 * resource id inside the given root view. It stores typed references on the fragment and keeps its
 * own reference to every view it gives a listener. unbind() later clears the fragment's fields and
 * detaches those listeners. Construction runs on the UI thread, and unbind() may succeed only once
 * per instance.
 */
package com.xy.sijiabox.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. unbind() sets it to null, and that is how a second
   * unbind() call is detected.
   */
  private HomeFragment target;

  /**
   * Each View field from here down holds one clickable view found in the constructor. It is kept
   * so that unbind() can remove that view's click listener and then drop the reference.
   */
  private View etSearchView;

  private View ivSearchClearView;

  private View ivScanView;

  private View llTodayStorageView;

  private View llTodayReceiptView;

  private View llNotReceiptView;

  private View llDelayedExpressView;

  private View llProblemExpressView;

  private View cvStorageScanView;

  private View cvReceiptScanView;

  private View tvProblemReportingView;

  private View tvParcelCenterView;

  private View tvParcelSearchView;

  private View tvParceStaticesView;

  private View mTvPaySmsView;

  /**
   * This view and the ones below are bound only for their click, so the fragment gets no field for
   * them. These references are the only handle unbind() has on their listeners.
   */
  private View imgBackView;

  private View cvComputerSettingView;

  private View walletFailLayoutView;

  private View monthSendLayoutView;

  private View ivSearchView;

  private View tvStudyView;

  private View tvWaipaiView;

  private View tvReservationView;

  /**
   * findRequiredView throws if an id is missing from the layout under source, putting the quoted
   * field or method description in the message. A missing view therefore fails the whole binding
   * instead of leaving a null field. A view that is both a field and a click target is looked up
   * once, cast to its field type, then given a listener.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.viewStatusHeight = Utils.findRequiredView(source, R.id.view_status_height, "field 'viewStatusHeight'");
    // The local 'view' is reused for each click target in turn. It first holds the untyped lookup,
    // then castView checks it against the field's class, and then the same object is stored for
    // unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    // castView throws if the view with this id is not an EditText, naming the field in the
    // message.
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // In ButterKnife, the enabled flag of DebouncingOnClickListener is shared by all instances. A
    // second tap that lands before the main thread re-enables it is dropped, even when it hits a
    // different one of these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same onClick, so the fragment must tell
        // the targets apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'onClick'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    ivSearchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up and cast in one call because this view gets no listener. findRequiredViewAsType
    // still throws on a missing id or a wrong type.
    target.tvTodayStorageNum = Utils.findRequiredViewAsType(source, R.id.tv_today_storage_num, "field 'tvTodayStorageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_today_storage, "field 'llTodayStorage' and method 'onClick'");
    target.llTodayStorage = Utils.castView(view, R.id.ll_today_storage, "field 'llTodayStorage'", LinearLayout.class);
    llTodayStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTodayReceiptNum = Utils.findRequiredViewAsType(source, R.id.tv_today_receipt_num, "field 'tvTodayReceiptNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_today_receipt, "field 'llTodayReceipt' and method 'onClick'");
    target.llTodayReceipt = Utils.castView(view, R.id.ll_today_receipt, "field 'llTodayReceipt'", LinearLayout.class);
    llTodayReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNotReceiptNum = Utils.findRequiredViewAsType(source, R.id.tv_not_receipt_num, "field 'tvNotReceiptNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_not_receipt, "field 'llNotReceipt' and method 'onClick'");
    target.llNotReceipt = Utils.castView(view, R.id.ll_not_receipt, "field 'llNotReceipt'", LinearLayout.class);
    llNotReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDelayedExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_delayed_express_num, "field 'tvDelayedExpressNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delayed_express, "field 'llDelayedExpress' and method 'onClick'");
    target.llDelayedExpress = Utils.castView(view, R.id.ll_delayed_express, "field 'llDelayedExpress'", LinearLayout.class);
    llDelayedExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProblemExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_express_num, "field 'tvProblemExpressNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_problem_express, "field 'llProblemExpress' and method 'onClick'");
    target.llProblemExpress = Utils.castView(view, R.id.ll_problem_express, "field 'llProblemExpress'", LinearLayout.class);
    llProblemExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llExpressInfo = Utils.findRequiredViewAsType(source, R.id.ll_express_info, "field 'llExpressInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_storage_scan, "field 'cvStorageScan' and method 'onClick'");
    // The view declared with this id must be a LinearLayout or a subclass of it, or castView
    // throws.
    target.cvStorageScan = Utils.castView(view, R.id.cv_storage_scan, "field 'cvStorageScan'", LinearLayout.class);
    cvStorageScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_receipt_scan, "field 'cvReceiptScan' and method 'onClick'");
    target.cvReceiptScan = Utils.castView(view, R.id.cv_receipt_scan, "field 'cvReceiptScan'", LinearLayout.class);
    cvReceiptScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llStorageReceipt = Utils.findRequiredViewAsType(source, R.id.ll_storage_receipt, "field 'llStorageReceipt'", LinearLayout.class);
    target.ivTemperatureLink = Utils.findRequiredViewAsType(source, R.id.iv_temperature_link, "field 'ivTemperatureLink'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_problem_reporting, "field 'tvProblemReporting' and method 'onClick'");
    target.tvProblemReporting = Utils.castView(view, R.id.tv_problem_reporting, "field 'tvProblemReporting'", TextView.class);
    tvProblemReportingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parcel_center, "field 'tvParcelCenter' and method 'onClick'");
    target.tvParcelCenter = Utils.castView(view, R.id.tv_parcel_center, "field 'tvParcelCenter'", TextView.class);
    tvParcelCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parcel_search, "field 'tvParcelSearch' and method 'onClick'");
    target.tvParcelSearch = Utils.castView(view, R.id.tv_parcel_search, "field 'tvParcelSearch'", TextView.class);
    tvParcelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_reservation_tip = Utils.findRequiredViewAsType(source, R.id.tv_reservation_tip, "field 'tv_reservation_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_parce_statices, "field 'tv_parce_statices' and method 'onClick'");
    target.tv_parce_statices = Utils.castView(view, R.id.tv_parce_statices, "field 'tv_parce_statices'", TextView.class);
    tvParceStaticesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPaySms, "field 'mTvPaySms' and method 'onClick'");
    target.mTvPaySms = Utils.castView(view, R.id.mTvPaySms, "field 'mTvPaySms'", TextView.class);
    mTvPaySmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.wallet_send_tv, "field 'sendTv'", TextView.class);
    target.failTv = Utils.findRequiredViewAsType(source, R.id.wallet_fail_tv, "field 'failTv'", TextView.class);
    target.surplusTv = Utils.findRequiredViewAsType(source, R.id.wallet_surplus_tv, "field 'surplusTv'", TextView.class);
    // From here on, the lookups bind only the onClick method. The description names no field, no
    // castView is done, and the view is reachable only through this binding's own field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_computer_setting, "method 'onClick'");
    cvComputerSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_fail_layout, "method 'onClick'");
    walletFailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_send_layout, "method 'onClick'");
    monthSendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study, "method 'onClick'");
    tvStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waipai, "method 'onClick'");
    tvWaipaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reservation, "method 'onClick'");
    tvReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target doubles as the bound/unbound flag. A second unbind() finds it null and throws before
    // touching the view fields, which have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown below, so any later unbind() call stops at the check above.
    this.target = null;

    // Only the fields assigned in the constructor are cleared here, and the fragment must not read
    // them after unbind().
    target.viewStatusHeight = null;
    target.etSearch = null;
    target.ivSearchClear = null;
    target.ivScan = null;
    target.tvTodayStorageNum = null;
    target.llTodayStorage = null;
    target.tvTodayReceiptNum = null;
    target.llTodayReceipt = null;
    target.tvNotReceiptNum = null;
    target.llNotReceipt = null;
    target.tvDelayedExpressNum = null;
    target.llDelayedExpress = null;
    target.tvProblemExpressNum = null;
    target.llProblemExpress = null;
    target.llExpressInfo = null;
    target.cvStorageScan = null;
    target.cvReceiptScan = null;
    target.llStorageReceipt = null;
    target.ivTemperatureLink = null;
    target.tvProblemReporting = null;
    target.tvParcelCenter = null;
    target.tvParcelSearch = null;
    target.tv_reservation_tip = null;
    target.tv_parce_statices = null;
    target.mTvPaySms = null;
    target.sendTv = null;
    target.failTv = null;
    target.surplusTv = null;

    // Each listener captures the fragment through the constructor's target parameter. Detaching
    // the listener before dropping the view reference releases that link.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivSearchClearView.setOnClickListener(null);
    ivSearchClearView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llTodayStorageView.setOnClickListener(null);
    llTodayStorageView = null;
    llTodayReceiptView.setOnClickListener(null);
    llTodayReceiptView = null;
    llNotReceiptView.setOnClickListener(null);
    llNotReceiptView = null;
    llDelayedExpressView.setOnClickListener(null);
    llDelayedExpressView = null;
    llProblemExpressView.setOnClickListener(null);
    llProblemExpressView = null;
    cvStorageScanView.setOnClickListener(null);
    cvStorageScanView = null;
    cvReceiptScanView.setOnClickListener(null);
    cvReceiptScanView = null;
    tvProblemReportingView.setOnClickListener(null);
    tvProblemReportingView = null;
    tvParcelCenterView.setOnClickListener(null);
    tvParcelCenterView = null;
    tvParcelSearchView.setOnClickListener(null);
    tvParcelSearchView = null;
    tvParceStaticesView.setOnClickListener(null);
    tvParceStaticesView = null;
    mTvPaySmsView.setOnClickListener(null);
    mTvPaySmsView = null;
    // Views bound only for their click are unhooked the same way. Without these fields, their
    // listeners could not be reached here.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    cvComputerSettingView.setOnClickListener(null);
    cvComputerSettingView = null;
    walletFailLayoutView.setOnClickListener(null);
    walletFailLayoutView = null;
    monthSendLayoutView.setOnClickListener(null);
    monthSendLayoutView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvStudyView.setOnClickListener(null);
    tvStudyView = null;
    tvWaipaiView.setOnClickListener(null);
    tvWaipaiView = null;
    tvReservationView.setOnClickListener(null);
    tvReservationView = null;
  }
}
