/*
 * Looks up nine child views of one item view by resource id and stores each one, with its expected
 * widget type, in the matching field of an ExpressAdapter.ViewHolder. unbind later clears those
 * same fields. The binder keeps the holder it filled until unbind runs, so a second unbind throws
 * because the holder reference is already gone.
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

import com.daimajia.swipe.SwipeLayout;
import com.xy.sijiabox.R;

public class ExpressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpressAdapter.ViewHolder target;

  @UiThread
  public ExpressAdapter$ViewHolder_ViewBinding(ExpressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type; the
    // quoted field name goes into that error message.
    target.ivExpressMark = Utils.findRequiredViewAsType(source, R.id.iv_express_mark, "field 'ivExpressMark'", ImageView.class);
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
    target.tvExpressPhone = Utils.findRequiredViewAsType(source, R.id.tv_express_phone, "field 'tvExpressPhone'", TextView.class);
    target.tvExpressNumber = Utils.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
    target.ivInputPhone = Utils.findRequiredViewAsType(source, R.id.iv_input_phone, "field 'ivInputPhone'", ImageView.class);
    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local and clearing the field first makes any later call fail on the null
    // check below.
    ExpressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpressMark = null;
    target.iv_star = null;
    target.tvExpressPhone = null;
    target.tvExpressNumber = null;
    target.ivInputPhone = null;
    target.tvSerialNumber = null;
    target.tvDelete = null;
    target.swipeLayout = null;
    target.tag_view = null;
  }
}
