/*
 * Binds the login screen's views into fields of a LoginActivity and clears them again. The
 * two-argument constructor looks up each view by resource id under a root view, and the
 * one-argument constructor supplies the window's decor view as that root. unbind sets every bound
 * field back to null, and it works only once: a second call throws because the target reference is
 * already gone.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind clears the fields of the same activity the constructor filled; a null
   * value here means the bindings have already been cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With the decor view as the root, the lookups search the whole window, so each id only has to
    // exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // Stored before the lookups so that unbind can later reach the activity whose fields were
    // assigned below.
    this.target = target;

    // Each findRequiredViewAsType call fails the whole binding if the id is missing or the view
    // has another type; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.mTvRegister, "field 'mTvRegister'", TextView.class);
    target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.mIvAgree, "field 'mIvAgree'", ImageView.class);
    // Several field names differ from their ids (ll_code goes to mLLCode), so renaming an id in
    // the layout means updating it here and in the R lookup.
    target.mLLCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLLCode'", LinearLayout.class);
    target.mLLPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLLPwd'", LinearLayout.class);
    target.mLLCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_CodeLogin, "field 'mLLCodeLogin'", LinearLayout.class);
    target.mTvCodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_codelogin, "field 'mTvCodeLogin'", TextView.class);
    // mCodeLine and mPwdLine are bound as plain View, so no type check is made for them.
    target.mCodeLine = Utils.findRequiredView(source, R.id.codeline, "field 'mCodeLine'");
    target.mLLPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_PwdLogin, "field 'mLLPwdLogin'", LinearLayout.class);
    target.mTvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tv_pwdlogin, "field 'mTvPwdLogin'", TextView.class);
    target.mPwdLine = Utils.findRequiredView(source, R.id.pwdline, "field 'mPwdLine'");
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.mEtPwd, "field 'mEtPwd'", EditText.class);
    target.mTvUnPwd = Utils.findRequiredViewAsType(source, R.id.mTvUnPwd, "field 'mTvUnPwd'", TextView.class);
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    target.img_s_1 = Utils.findRequiredViewAsType(source, R.id.img_s_1, "field 'img_s_1'", ImageView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
    target.tv_btmtext = Utils.findRequiredViewAsType(source, R.id.tv_btmtext, "field 'tv_btmtext'", TextView.class);
    target.llRfPwd = Utils.findRequiredViewAsType(source, R.id.ll_rf_pwd, "field 'llRfPwd'", LinearLayout.class);
    target.img_rf_s_1 = Utils.findRequiredViewAsType(source, R.id.img_rf_s_1, "field 'img_rf_s_1'", ImageView.class);
    target.img_rf_s_2 = Utils.findRequiredViewAsType(source, R.id.img_rf_s_2, "field 'img_rf_s_2'", ImageView.class);
    target.mEtRfPwd = Utils.findRequiredViewAsType(source, R.id.mEt_rf_pwd, "field 'mEtRfPwd'", EditText.class);
    target.mEtRfPwd2 = Utils.findRequiredViewAsType(source, R.id.mEt_rf_pwd2, "field 'mEtRfPwd2'", EditText.class);
    target.mEtRfShare = Utils.findRequiredViewAsType(source, R.id.mEt_rf_yqm, "field 'mEtRfShare'", EditText.class);
    target.mLLShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLLShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the checks and clearing
    // below still have the activity to work on.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call hit the exception above instead of
    // clearing the fields twice.
    this.target = null;

    // Every field assigned in the constructor is reset here, so the activity keeps no view
    // references after unbinding; a field added above must also be added here.
    target.mToolbar = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mTvRegister = null;
    target.mIvAgree = null;
    target.mLLCode = null;
    target.mLLPwd = null;
    target.mLLCodeLogin = null;
    target.mTvCodeLogin = null;
    target.mCodeLine = null;
    target.mLLPwdLogin = null;
    target.mTvPwdLogin = null;
    target.mPwdLine = null;
    target.mEtPwd = null;
    target.mTvUnPwd = null;
    target.mImgClear = null;
    target.img_s_1 = null;
    target.mTvSubmit = null;
    target.tv_btmtext = null;
    target.llRfPwd = null;
    target.img_rf_s_1 = null;
    target.img_rf_s_2 = null;
    target.mEtRfPwd = null;
    target.mEtRfPwd2 = null;
    target.mEtRfShare = null;
    target.mLLShare = null;
  }
}
