/*
 * Binds the five TextViews of a failed-SMS row to the fields of FailDetailsAdapter.ViewHolder, and
 * releases them again. The constructor looks up each id in the row view. A missing id raises an
 * error that names the field. unbind sets every field and the held target to null, so it may be
 * called only once.
 */
package com.xy.sijiabox.ui.adapter.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class FailDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FailDetailsAdapter.ViewHolder target;

  @UiThread
  public FailDetailsAdapter$ViewHolder_ViewBinding(FailDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.selectTv = Utils.findRequiredViewAsType(source, R.id.item_fail_select_tv, "field 'selectTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.item_fail_phone_tv, "field 'phoneTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.item_fail_date, "field 'dateTv'", TextView.class);
    target.billCodeTv = Utils.findRequiredViewAsType(source, R.id.item_fail_bill_tv, "field 'billCodeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_fail_content, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FailDetailsAdapter.ViewHolder target = this.target;
    // This guard makes a repeated unbind fail fast instead of silently clearing an already-empty
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTv = null;
    target.phoneTv = null;
    target.dateTv = null;
    target.billCodeTv = null;
    target.contentTv = null;
  }
}
