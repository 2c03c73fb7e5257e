/*
 * Connects the five view fields of a detail-list row holder to views found by resource id in the
 * row's view, and clears them again. The constructor fills every field at once, and unbind undoes
 * that. The stored holder is set to null on unbind, so unbind works once; a second call throws
 * IllegalStateException.
 */
package com.xy.sijiabox.ui.adapter.takeorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.xy.sijiabox.R;

public class TakeOrderDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TakeOrderDetailListAdapter.ViewHolder target;

  @UiThread
  public TakeOrderDetailListAdapter$ViewHolder_ViewBinding(TakeOrderDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is of another class; the
    // quoted field name is used in that error text.
    target.takeOrderStatusLa = Utils.findRequiredViewAsType(source, R.id.takeOrderStatusLa, "field 'takeOrderStatusLa'", TextView.class);
    target.expressName = Utils.findRequiredViewAsType(source, R.id.expressName, "field 'expressName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    target.iv_file = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'iv_file'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderDetailListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.takeOrderStatusLa = null;
    target.expressName = null;
    target.tvDelete = null;
    target.swipeLayout = null;
    target.iv_file = null;
  }
}
