/*
 * Binds the parcel-detail activity's view fields to views found under a root view, and sends taps
 * on eleven of those views to the activity's single onClick handler. Each lookup is checked by
 * ButterKnife's Utils, which fails at once if an id is missing or the view has the wrong type; the
 * quoted description names the field in that error. Views that get a click listener are also kept
 * in this class's own fields. unbind therefore clears the activity's fields first, then detaches
 * each listener, then lets the base class unbind.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class ParcelDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null here is how a second unbind is detected.
   */
  private ParcelDetailActivity target;

  /**
   * Each of these click-view fields keeps its own reference to a view that has a listener, so
   * unbind can still reach the view after the matching activity field is nulled.
   */
  private View expressNumberClickView;

  private View fileClickView;

  private View callPhoneClickView;

  private View inputPhoneClickView;

  private View reprintClickView;

  private View viewSmsRecordsClickView;

  private View remarkClickView;

  private View problemReportingClickView;

  private View refundWarehouseClickView;

  private View replacementNoticeClickView;

  private View signClickView;

  @UiThread
  public ParcelDetailActivity_ViewBinding(ParcelDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParcelDetailActivity_ViewBinding(final ParcelDetailActivity target, View source) {
    // The base binding runs first, so the base class's fields are bound before this class's
    // fields.
    super(target, source);

    this.target = target;

    target.ivExpressMark = Utils.findRequiredViewAsType(source, R.id.iv_express_mark, "field 'ivExpressMark'", ImageView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    // One local holds each clickable view between the lookup, the cast, the saved reference and
    // the listener.
    View view;
    // The message text mentions both the field and onClick, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_express_number, "field 'tvExpressNumber' and method 'onClick'");
    target.tvExpressNumber = Utils.castView(view, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
    // Stored before the listener is attached; unbind relies on this reference to remove the
    // listener.
    expressNumberClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks and calls doClick only for an
    // accepted one. The anonymous class captures target, so the view keeps the activity reachable
    // until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards the clicked view itself, so onClick must tell the cases
        // apart by the view or its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_file, "field 'ivFile' and method 'onClick'");
    target.ivFile = Utils.castView(view, R.id.iv_file, "field 'ivFile'", ImageView.class);
    fileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'tvExpressStatus'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onClick'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    callPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_phone, "field 'ivInputPhone' and method 'onClick'");
    target.ivInputPhone = Utils.castView(view, R.id.iv_input_phone, "field 'ivInputPhone'", ImageView.class);
    inputPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTakeCode = Utils.findRequiredViewAsType(source, R.id.tv_take_code, "field 'tvTakeCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reprint, "field 'tvReprint' and method 'onClick'");
    target.tvReprint = Utils.castView(view, R.id.tv_reprint, "field 'tvReprint'", TextView.class);
    reprintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWarehousingTime = Utils.findRequiredViewAsType(source, R.id.tv_warehousing_time, "field 'tvWarehousingTime'", TextView.class);
    target.tvWarehousingDuration = Utils.findRequiredViewAsType(source, R.id.tv_warehousing_duration, "field 'tvWarehousingDuration'", TextView.class);
    target.tvNotifyState = Utils.findRequiredViewAsType(source, R.id.tv_notify_state, "field 'tvNotifyState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_sms_records, "field 'tvViewSmsRecords' and method 'onClick'");
    target.tvViewSmsRecords = Utils.castView(view, R.id.tv_view_sms_records, "field 'tvViewSmsRecords'", TextView.class);
    viewSmsRecordsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_remark, "field 'etRemark' and method 'onClick'");
    // Bound as a TextView and also clickable, so a tap goes to onClick like the others.
    target.etRemark = Utils.castView(view, R.id.et_remark, "field 'etRemark'", TextView.class);
    remarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These list and layout views are bound without listeners; their handlers, if any, are set by
    // the activity.
    target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", LinearLayout.class);
    target.rvOperationRecords = Utils.findRequiredViewAsType(source, R.id.rv_operation_records, "field 'rvOperationRecords'", LRecyclerView.class);
    target.rvOperationModifyPhone = Utils.findRequiredViewAsType(source, R.id.rv_operation_modify_phone, "field 'rvOperationModifyPhone'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_problem_reporting, "field 'tvProblemReporting' and method 'onClick'");
    target.tvProblemReporting = Utils.castView(view, R.id.tv_problem_reporting, "field 'tvProblemReporting'", TextView.class);
    problemReportingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_warehouse, "field 'tvRefundWarehouse' and method 'onClick'");
    target.tvRefundWarehouse = Utils.castView(view, R.id.tv_refund_warehouse, "field 'tvRefundWarehouse'", TextView.class);
    refundWarehouseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replacement_notice, "field 'tvReplacementNotice' and method 'onClick'");
    target.tvReplacementNotice = Utils.castView(view, R.id.tv_replacement_notice, "field 'tvReplacementNotice'", TextView.class);
    replacementNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    signClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up last, but it has no click listener, so unbind only nulls it.
    target.tabLayoutOperation = Utils.findRequiredViewAsType(source, R.id.tl_operation, "field 'tabLayoutOperation'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ParcelDetailActivity target = this.target;
    // A second unbind, or an unbind without a bind, throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a partly failed unbind cannot run again.
    this.target = null;

    // All 23 bound fields are nulled, including the 11 clickable ones, so the activity holds no
    // views after unbind.
    target.ivExpressMark = null;
    target.tvExpressName = null;
    target.tvExpressNumber = null;
    target.ivFile = null;
    target.tvExpressStatus = null;
    target.tvPhoneNumber = null;
    target.ivCallPhone = null;
    target.ivInputPhone = null;
    target.tvTakeCode = null;
    target.tvReprint = null;
    target.tvWarehousingTime = null;
    target.tvWarehousingDuration = null;
    target.tvNotifyState = null;
    target.tvViewSmsRecords = null;
    target.etRemark = null;
    target.tag_view = null;
    target.rvOperationRecords = null;
    target.rvOperationModifyPhone = null;
    target.tvProblemReporting = null;
    target.tvRefundWarehouse = null;
    target.tvReplacementNotice = null;
    target.tvSign = null;
    target.tabLayoutOperation = null;

    // Removing each listener drops the captured activity reference that the view would otherwise
    // keep.
    expressNumberClickView.setOnClickListener(null);
    expressNumberClickView = null;
    fileClickView.setOnClickListener(null);
    fileClickView = null;
    callPhoneClickView.setOnClickListener(null);
    callPhoneClickView = null;
    inputPhoneClickView.setOnClickListener(null);
    inputPhoneClickView = null;
    reprintClickView.setOnClickListener(null);
    reprintClickView = null;
    viewSmsRecordsClickView.setOnClickListener(null);
    viewSmsRecordsClickView = null;
    remarkClickView.setOnClickListener(null);
    remarkClickView = null;
    problemReportingClickView.setOnClickListener(null);
    problemReportingClickView = null;
    refundWarehouseClickView.setOnClickListener(null);
    refundWarehouseClickView = null;
    replacementNoticeClickView.setOnClickListener(null);
    replacementNoticeClickView = null;
    signClickView.setOnClickListener(null);
    signClickView = null;

    // The base class unbinds last, in reverse of the order used by the constructor.
    super.unbind();
  }
}
