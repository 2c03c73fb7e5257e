/*
 * Looks up the tab indicator and pager in the source view and stores them in ParcelCenterActivity;
 * unbind nulls both before the base class clears its own fields.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tools.weight.CustomViewPager;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the tab indicator and pager of ParcelCenterActivity.
 */
public class ParcelCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ParcelCenterActivity target;

  @UiThread
  public ParcelCenterActivity_ViewBinding(ParcelCenterActivity target) {
    // Uses the window's decor view, so the ids are searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParcelCenterActivity_ViewBinding(ParcelCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id throws at bind time with the field name in the
    // message.
    target.vpMagicIndicator = Utils.findRequiredViewAsType(source, R.id.vp_magic_indicator, "field 'vpMagicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    ParcelCenterActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMagicIndicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
