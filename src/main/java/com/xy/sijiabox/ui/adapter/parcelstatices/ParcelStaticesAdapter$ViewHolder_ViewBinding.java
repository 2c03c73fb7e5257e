/*
 * Looks up the name, detail, image and progress views of a parcel-statistics row and stores them
 * in a ParcelStaticesAdapter.ViewHolder. unbind() clears them again. The lookup happens in the
 * constructor, and unbind is allowed only once.
 */
package com.xy.sijiabox.ui.adapter.parcelstatices;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class ParcelStaticesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Null afterwards.
   */
  private ParcelStaticesAdapter.ViewHolder target;

  @UiThread
  public ParcelStaticesAdapter$ViewHolder_ViewBinding(ParcelStaticesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.parcel_name = Utils.findRequiredViewAsType(source, R.id.parcel_name, "field 'parcel_name'", TextView.class);
    target.parcel_detail = Utils.findRequiredViewAsType(source, R.id.parcel_detail, "field 'parcel_detail'", TextView.class);
    target.parcel_img = Utils.findRequiredViewAsType(source, R.id.parcel_img, "field 'parcel_img'", ImageView.class);
    // The lookup throws if the parcel_progress id is absent or the view is not a ProgressBar.
    target.parcel_progress = Utils.findRequiredViewAsType(source, R.id.parcel_progress, "field 'parcel_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParcelStaticesAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parcel_name = null;
    target.parcel_detail = null;
    target.parcel_img = null;
    target.parcel_progress = null;
  }
}
