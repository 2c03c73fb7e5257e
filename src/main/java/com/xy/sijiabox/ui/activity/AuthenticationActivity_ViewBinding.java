/*
 * Binds AuthenticationActivity's eight annotated view fields to views in its layout and clears
 * them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. findRequiredViewAsType throws if an id is absent or
 * the view has another type.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtIdCardNo = Utils.findRequiredViewAsType(source, R.id.mEtIdCardNo, "field 'mEtIdCardNo'", EditText.class);
    target.mIvIdCard1 = Utils.findRequiredViewAsType(source, R.id.mIvIdCard1, "field 'mIvIdCard1'", ImageView.class);
    target.mIvIdCard2 = Utils.findRequiredViewAsType(source, R.id.mIvIdCard2, "field 'mIvIdCard2'", ImageView.class);
    target.mEtBankNumber = Utils.findRequiredViewAsType(source, R.id.mEtBankNumber, "field 'mEtBankNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the null check and
    // throws.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvBg = null;
    target.mEtName = null;
    target.mEtIdCardNo = null;
    target.mIvIdCard1 = null;
    target.mIvIdCard2 = null;
    target.mEtBankNumber = null;
  }
}
