/*
 * Finds the title, detail, image, delete button and swipe layout of a site row and stores them in
 * SiteManageAdapter.ViewHolder; unbind clears them all. The required lookups throw if the row
 * layout lacks any of these ids or a view has another type.
 */
package com.xy.sijiabox.ui.adapter.sitemanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.xy.sijiabox.R;

public class SiteManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private SiteManageAdapter.ViewHolder target;

  @UiThread
  public SiteManageAdapter$ViewHolder_ViewBinding(SiteManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field names in the messages appear in the exception when a lookup fails.
    target.custom_title = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'custom_title'", TextView.class);
    target.custom_detail = Utils.findRequiredViewAsType(source, R.id.custom_detail, "field 'custom_detail'", TextView.class);
    target.custom_image = Utils.findRequiredViewAsType(source, R.id.custom_image, "field 'custom_image'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteManageAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row views.
    target.custom_title = null;
    target.custom_detail = null;
    target.custom_image = null;
    target.tvDelete = null;
    target.swipeLayout = null;
  }
}
