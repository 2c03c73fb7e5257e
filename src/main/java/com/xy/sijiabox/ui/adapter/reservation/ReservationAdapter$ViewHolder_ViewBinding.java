/*
 * Finds the check button and three text views of a reservation row and stores them in
 * ReservationAdapter.ViewHolder, clearing them on unbind. The lookup throws if a view is absent or
 * of another type, so layout and holder must match.
 */
package com.xy.sijiabox.ui.adapter.reservation;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class ReservationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards.
   */
  private ReservationAdapter.ViewHolder target;

  @UiThread
  public ReservationAdapter$ViewHolder_ViewBinding(ReservationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.re_check = Utils.findRequiredViewAsType(source, R.id.re_check, "field 're_check'", RadioButton.class);
    target.re_name = Utils.findRequiredViewAsType(source, R.id.re_name, "field 're_name'", TextView.class);
    target.re_detail = Utils.findRequiredViewAsType(source, R.id.re_detail, "field 're_detail'", TextView.class);
    target.re_date = Utils.findRequiredViewAsType(source, R.id.re_date, "field 're_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationAdapter.ViewHolder target = this.target;
    // Prevents unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_check = null;
    target.re_name = null;
    target.re_detail = null;
    target.re_date = null;
  }
}
