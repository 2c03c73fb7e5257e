/*
 * Binds AuthenticationResultActivity's five annotated views (toolbar, title and three text views)
 * from the decor view or a given root. findRequiredViewAsType fails fast when an id is absent or
 * the view has another type. unbind clears the target reference first and then nulls each field,
 * so a second call throws IllegalStateException.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class AuthenticationResultActivity_ViewBinding implements Unbinder {
  private AuthenticationResultActivity target;

  @UiThread
  public AuthenticationResultActivity_ViewBinding(AuthenticationResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationResultActivity_ViewBinding(AuthenticationResultActivity target,
      View source) {
    this.target = target;

    // Each lookup passes a field description so a missing view names the field in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvRealname = Utils.findRequiredViewAsType(source, R.id.mTvRealname, "field 'mTvRealname'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.mTvIdCard, "field 'mTvIdCard'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvRealname = null;
    target.mTvIdCard = null;
    target.mTvPhone = null;
  }
}
