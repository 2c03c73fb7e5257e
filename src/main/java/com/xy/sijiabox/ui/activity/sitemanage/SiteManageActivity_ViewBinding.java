/*
 * Finds the site list's LRecyclerView and stores it in the activity's recyclerView field, and
 * clears it on unbind. The base binding's constructor runs first and its unbind runs last.
 */
package com.xy.sijiabox.ui.activity.sitemanage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the site list of SiteManageActivity.
 */
public class SiteManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SiteManageActivity target;

  @UiThread
  public SiteManageActivity_ViewBinding(SiteManageActivity target) {
    // Searching from the window's decor view needs the activity's content view to be set already.
    // Otherwise the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteManageActivity_ViewBinding(SiteManageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    SiteManageActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
