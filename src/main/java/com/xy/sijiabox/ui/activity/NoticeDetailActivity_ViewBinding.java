/*
 * Runs the base binding first, then looks up each required view and stores it in its
 * NoticeDetailActivity field. Four of those views also get a debounced listener that forwards to
 * the activity's single onClick, which tells them apart by the view passed in. Each clickable view
 * is also kept in a field of its own. unbind can then still detach the listeners after the
 * activity's fields are cleared.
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
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the parcel header and notice records of NoticeDetailActivity and sends four of its views
 * to onClick. unbind() reverses every step.
 */
public class NoticeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NoticeDetailActivity target;

  /**
   * Held here, not read back from the activity, because unbind nulls the activity's fields before
   * it removes the listeners.
   */
  private View ivFileView;

  private View ivInputPhoneView;

  private View ivCallPhoneView;

  private View tvExpressNumberView;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every lookup fails with an exception naming the field if the layout lacks the id, so a
    // layout change shows up at bind time.
    target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", LinearLayout.class);
    target.ivExpressMark = Utils.findRequiredViewAsType(source, R.id.iv_express_mark, "field 'ivExpressMark'", ImageView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'tvExpressStatus'", TextView.class);
    // Found as a plain View first, so the same object can be cast into the field, saved for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_express_number, "field 'tvExpressNumber' and method 'onClick'");
    target.tvExpressNumber = Utils.castView(view, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
    tvExpressNumberView = view;
    // The debouncing listener drops repeated taps until it re-enables, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_file, "field 'ivFile' and method 'onClick'");
    target.ivFile = Utils.castView(view, R.id.iv_file, "field 'ivFile'", ImageView.class);
    ivFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onClick'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    ivCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMsgRecords = Utils.findRequiredViewAsType(source, R.id.rv_msg_records, "field 'rvMsgRecords'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_input_phone, "field 'ivInputPhone' and method 'onClick'");
    target.ivInputPhone = Utils.castView(view, R.id.iv_input_phone, "field 'ivInputPhone'", ImageView.class);
    ivInputPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // Guards against a second unbind; target is cleared before any field so the check holds even
    // if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag_view = null;
    target.ivExpressMark = null;
    target.tvExpressName = null;
    target.tvExpressStatus = null;
    target.tvExpressNumber = null;
    target.ivFile = null;
    target.tvPhoneNumber = null;
    target.ivCallPhone = null;
    target.rvMsgRecords = null;
    target.ivInputPhone = null;

    // Listeners are removed through the saved views, since the activity's fields were already
    // nulled above.
    ivFileView.setOnClickListener(null);
    ivFileView = null;
    ivInputPhoneView.setOnClickListener(null);
    ivInputPhoneView = null;
    ivCallPhoneView.setOnClickListener(null);
    ivCallPhoneView = null;
    tvExpressNumberView.setOnClickListener(null);
    tvExpressNumberView = null;

    // Runs last so the base toolbar fields are cleared after this class's own.
    super.unbind();
  }
}
