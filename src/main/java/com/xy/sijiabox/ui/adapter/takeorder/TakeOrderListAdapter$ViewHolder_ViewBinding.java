/*
 * Connects the twenty view fields of a take-order list row holder to views found by resource id in
 * the row's view, and clears them again. The constructor fills every field at once: most lookups
 * check the view's class, and the two divider lines are taken as plain views. unbind sets the
 * stored holder to null and then clears every field. A second call therefore throws
 * IllegalStateException instead of clearing fields twice. Any id missing from the row layout makes
 * the constructor throw, so the layout and the holder's fields must change together.
 */
package com.xy.sijiabox.ui.adapter.takeorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class TakeOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TakeOrderListAdapter.ViewHolder target;

  @UiThread
  public TakeOrderListAdapter$ViewHolder_ViewBinding(TakeOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view is of another class; the quoted
    // field name goes into that error message.
    target.takeOrderNoLa = Utils.findRequiredViewAsType(source, R.id.takeOrderNoLa, "field 'takeOrderNoLa'", TextView.class);
    target.takeOrderStatusLa = Utils.findRequiredViewAsType(source, R.id.takeOrderStatusLa, "field 'takeOrderStatusLa'", TextView.class);
    target.takeOrderPeopleLa = Utils.findRequiredViewAsType(source, R.id.takeOrderPeopleLa, "field 'takeOrderPeopleLa'", TextView.class);
    target.takeOrderPhoneLa = Utils.findRequiredViewAsType(source, R.id.takeOrderPhoneLa, "field 'takeOrderPhoneLa'", TextView.class);
    target.orderTimeLa = Utils.findRequiredViewAsType(source, R.id.orderTimeLa, "field 'orderTimeLa'", TextView.class);
    target.rewardLa = Utils.findRequiredViewAsType(source, R.id.rewardLa, "field 'rewardLa'", TextView.class);
    target.amountLa = Utils.findRequiredViewAsType(source, R.id.amountLa, "field 'amountLa'", TextView.class);
    target.singleLa = Utils.findRequiredViewAsType(source, R.id.singleLa, "field 'singleLa'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.addressLa = Utils.findRequiredViewAsType(source, R.id.addressLa, "field 'addressLa'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.cityLa = Utils.findRequiredViewAsType(source, R.id.cityLa, "field 'cityLa'", TextView.class);
    // The three areas are bound as LinearLayout, so their layout elements must be LinearLayouts or
    // the lookup fails.
    target.operateView = Utils.findRequiredViewAsType(source, R.id.operateView, "field 'operateView'", LinearLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", LinearLayout.class);
    target.callView = Utils.findRequiredViewAsType(source, R.id.callView, "field 'callView'", LinearLayout.class);
    target.operatebtn = Utils.findRequiredViewAsType(source, R.id.operatebtn, "field 'operatebtn'", Button.class);
    target.callbtn = Utils.findRequiredViewAsType(source, R.id.callbtn, "field 'callbtn'", TextView.class);
    // These two dividers have no type check, since the holder declares them as plain View.
    target.lineLeft = Utils.findRequiredView(source, R.id.lineLeft, "field 'lineLeft'");
    target.lineTop = Utils.findRequiredView(source, R.id.lineTop, "field 'lineTop'");
    target.iv_file = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'iv_file'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderListAdapter.ViewHolder target = this.target;
    // The check comes before the clearing, so a repeated unbind stops here and leaves the holder's
    // fields as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound above.
    target.takeOrderNoLa = null;
    target.takeOrderStatusLa = null;
    target.takeOrderPeopleLa = null;
    target.takeOrderPhoneLa = null;
    target.orderTimeLa = null;
    target.rewardLa = null;
    target.amountLa = null;
    target.singleLa = null;
    target.orderPrice = null;
    target.addressLa = null;
    target.totalPrice = null;
    target.cityLa = null;
    target.operateView = null;
    target.bottomView = null;
    target.callView = null;
    target.operatebtn = null;
    target.callbtn = null;
    target.lineLeft = null;
    target.lineTop = null;
    target.iv_file = null;
  }
}
