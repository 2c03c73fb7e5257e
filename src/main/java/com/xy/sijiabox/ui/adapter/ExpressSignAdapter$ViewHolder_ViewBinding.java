/*
 * Looks up four views of a sign row by resource id into an ExpressSignAdapter.ViewHolder: logo,
 * info text, location text and a photo icon. unbind clears them again. A second unbind throws
 * because the first one clears the holder reference.
 */
package com.xy.sijiabox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class ExpressSignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpressSignAdapter.ViewHolder target;

  @UiThread
  public ExpressSignAdapter$ViewHolder_ViewBinding(ExpressSignAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivExpressMark = Utils.findRequiredViewAsType(source, R.id.iv_express_mark, "field 'ivExpressMark'", ImageView.class);
    target.tvExpressInfo = Utils.findRequiredViewAsType(source, R.id.tv_express_info, "field 'tvExpressInfo'", TextView.class);
    target.tvLocationCode = Utils.findRequiredViewAsType(source, R.id.tv_location_code, "field 'tvLocationCode'", TextView.class);
    // Like the other lookups, a missing or wrongly typed view throws here while the holder is
    // being built.
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressSignAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpressMark = null;
    target.tvExpressInfo = null;
    target.tvLocationCode = null;
    target.ivTakePhoto = null;
  }
}
