/*
 * Binds a wallet package row's title, price text and clickable container to the fields of
 * WalletPackageAdapter.ViewHolder, and releases them again. The constructor looks up each id in
 * the row view and fails naming the field if one is missing. unbind clears the fields and the
 * target, so a second call throws IllegalStateException.
 */
package com.xy.sijiabox.ui.adapter.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class WalletPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletPackageAdapter.ViewHolder target;

  @UiThread
  public WalletPackageAdapter$ViewHolder_ViewBinding(WalletPackageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_wallet_title, "field 'nameTv'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_wallet_content, "field 'content'", TextView.class);
    target.packageLayout = Utils.findRequiredViewAsType(source, R.id.package_layout, "field 'packageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPackageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.content = null;
    target.packageLayout = null;
  }
}
