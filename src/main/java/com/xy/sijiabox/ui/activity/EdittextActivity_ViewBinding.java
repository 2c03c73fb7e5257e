/*
 * Binds four views of an EdittextActivity into its fields and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument constructor stores the target
 * and fills each field by a required, type-checked lookup. unbind empties the stored target before
 * clearing the fields, so a second call throws instead of clearing twice.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class EdittextActivity_ViewBinding implements Unbinder {
  private EdittextActivity target;

  @UiThread
  public EdittextActivity_ViewBinding(EdittextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EdittextActivity_ViewBinding(EdittextActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is absent under source or the view
    // has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.mTvTextNum, "field 'mTvTextNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdittextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mEditText = null;
    target.mTvTextNum = null;
  }
}
