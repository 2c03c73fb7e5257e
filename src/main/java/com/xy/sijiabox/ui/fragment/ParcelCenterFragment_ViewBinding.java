/*
 * Binds the parcel-centre layout's views into fields of a ParcelCenterFragment. It also wires five
 * of those views (screening, batch operation, confirm, SMS and check) to the fragment's single
 * onClick method. The constructor looks each view up in the source view by resource id, casts it
 * to the field's type and stores it on the target; clickable views are also kept in this object's
 * own fields. unbind reverses this: it nulls every bound field on the fragment, removes the five
 * click listeners and drops the target, so it can succeed only once per binding.
 */
package com.xy.sijiabox.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;

public class ParcelCenterFragment_ViewBinding implements Unbinder {
  private ParcelCenterFragment target;

  /**
   * Clickable views are kept here as well as on the fragment, so unbind can still reach them to
   * clear their listeners after the fragment's fields have been set to null.
   */
  private View tvScreeningView;

  private View rvBatchOperationView;

  private View rvConfirmView;

  private View rvSmsView;

  private View rvCheckView;

  @UiThread
  public ParcelCenterFragment_ViewBinding(final ParcelCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the field
    // when the id is absent from the layout, so every id used here must exist in the fragment's
    // layout; the cast variants also fail if the view is not of the stated class.
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_screening, "field 'tvScreening' and method 'onClick'");
    target.tvScreening = Utils.castView(view, R.id.tv_screening, "field 'tvScreening'", TextView.class);
    tvScreeningView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one; all five listeners forward to the same onClick, which has to tell the views apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvParcel = Utils.findRequiredViewAsType(source, R.id.rv_parcel, "field 'rvParcel'", LRecyclerView.class);
    // Bound as plain View with no cast, so any view type at these ids is accepted.
    target.rltFrgTitle = Utils.findRequiredView(source, R.id.rlt_frg_title, "field 'rltFrgTitle'");
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.crime_set_empty_text_view, "field 'mEmptyTextView'", TextView.class);
    target.mbackgroundView = Utils.findRequiredView(source, R.id.background, "field 'mbackgroundView'");
    target.screenLayout = Utils.findRequiredView(source, R.id.screen_layout, "field 'screenLayout'");
    target.llRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    view = Utils.findRequiredView(source, R.id.rv_batch_operation, "field 'rv_batch_operation' and method 'onClick'");
    target.rv_batch_operation = Utils.castView(view, R.id.rv_batch_operation, "field 'rv_batch_operation'", TextView.class);
    rvBatchOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_bottomview = Utils.findRequiredViewAsType(source, R.id.rv_bottomview, "field 'rv_bottomview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_confirm, "field 'rv_confirm' and method 'onClick'");
    target.rv_confirm = Utils.castView(view, R.id.rv_confirm, "field 'rv_confirm'", Button.class);
    rvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_sms, "field 'rv_sms' and method 'onClick'");
    target.rv_sms = Utils.castView(view, R.id.rv_sms, "field 'rv_sms'", Button.class);
    rvSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_check, "field 'rv_check' and method 'onClick'");
    target.rv_check = Utils.castView(view, R.id.rv_check, "field 'rv_check'", RadioButton.class);
    rvCheckView = view;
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
    ParcelCenterFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalNumber = null;
    target.tvScreening = null;
    target.rvParcel = null;
    target.rltFrgTitle = null;
    target.mEmptyTextView = null;
    target.mbackgroundView = null;
    target.screenLayout = null;
    target.llRoot = null;
    target.rv_batch_operation = null;
    target.rv_bottomview = null;
    target.rv_confirm = null;
    target.rv_sms = null;
    target.rv_check = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops the views
    // from keeping the fragment reachable after unbind.
    tvScreeningView.setOnClickListener(null);
    tvScreeningView = null;
    rvBatchOperationView.setOnClickListener(null);
    rvBatchOperationView = null;
    rvConfirmView.setOnClickListener(null);
    rvConfirmView = null;
    rvSmsView.setOnClickListener(null);
    rvSmsView = null;
    rvCheckView.setOnClickListener(null);
    rvCheckView = null;
  }
}
