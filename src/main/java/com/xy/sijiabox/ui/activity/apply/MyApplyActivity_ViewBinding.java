/*
 * Looks up recyclerView in the source view and stores it in MyApplyActivity after the base
 * binding; unbind nulls it, then calls the base.
 */
package com.xy.sijiabox.ui.activity.apply;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the application list of MyApplyActivity.
 */
public class MyApplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyApplyActivity target;

  @UiThread
  public MyApplyActivity_ViewBinding(MyApplyActivity target) {
    // Binds against the window's decor view, so the search covers the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyApplyActivity_ViewBinding(MyApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required view: if the layout lacks R.id.recyclerView, binding throws with the field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyApplyActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
