/*
 * Unbinder for ParcelCenterAdapter.ViewHolder: the constructor finds thirteen views of a parcel
 * row by id and assigns them to the holder's fields, and unbind() nulls each of them again. It has
 * to be built on the UI thread from the row's root view, and unbind() can run once only.
 */
package com.xy.sijiabox.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class ParcelCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind(), which makes a repeated unbind detectable.
   */
  private ParcelCenterAdapter.ViewHolder target;

  @UiThread
  public ParcelCenterAdapter$ViewHolder_ViewBinding(ParcelCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from the layout or the view has another class.
    target.ivExpressMark = Utils.findRequiredViewAsType(source, R.id.iv_express_mark, "field 'ivExpressMark'", ImageView.class);
    target.tvExpressInfo = Utils.findRequiredViewAsType(source, R.id.tv_express_info, "field 'tvExpressInfo'", TextView.class);
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'tvExpressStatus'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.flCallPhone = Utils.findRequiredViewAsType(source, R.id.fl_call_phone, "field 'flCallPhone'", FrameLayout.class);
    target.tv_delivery_takecode = Utils.findRequiredViewAsType(source, R.id.tv_delivery_takecode, "field 'tv_delivery_takecode'", TextView.class);
    target.iv_file = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'iv_file'", ImageView.class);
    target.iv_file1 = Utils.findRequiredViewAsType(source, R.id.iv_file1, "field 'iv_file1'", ImageView.class);
    target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", LinearLayout.class);
    // The view with id iv_dj is looked up as a TextView, so the layout must declare a TextView
    // there or binding fails.
    target.iv_dj = Utils.findRequiredViewAsType(source, R.id.iv_dj, "field 'iv_dj'", TextView.class);
    target.icon_view = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'icon_view'", LinearLayout.class);
    // The selection control is a RadioButton; its checked state is driven by the adapter, not by
    // the group logic of a RadioGroup.
    target.re_check = Utils.findRequiredViewAsType(source, R.id.re_check, "field 're_check'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParcelCenterAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails at once rather than silently clearing a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so the holder counts as unbound from this point.
    this.target = null;

    // Releasing the references lets this row's views be collected while the holder object may
    // still be held.
    target.ivExpressMark = null;
    target.tvExpressInfo = null;
    target.tvExpressStatus = null;
    target.tvReceiver = null;
    target.tvDeliveryTime = null;
    target.flCallPhone = null;
    target.tv_delivery_takecode = null;
    target.iv_file = null;
    target.iv_file1 = null;
    target.tag_view = null;
    target.iv_dj = null;
    target.icon_view = null;
    target.re_check = null;
  }
}
