/*
 * Connects the seven text fields of an ApplyAdapter row holder to their views in the inflated row
 * layout, and disconnects them again. The constructor finds each view by its id and stores it in
 * the holder. unbind releases the views and can run only once for each binding.
 */
package com.xy.sijiabox.ui.adapter.apply;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class ApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private ApplyAdapter.ViewHolder target;

  @UiThread
  public ApplyAdapter$ViewHolder_ViewBinding(ApplyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view is not a TextView. A changed layout therefore fails when the row is bound, not later as
    // a null view.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_apply_title_tv, "field 'nameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.item_apply_status_tv, "field 'statusTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.item_apply_date, "field 'dateTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_apply_pay_money, "field 'payMoneyTv'", TextView.class);
    target.toPayTv = Utils.findRequiredViewAsType(source, R.id.item_apply_toPay, "field 'toPayTv'", TextView.class);
    target.checkTv = Utils.findRequiredViewAsType(source, R.id.item_apply_check, "field 'checkTv'", TextView.class);
    target.needTv = Utils.findRequiredViewAsType(source, R.id.item_apply_need_pay, "field 'needTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAdapter.ViewHolder target = this.target;
    // A second unbind call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.statusTv = null;
    target.dateTv = null;
    target.payMoneyTv = null;
    target.toPayTv = null;
    target.checkTv = null;
    target.needTv = null;
  }
}
