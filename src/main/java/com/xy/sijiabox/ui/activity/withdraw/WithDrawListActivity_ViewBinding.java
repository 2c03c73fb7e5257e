/*
 * Binds the superclass's toolbar fields first, then the one required list. unbind() clears that
 * field and then lets the superclass clear the toolbar ones.
 */
package com.xy.sijiabox.ui.activity.withdraw;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the withdrawal record list of WithDrawListActivity.
 */
public class WithDrawListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithDrawListActivity target;

  @UiThread
  public WithDrawListActivity_ViewBinding(WithDrawListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawListActivity_ViewBinding(WithDrawListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at binding time if the layout lacks R.id.recyclerView or if that view is not an
    // LRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    WithDrawListActivity target = this.target;
    // Bindings can be cleared once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
