/*
 * Connects a CustomManageAdapter row holder's title, detail, star icon, delete button and swipe
 * container to their views, and clears all five in unbind. The swipe container must be a
 * SwipeLayout, because the adapter adds its swipe listener to it right after this binding runs.
 */
package com.xy.sijiabox.ui.adapter.custommanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.xy.sijiabox.R;

public class CustomManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomManageAdapter.ViewHolder target;

  @UiThread
  public CustomManageAdapter$ViewHolder_ViewBinding(CustomManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.custom_title = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'custom_title'", TextView.class);
    target.custom_detail = Utils.findRequiredViewAsType(source, R.id.custom_detail, "field 'custom_detail'", TextView.class);
    target.custom_image = Utils.findRequiredViewAsType(source, R.id.custom_image, "field 'custom_image'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomManageAdapter.ViewHolder target = this.target;
    // A second unbind call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_title = null;
    target.custom_detail = null;
    target.custom_image = null;
    target.tvDelete = null;
    target.swipeLayout = null;
  }
}
