/*
 * Butter Knife binding for AddBankTwoActivity: it finds the eight annotated views by id under a
 * root view and writes them into the activity's fields, and unbind nulls those fields and drops
 * its own reference to the activity.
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

public class AddBankTwoActivity_ViewBinding implements Unbinder {
  private AddBankTwoActivity target;

  @UiThread
  public AddBankTwoActivity_ViewBinding(AddBankTwoActivity target) {
    // Defaults the root to the activity's decor view, so it only works once the layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankTwoActivity_ViewBinding(AddBankTwoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if an id is absent from the
    // layout or the view has another type, so layout and field types must stay in step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvCard_type = Utils.findRequiredViewAsType(source, R.id.mTvCard_type, "field 'mTvCard_type'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mEtOpenBankName = Utils.findRequiredViewAsType(source, R.id.mEtOpenBankName, "field 'mEtOpenBankName'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.mIvAgree, "field 'mIvAgree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankTwoActivity target = this.target;
    // The reference is cleared before the fields, so a second unbind hits this check instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvCard_type = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtOpenBankName = null;
    target.mTvSendCode = null;
    target.mIvAgree = null;
  }
}
