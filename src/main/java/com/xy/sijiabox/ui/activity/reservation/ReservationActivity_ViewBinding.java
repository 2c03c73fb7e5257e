/*
 * Binding for the reservation screen. The constructor looks up ten views by id and assigns them
 * into the activity's fields, and unbind sets them back to null. background and screen_layout are
 * bound with the untyped findRequiredView, because those fields are plain View. The field
 * tv_total_number is filled from the id rv_total_number, so the field name and the id differ.
 */
package com.xy.sijiabox.ui.activity.reservation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class ReservationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReservationActivity target;

  @UiThread
  public ReservationActivity_ViewBinding(ReservationActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationActivity_ViewBinding(ReservationActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong class, and
    // names the field in the error message.
    target.rv_reservationlist = Utils.findRequiredViewAsType(source, R.id.rv_reservationlist, "field 'rv_reservationlist'", LRecyclerView.class);
    target.rv_check = Utils.findRequiredViewAsType(source, R.id.rv_check, "field 'rv_check'", RadioButton.class);
    target.rv_bottomview = Utils.findRequiredViewAsType(source, R.id.rv_bottomview, "field 'rv_bottomview'", LinearLayout.class);
    target.rv_confirm = Utils.findRequiredViewAsType(source, R.id.rv_confirm, "field 'rv_confirm'", Button.class);
    target.tv_total_number = Utils.findRequiredViewAsType(source, R.id.rv_total_number, "field 'tv_total_number'", TextView.class);
    target.rv_batch_operation = Utils.findRequiredViewAsType(source, R.id.rv_batch_operation, "field 'rv_batch_operation'", TextView.class);
    target.rv_screening = Utils.findRequiredViewAsType(source, R.id.rv_screening, "field 'rv_screening'", TextView.class);
    // No type check is done here, so any view carrying this id is accepted.
    target.mbackgroundView = Utils.findRequiredView(source, R.id.background, "field 'mbackgroundView'");
    target.screenLayout = Utils.findRequiredView(source, R.id.screen_layout, "field 'screenLayout'");
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.crime_set_empty_text_view, "field 'mEmptyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReservationActivity target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_reservationlist = null;
    target.rv_check = null;
    target.rv_bottomview = null;
    target.rv_confirm = null;
    target.tv_total_number = null;
    target.rv_batch_operation = null;
    target.rv_screening = null;
    target.mbackgroundView = null;
    target.screenLayout = null;
    target.mEmptyTextView = null;

    // The base binding is cleared after this class's fields, the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}
