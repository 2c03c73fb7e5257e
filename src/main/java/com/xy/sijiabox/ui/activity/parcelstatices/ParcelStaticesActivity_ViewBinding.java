/*
 * Binds the activity's seven annotated view fields to views found by id under a root view, and
 * clears them again on unbind. A missing view, or one of the wrong type, fails at bind time
 * through findRequiredViewAsType, whose message names the field.
 */
package com.xy.sijiabox.ui.activity.parcelstatices;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tools.weight.CustomViewPager;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ParcelStaticesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ParcelStaticesActivity target;

  @UiThread
  public ParcelStaticesActivity_ViewBinding(ParcelStaticesActivity target) {
    // The window's decor view is the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParcelStaticesActivity_ViewBinding(ParcelStaticesActivity target, View source) {
    // The base binding runs first and handles the fields that the base class declares.
    super(target, source);

    this.target = target;

    target.vpMagicIndicator = Utils.findRequiredViewAsType(source, R.id.vp_magic_indicator, "field 'vpMagicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.parcel_now = Utils.findRequiredViewAsType(source, R.id.parcel_now, "field 'parcel_now'", TextView.class);
    target.parcel_seven = Utils.findRequiredViewAsType(source, R.id.parcel_seven, "field 'parcel_seven'", TextView.class);
    target.parcel_three = Utils.findRequiredViewAsType(source, R.id.parcel_three, "field 'parcel_three'", TextView.class);
    target.parcel_began = Utils.findRequiredViewAsType(source, R.id.parcel_began, "field 'parcel_began'", TextView.class);
    target.parcel_end = Utils.findRequiredViewAsType(source, R.id.parcel_end, "field 'parcel_end'", TextView.class);
  }

  @Override
  public void unbind() {
    ParcelStaticesActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled before the base class clears its own bindings.
    target.vpMagicIndicator = null;
    target.viewPager = null;
    target.parcel_now = null;
    target.parcel_seven = null;
    target.parcel_three = null;
    target.parcel_began = null;
    target.parcel_end = null;

    super.unbind();
  }
}
