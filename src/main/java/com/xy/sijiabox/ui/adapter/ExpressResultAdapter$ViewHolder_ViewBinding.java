/*
 * Binds five views of a parcel record row by resource id into an ExpressResultAdapter.ViewHolder:
 * logo, info text, location text, a selection check box and a books-number text. unbind nulls the
 * same fields and drops the holder, so calling it again throws.
 */
package com.xy.sijiabox.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class ExpressResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpressResultAdapter.ViewHolder target;

  @UiThread
  public ExpressResultAdapter$ViewHolder_ViewBinding(ExpressResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivExpressMark = Utils.findRequiredViewAsType(source, R.id.iv_express_mark, "field 'ivExpressMark'", ImageView.class);
    target.tvExpressInfo = Utils.findRequiredViewAsType(source, R.id.tv_express_info, "field 'tvExpressInfo'", TextView.class);
    target.tvLocationCode = Utils.findRequiredViewAsType(source, R.id.tv_location_code, "field 'tvLocationCode'", TextView.class);
    // The view at this id must be a CheckBox; any other widget makes the lookup throw.
    target.checkSelected = Utils.findRequiredViewAsType(source, R.id.check_selected, "field 'checkSelected'", CheckBox.class);
    target.tv_boosNO = Utils.findRequiredViewAsType(source, R.id.tv_boosNO, "field 'tv_boosNO'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpressMark = null;
    target.tvExpressInfo = null;
    target.tvLocationCode = null;
    target.checkSelected = null;
    target.tv_boosNO = null;
  }
}
