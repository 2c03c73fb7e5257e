/*
 * Binds the single text view of a town row into SiteTownAdapter.ViewHolder.ivSize and clears it on
 * unbind; unbinding twice throws IllegalStateException.
 */
package com.xy.sijiabox.ui.adapter.sitemanage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class SiteTownAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks bindings cleared.
   */
  private SiteTownAdapter.ViewHolder target;

  @UiThread
  public SiteTownAdapter$ViewHolder_ViewBinding(SiteTownAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSize = Utils.findRequiredViewAsType(source, R.id.print_size_item, "field 'ivSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteTownAdapter.ViewHolder target = this.target;
    // Only the first unbind clears the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSize = null;
  }
}
