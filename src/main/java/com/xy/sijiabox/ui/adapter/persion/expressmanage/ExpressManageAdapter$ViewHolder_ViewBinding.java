/*
 * Looks up the five views of an express row by resource id and stores them in the matching
 * ExpressManageAdapter.ViewHolder fields, and unbind clears them again. findRequiredViewAsType
 * throws if a view is missing from the row layout or has another type, so the layout and the
 * holder fields must agree.
 */
package com.xy.sijiabox.ui.adapter.persion.expressmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.xy.sijiabox.R;

public class ExpressManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ExpressManageAdapter.ViewHolder target;

  @UiThread
  public ExpressManageAdapter$ViewHolder_ViewBinding(ExpressManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.express_image = Utils.findRequiredViewAsType(source, R.id.express_image, "field 'express_image'", ImageView.class);
    target.express_code = Utils.findRequiredViewAsType(source, R.id.express_code, "field 'express_code'", TextView.class);
    target.express_name = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'express_name'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressManageAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views once bindings are cleared.
    target.express_image = null;
    target.express_code = null;
    target.express_name = null;
    target.tvDelete = null;
    target.swipeLayout = null;
  }
}
