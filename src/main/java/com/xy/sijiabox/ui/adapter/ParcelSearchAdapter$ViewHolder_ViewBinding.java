/*
 * Binds the ten view fields of ParcelSearchAdapter.ViewHolder to the views in one item layout, and
 * later releases them. The constructor looks up each view by id under the given root and stores it
 * in the matching holder field. unbind drops the holder reference and nulls those same fields. The
 * calls must come in that order, and unbind succeeds only once per binding object.
 */
package com.xy.sijiabox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class ParcelSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a cleared binding
   * is recognised.
   */
  private ParcelSearchAdapter.ViewHolder target;

  @UiThread
  public ParcelSearchAdapter$ViewHolder_ViewBinding(ParcelSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.ivExpressMark = Utils.findRequiredViewAsType(source, R.id.iv_express_mark, "field 'ivExpressMark'", ImageView.class);
    target.tvExpressInfo = Utils.findRequiredViewAsType(source, R.id.tv_express_info, "field 'tvExpressInfo'", TextView.class);
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'tvExpressStatus'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvArrivedDuration = Utils.findRequiredViewAsType(source, R.id.tv_arrived_duration, "field 'tvArrivedDuration'", TextView.class);
    target.tv_delivery_takecode = Utils.findRequiredViewAsType(source, R.id.tv_delivery_takecode, "field 'tv_delivery_takecode'", TextView.class);
    target.iv_file = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'iv_file'", ImageView.class);
    target.iv_file1 = Utils.findRequiredViewAsType(source, R.id.iv_file1, "field 'iv_file1'", ImageView.class);
    target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParcelSearchAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released as soon as this call
    // gets past the check.
    this.target = null;

    target.ivExpressMark = null;
    target.tvExpressInfo = null;
    target.tvExpressStatus = null;
    target.tvReceiver = null;
    target.tvDeliveryTime = null;
    target.tvArrivedDuration = null;
    target.tv_delivery_takecode = null;
    target.iv_file = null;
    target.iv_file1 = null;
    target.tag_view = null;
  }
}
