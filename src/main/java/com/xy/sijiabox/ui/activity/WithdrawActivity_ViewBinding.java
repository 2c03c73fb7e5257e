/*
 * Binds the views of the withdraw screen's layout into fields of a WithdrawActivity, and later
 * clears them. The constructors look up each view by id under a root view and store it in the
 * matching field. A lookup fails if a view is missing or has the wrong type. unbind nulls the same
 * fields and may be called only once per binding.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    target.mTvBank_name = Utils.findRequiredViewAsType(source, R.id.mTvBank_name, "field 'mTvBank_name'", TextView.class);
    target.mTvCard_no = Utils.findRequiredViewAsType(source, R.id.mTvCard_no, "field 'mTvCard_no'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.mEtAmount, "field 'mEtAmount'", EditText.class);
    target.tv_banktips = Utils.findRequiredViewAsType(source, R.id.tv_banktips, "field 'tv_banktips'", TextView.class);
    target.ll_s_bank = Utils.findRequiredViewAsType(source, R.id.ll_s_bank, "field 'll_s_bank'", LinearLayout.class);
    // mViewTranslucent is bound as a plain View, so presence is checked but no particular type is
    // required.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references after unbinding; each of the
    // eleven fields set in the constructor is cleared here.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mIvCover = null;
    target.mTvBank_name = null;
    target.mTvCard_no = null;
    target.mTvBalance = null;
    target.mEtAmount = null;
    target.tv_banktips = null;
    target.ll_s_bank = null;
    target.mViewTranslucent = null;
  }
}
