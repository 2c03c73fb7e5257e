/*
 * Connects an ExpressTakeOrderAdaper.ViewHolder to the views of one inflated row and later
 * releases them. The constructor looks up each required child of source by id, checks its type and
 * stores it in the matching holder field. unbind clears those fields and the stored holder, so it
 * may run only once per binding.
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

public class ExpressTakeOrderAdaper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; it is null once unbind has run, which is how a second unbind
   * is detected.
   */
  private ExpressTakeOrderAdaper.ViewHolder target;

  @UiThread
  public ExpressTakeOrderAdaper$ViewHolder_ViewBinding(ExpressTakeOrderAdaper.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // found has another type.
    target.ivExpressMark = Utils.findRequiredViewAsType(source, R.id.iv_express_mark, "field 'ivExpressMark'", ImageView.class);
    target.tvExpressNumber = Utils.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
    target.ivInputPhone = Utils.findRequiredViewAsType(source, R.id.iv_input_phone, "field 'ivInputPhone'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressTakeOrderAdaper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpressMark = null;
    target.tvExpressNumber = null;
    target.ivInputPhone = null;
    target.tvDelete = null;
    target.swipeLayout = null;
    target.tag_view = null;
  }
}
