/*
 * Connects a BankListAdapter.ViewHolder to its row view. The constructor looks up the required
 * print_size_item text view and stores it in the holder's ivSize field. unbind clears that
 * reference and the stored target, so a second call throws IllegalStateException.
 */
package com.xy.sijiabox.ui.adapter.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class BankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankListAdapter.ViewHolder target;

  @UiThread
  public BankListAdapter$ViewHolder_ViewBinding(BankListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSize = Utils.findRequiredViewAsType(source, R.id.print_size_item, "field 'ivSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSize = null;
  }
}
