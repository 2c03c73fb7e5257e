/*
 * Binds the statistics list and its title view from the layout into a ParcelStaticesFragment, and
 * clears both fields again on unbind. Both lookups throw if the id is missing from the layout.
 * unbind can run only once, since it fails when the target has already been cleared.
 */
package com.xy.sijiabox.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;

public class ParcelStaticesFragment_ViewBinding implements Unbinder {
  private ParcelStaticesFragment target;

  @UiThread
  public ParcelStaticesFragment_ViewBinding(ParcelStaticesFragment target, View source) {
    this.target = target;

    target.statices_list = Utils.findRequiredViewAsType(source, R.id.statices_list, "field 'statices_list'", LRecyclerView.class);
    target.statices_title = Utils.findRequiredViewAsType(source, R.id.statices_title, "field 'statices_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParcelStaticesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statices_list = null;
    target.statices_title = null;
  }
}
