/*
 * Connects a WithdrawListAdapter.ViewHolder to its row view. The constructor looks up the
 * record_title, record_date and record_money text views and stores them in nameTv, date and money.
 * unbind nulls all three fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.xy.sijiabox.ui.adapter.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class WithdrawListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawListAdapter.ViewHolder target;

  @UiThread
  public WithdrawListAdapter$ViewHolder_ViewBinding(WithdrawListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.record_title, "field 'nameTv'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.record_date, "field 'date'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.record_money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.date = null;
    target.money = null;
  }
}
