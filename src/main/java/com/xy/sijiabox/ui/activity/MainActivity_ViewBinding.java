/*
 * Finds the required bottom_tab_view in the source view and stores it in
 * MainActivity.bottomTabView after the base binding has run.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;
import com.xy.sijiabox.ui.weight.BottomTabView;

/**
 * Binds MainActivity's bottom tab bar into bottomTabView; unbind() clears it before the
 * base class clears the toolbar fields.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Passing the window's decor view makes the search cover the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bottomTabView = Utils.findRequiredViewAsType(source, R.id.bottom_tab_view, "field 'bottomTabView'", BottomTabView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTabView = null;

    super.unbind();
  }
}
