/*
 * Binds the three TextViews of a purchase-record row to the fields of
 * BuyRecordsAdapter.ViewHolder, and releases them again. The constructor looks up each view by id
 * from the given root. unbind clears the fields and the held target, so it works only once.
 */
package com.xy.sijiabox.ui.adapter.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class BuyRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyRecordsAdapter.ViewHolder target;

  @UiThread
  public BuyRecordsAdapter$ViewHolder_ViewBinding(BuyRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the layout lacks this id, so
    // item_buy_record must contain all three ids.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.record_title, "field 'nameTv'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.record_date, "field 'date'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.record_money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRecordsAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.date = null;
    target.money = null;
  }
}
