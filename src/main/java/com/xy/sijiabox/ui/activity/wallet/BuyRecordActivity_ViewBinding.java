/*
 * Finds the purchase record list's LRecyclerView and stores it in the activity's recyclerView
 * field, and clears it on unbind. The base binding's constructor runs first and its unbind runs
 * last.
 */
package com.xy.sijiabox.ui.activity.wallet;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the purchase record list of BuyRecordActivity.
 */
public class BuyRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BuyRecordActivity target;

  @UiThread
  public BuyRecordActivity_ViewBinding(BuyRecordActivity target) {
    // Searching from the window's decor view needs the content view to be inflated already, or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyRecordActivity_ViewBinding(BuyRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    BuyRecordActivity target = this.target;
    // Calling unbind twice throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
