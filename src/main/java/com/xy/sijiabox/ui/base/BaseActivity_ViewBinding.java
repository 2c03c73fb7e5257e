package com.xy.sijiabox.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

/**
 * ButterKnife binding for BaseActivity's toolbar fields, and the superclass of the bindings of its
 * subclasses. The three fields are @Nullable, so a layout without tool_bar, tv_title or
 * tv_title_right leaves them null instead of failing.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRightTitle = Utils.findOptionalViewAsType(source, R.id.tv_title_right, "field 'mRightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
    target.mRightTitle = null;
  }
}
