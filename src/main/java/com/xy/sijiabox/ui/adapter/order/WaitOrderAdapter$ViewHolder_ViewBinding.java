/*
 * Attaches the five text views of a pending-order row to a WaitOrderAdapter.ViewHolder and later
 * detaches them. The constructor looks each view up by id in the row and stores it in the holder.
 * unbind() nulls those fields and may be called only once.
 */
package com.xy.sijiabox.ui.adapter.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class WaitOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind(), which is how a second unbind is detected.
   */
  private WaitOrderAdapter.ViewHolder target;

  @UiThread
  public WaitOrderAdapter$ViewHolder_ViewBinding(WaitOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing from the row or the view is not a TextView. The
    // quoted field name appears in that error message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_wait_title_tv, "field 'nameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.item_wait_pay_status_tv, "field 'statusTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.item_wait_date, "field 'dateTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_wait_pay_money, "field 'payMoneyTv'", TextView.class);
    target.toPayTv = Utils.findRequiredViewAsType(source, R.id.item_wait_toPay, "field 'toPayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitOrderAdapter.ViewHolder target = this.target;
    // A second call fails here instead of clearing an already cleared holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.statusTv = null;
    target.dateTv = null;
    target.payMoneyTv = null;
    target.toPayTv = null;
  }
}
