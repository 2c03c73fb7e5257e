/*
 * Runs the base binding, then looks up each required login view, from the name, code and password
 * inputs to the agreement box, and stores it in its LoginActivity field. Five of them also get a
 * debounced listener that forwards to the activity's single onClick, which must tell them apart by
 * the view it receives. Each clickable view is also kept here, so unbind can detach listeners
 * after nulling the activity's fields.
 */
package com.xy.sijiabox.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;
import com.xy.sijiabox.ui.weight.edit.ClearEditText;

/**
 * ButterKnife binding for LoginActivity: binds the login form and routes its five clickable views
 * to onClick. unbind() detaches the listeners and clears the fields.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * The five saved clickable views exist only for unbind, which needs them after the matching
   * activity fields are nulled.
   */
  private View tvSwitchLoginModeView;

  private View imgPwdView;

  private View tvForgetPwdView;

  private View verifyTvView;

  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up as a plain View, then cast into the field; the same object is saved and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_switch_login_mode, "field 'tvSwitchLoginMode' and method 'onClick'");
    target.tvSwitchLoginMode = Utils.castView(view, R.id.tv_switch_login_mode, "field 'tvSwitchLoginMode'", TextView.class);
    tvSwitchLoginModeView = view;
    // The debouncing listener drops repeat taps until it re-enables, so a double tap on a button
    // such as login reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views are bound directly; any missing id throws at bind time, naming the
    // field.
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", ClearEditText.class);
    target.verifyLayout = Utils.findRequiredViewAsType(source, R.id.login_verify_layout, "field 'verifyLayout'", LinearLayout.class);
    target.verifyImg = Utils.findRequiredViewAsType(source, R.id.login_verify_img, "field 'verifyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_verify_tv, "field 'verifyTv' and method 'onClick'");
    target.verifyTv = Utils.castView(view, R.id.login_verify_tv, "field 'verifyTv'", TextView.class);
    verifyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.verifyEdit = Utils.findRequiredViewAsType(source, R.id.et_login_verify, "field 'verifyEdit'", ClearEditText.class);
    target.passLayout = Utils.findRequiredViewAsType(source, R.id.login_pass_layout, "field 'passLayout'", LinearLayout.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", ClearEditText.class);
    // Field name img_pwd is used as it stands; the activity must declare it under exactly that
    // name.
    view = Utils.findRequiredView(source, R.id.img_pwd, "field 'img_pwd' and method 'onClick'");
    target.img_pwd = Utils.castView(view, R.id.img_pwd, "field 'img_pwd'", ImageView.class);
    imgPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox comes from the id tv_agreement_default, while agreement is the separate
    // TextView with id tv_agreement.
    target.agreementCheckBox = Utils.findRequiredViewAsType(source, R.id.tv_agreement_default, "field 'agreementCheckBox'", CheckBox.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'agreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind; target is cleared first so the guard holds for every later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitchLoginMode = null;
    target.etLoginName = null;
    target.verifyLayout = null;
    target.verifyImg = null;
    target.verifyTv = null;
    target.verifyEdit = null;
    target.passLayout = null;
    target.etLoginPwd = null;
    target.img_pwd = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.agreementCheckBox = null;
    target.agreement = null;

    // Listeners are removed through the saved views, because the activity's fields were set to
    // null just above.
    tvSwitchLoginModeView.setOnClickListener(null);
    tvSwitchLoginModeView = null;
    imgPwdView.setOnClickListener(null);
    imgPwdView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    verifyTvView.setOnClickListener(null);
    verifyTvView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    // Base unbind comes last, clearing the shared toolbar fields after this class's own.
    super.unbind();
  }
}
