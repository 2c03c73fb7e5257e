/*
 * Binds the views of CreateIncomeDetailsActivity's layout to its fields and later releases them,
 * under ButterKnife's Unbinder contract. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any root it is given, so every listed id must exist in
 * that tree. After the activity is done with its views, unbind must be called once; a second call
 * throws.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class CreateIncomeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value marks the bindings as cleared and makes any later
   * unbind call throw.
   */
  private CreateIncomeDetailsActivity target;

  @UiThread
  public CreateIncomeDetailsActivity_ViewBinding(CreateIncomeDetailsActivity target) {
    // Uses the whole window's decor view as the search root, so this form needs the activity's
    // content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateIncomeDetailsActivity_ViewBinding(CreateIncomeDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type; the
    // quoted field name appears in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTotal_price = Utils.findRequiredViewAsType(source, R.id.mTvTotal_price, "field 'mTvTotal_price'", TextView.class);
    target.mTvOrder_no = Utils.findRequiredViewAsType(source, R.id.mTvOrder_no, "field 'mTvOrder_no'", TextView.class);
    target.mTvTarget_area = Utils.findRequiredViewAsType(source, R.id.mTvTarget_area, "field 'mTvTarget_area'", TextView.class);
    target.mTvReceive_area = Utils.findRequiredViewAsType(source, R.id.mTvReceive_area, "field 'mTvReceive_area'", TextView.class);
    target.mTvGet_goods_time = Utils.findRequiredViewAsType(source, R.id.mTvGet_goods_time, "field 'mTvGet_goods_time'", TextView.class);
    target.mTvLast_get_time = Utils.findRequiredViewAsType(source, R.id.mTvLast_get_time, "field 'mTvLast_get_time'", TextView.class);
    target.mTvLink_phone = Utils.findRequiredViewAsType(source, R.id.mTvLink_phone, "field 'mTvLink_phone'", TextView.class);
    target.mTvTimeliness = Utils.findRequiredViewAsType(source, R.id.mTvTimeliness, "field 'mTvTimeliness'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.mTvRemarks, "field 'mTvRemarks'", TextView.class);
    target.mTvLogistic_company = Utils.findRequiredViewAsType(source, R.id.mTvLogistic_company, "field 'mTvLogistic_company'", TextView.class);
    target.mTvUnit_price = Utils.findRequiredViewAsType(source, R.id.mTvUnit_price, "field 'mTvUnit_price'", TextView.class);
    target.mTvGoods_num = Utils.findRequiredViewAsType(source, R.id.mTvGoods_num, "field 'mTvGoods_num'", TextView.class);
    target.mTvReward_price = Utils.findRequiredViewAsType(source, R.id.mTvReward_price, "field 'mTvReward_price'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
    target.mLayCall = Utils.findRequiredViewAsType(source, R.id.mLayCall, "field 'mLayCall'", LinearLayout.class);
    target.mTvToBeConfirmed = Utils.findRequiredViewAsType(source, R.id.mTvToBeConfirmed, "field 'mTvToBeConfirmed'", TextView.class);
    // Field and id differ here: mImgPriceDetail is filled from img_gth, so a rename on either side
    // must keep this pairing.
    target.mImgPriceDetail = Utils.findRequiredViewAsType(source, R.id.img_gth, "field 'mImgPriceDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are released, so a
    // repeated call fails at the null check instead of touching a released target.
    CreateIncomeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; the activity must not use
    // these fields after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvTotal_price = null;
    target.mTvOrder_no = null;
    target.mTvTarget_area = null;
    target.mTvReceive_area = null;
    target.mTvGet_goods_time = null;
    target.mTvLast_get_time = null;
    target.mTvLink_phone = null;
    target.mTvTimeliness = null;
    target.mTvRemarks = null;
    target.mTvLogistic_company = null;
    target.mTvUnit_price = null;
    target.mTvGoods_num = null;
    target.mTvReward_price = null;
    target.mTvSubmit = null;
    target.mLayCall = null;
    target.mTvToBeConfirmed = null;
    target.mImgPriceDetail = null;
  }
}
