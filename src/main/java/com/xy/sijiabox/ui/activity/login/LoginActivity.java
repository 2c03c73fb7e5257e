/*
 * Runs a login screen where a user signs in either with an account and password or with a phone
 * number and SMS code; the isPassModel flag picks the mode, and initLoginModel swaps the visible
 * fields to match. Taps reach onClick, which sends login taps to login and code-request taps to
 * SendMsgCode. On a 200 reply, login stores the account data and token in app preferences,
 * PreferencesManager and a global Authorization header, then fetches user info. When that
 * succeeds, it sets the push alias and tags and replaces this screen with MainActivity.
 * SendMsgCode starts a 60-second countdown on verifyTv, which onExit cancels.
 */
package com.xy.sijiabox.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.PermissionUtil;
import com.tools.utils.StatusNavBarUtils;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.ChangePhoneNumberGetSmsApi;
import com.xy.sijiabox.api.UserRegisterApi;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.bean.UserEntity;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.MainActivity;
import com.xy.sijiabox.ui.activity.MyWebViewActivity;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.weight.dialog.BottomMenuDialog;
import com.xy.sijiabox.ui.weight.edit.ClearEditText;
import com.xy.sijiabox.util.JudgeUtil;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.SpannableTextUtils;
import com.xy.sijiabox.util.ToastUtil;
import com.xy.sijiabox.util.ToastUtils;
import com.xy.sijiabox.util.jpush.PostJPushTool;

import java.util.HashSet;
import java.util.Set;

/**
 * The onSucceed and onFail overrides required by OnHttpListener have empty bodies. Each request's
 * outcome is therefore handled inside its own anonymous HttpCallback.
 */
public class LoginActivity extends BaseActivity implements OnHttpListener {
    @BindView(R.id.tv_switch_login_mode)
    TextView tvSwitchLoginMode;//切换登录模式
    @BindView(R.id.et_login_name)
    ClearEditText etLoginName;
    @BindView(R.id.login_verify_layout)
    LinearLayout verifyLayout;
    @BindView(R.id.login_verify_img)
    ImageView verifyImg;//密码或验证码图标
    @BindView(R.id.login_verify_tv)
    TextView verifyTv;//验证码
    @BindView(R.id.et_login_verify)
    ClearEditText verifyEdit;//验证码编辑框
    @BindView(R.id.login_pass_layout)
    LinearLayout passLayout;//密码框布局
    @BindView(R.id.et_login_pwd)
    ClearEditText etLoginPwd;
    @BindView(R.id.img_pwd)
    ImageView img_pwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;             //忘记密码
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_agreement_default)
    CheckBox agreementCheckBox;
    @BindView(R.id.tv_agreement)
    TextView agreement;

    /**
     * Preference keys under which a successful login stores the trimmed text of the name and
     * password fields; the same two keys are written in both login modes.
     */
    public static final String PASS_WORD = "pass_word";
    public static final String USER_NAME = "user_name";
    /**
     * Starts true, so the screen opens in password mode. The switch link inverts it, and the
     * forget-password menu can set it to false.
     */
    private boolean isPassModel = true;//是否是密码登录方式
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Holds the TimerCount started by startTimerCount. stopTimerCount cancels it and sets it back
     * to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Static, so it outlives any single instance of this activity. getVerifyCode sets it to the
     * wall-clock time of a successful code request, and TimerCount.onTick measures the elapsed
     * seconds from it.
     */
    private static long lastGetVerifyTime;//最后获取验证码时间

    /**
     * Starts a fresh LoginActivity from the given context with no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // A color value of 0 is fully transparent, so content can draw behind the status bar.
        StatusNavBarUtils.setStatusBarFullColor(getWindow(), 0);
        // initLoginModel on the next line sets the title again to match the current mode, so that
        // mode title is the one left showing.
        initTitle("入库通知");
        initLoginModel();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取权限
        requestCommonPermission(mActivity, null, new PermissionUtil.SimpleRequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {

            }
        });
        // Shows the show/hide-password icon only while the trimmed password has at least one
        // character; a field holding only spaces keeps the icon hidden.
        etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etLoginPwd.getText().toString().trim().length() > 0) {
                    img_pwd.setVisibility(View.VISIBLE);
                } else {
                    img_pwd.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Checks run in a fixed order: agreement box, phone field, then the field for the current
     * mode. The first failed check shows a toast and returns before showLoading, so no loading
     * indicator is left showing.
     */
    private void login() {
        String phone = etLoginName.getText().toString().trim();
        if (!agreementCheckBox.isChecked()) {
            ToastUtils.showToast(getString(R.string.login_toast_agreement));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.login_phone));
            return;
        }
        // Declared final because the callback below captures it. In password mode it is set to "",
        // and onSucceed uses that empty value to tell which mode produced the reply.
        final String verifyCode;
        String password = "";
        if (isPassModel) {//密码登录
            verifyCode = "";
            password = etLoginPwd.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast(getString(R.string.login_pass));
                return;
            }

        } else {//验证码登录
            verifyCode = verifyEdit.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast(getString(R.string.login_verify));
                return;
            }
        }
        showLoading();

        // Both credentials go in one request and one of them is always empty. In password mode
        // smscode is "" and password is the typed text; in code mode password stays "" and smscode
        // is the typed code.
        EasyHttp.post(this)
                .api(new UserRegisterApi()
                        .setMsgCode("SMS_2020062032")
                        .setSmscode(verifyCode)
                        .setPassword(password)
                        .setUsername(phone))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> result) {
                        // Only code 200 counts as success. Any other code shows the server message
                        // and dismisses the loading indicator.
                        if (result.getCode() == 200) {
                            // Both branches run the same steps, so either login mode ends in the
                            // same stored session and navigation.
                            if (verifyCode.equals("")) {
                                // The entity is filled from the reply. Appending "" to the account
                                // id turns the numeric id into the string that setId takes.
                                UserEntity userEntity = new UserEntity();
                                userEntity.setApp_user_id(result.getData().getUserSystemId());
                                userEntity.setPhone(result.getData().getUserLoginAccount());
                                userEntity.setId(result.getData().getAccountId() + "");
                                PostApplication.saveAsPerson(userEntity);
                                PostApplication.getApp().getAppPreferencesUtil().setValue(USER_NAME, etLoginName.getText().toString().trim());
                                PostApplication.getApp().getAppPreferencesUtil().setValue(PASS_WORD, etLoginPwd.getText().toString().trim());
                                // The token is written to three places: app preferences under
                                // "app_token", PreferencesManager, and the EasyConfig global
                                // headers. The header makes later EasyHttp requests carry it as
                                // Authorization.
                                PostApplication.getApp().getAppPreferencesUtil().setValue("app_token", result.getData().getToken());
                                PreferencesManager.getInstance().setToken(result.getData().getToken());
                                EasyConfig.getInstance().addHeader("Authorization", result.getData().getToken());
                                // Issued only after the token is stored. The loading indicator
                                // from showLoading stays up until this second call answers in
                                // either callback.
                                mApiImpl.getUserInfo(new ApiCallback<MiddleResponse<UserInfoBean>>() {
                                    @Override
                                    public void onSuccess(final MiddleResponse<UserInfoBean> response) {
                                        dismissLoading();
                                        if (response.isSucceed()) {
                                            // The remaining work touches the push setup, starts an
                                            // activity and finishes this one, so it is posted to
                                            // the main thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    PostApplication.getApp().putUserInfo(response.getData());
                                                    // The push alias is the user's system id from the
                                                    // user-info reply, and the tag set holds the single
                                                    // value "station001".
                                                    PostJPushTool.shareInstance().setAlias(response.getData().getUserSystemId(), LoginActivity.this);
                                                    Set<String> tags = new HashSet<>();
                                                    tags.add("station001");
                                                    PostJPushTool.shareInstance().setTags(tags, LoginActivity.this);
                                                    // Finishing right after launching MainActivity takes
                                                    // the login screen off the back stack, so Back does
                                                    // not return to it.
                                                    MainActivity.launchActivity(mActivity);
                                                    finish();
                                                }
                                            });
                                        } else {
                                            // The user-info call answered but did not succeed, so
                                            // only its message is shown and the user stays on this
                                            // screen.
                                            ToastUtils.showToast(response.message());
                                        }
                                    }

                                    @Override
                                    public void onError(int errCode, String errMsg) {
                                        dismissLoading();
                                        ToastUtils.showToast(errMsg);
                                    }
                                });
                            } else {
                                UserEntity userEntity = new UserEntity();
                                userEntity.setApp_user_id(result.getData().getUserSystemId());
                                userEntity.setPhone(result.getData().getUserLoginAccount());
                                userEntity.setId(result.getData().getAccountId() + "");
                                PostApplication.saveAsPerson(userEntity);
                                PostApplication.getApp().getAppPreferencesUtil().setValue(USER_NAME, etLoginName.getText().toString().trim());
                                PostApplication.getApp().getAppPreferencesUtil().setValue(PASS_WORD, etLoginPwd.getText().toString().trim());
                                PostApplication.getApp().getAppPreferencesUtil().setValue("app_token", result.getData().getToken());
                                PreferencesManager.getInstance().setToken(result.getData().getToken());
                                EasyConfig.getInstance().addHeader("Authorization", result.getData().getToken());
                                mApiImpl.getUserInfo(new ApiCallback<MiddleResponse<UserInfoBean>>() {
                                    @Override
                                    public void onSuccess(final MiddleResponse<UserInfoBean> response) {
                                        dismissLoading();
                                        if (response.isSucceed()) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    PostApplication.getApp().putUserInfo(response.getData());
                                                    PostJPushTool.shareInstance().setAlias(response.getData().getUserSystemId(), LoginActivity.this);
                                                    Set<String> tags = new HashSet<>();
                                                    tags.add("station001");
                                                    PostJPushTool.shareInstance().setTags(tags, LoginActivity.this);
                                                    MainActivity.launchActivity(mActivity);
                                                    finish();
                                                }
                                            });
                                        } else {
                                            ToastUtils.showToast(response.message());
                                        }
                                    }

                                    @Override
                                    public void onError(int errCode, String errMsg) {
                                        dismissLoading();
                                        ToastUtils.showToast(errMsg);
                                    }
                                });
                            }
                        } else {
                            // Non-200 reply: the server message is shown and the screen stays as
                            // it is.
                            ToastUtil.showShortToast(result.getMessage());
                            dismissLoading();
                        }
                    }

                    // super.onFail keeps the HttpCallback base handling for the exception; the
                    // loading indicator is then dismissed here.
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends the same request as login and handles a 200 reply the same way, but takes the values
     * as parameters. It does no field checks and never calls showLoading or dismissLoading around
     * the first request. When user info comes back without success, nothing is shown.
     */
    private void UserLogin(final String verifyCode, String password, String phone) {
        EasyHttp.post(this)
                .api(new UserRegisterApi()
                        .setMsgCode("SMS_2020062032")
                        .setSmscode(verifyCode)
                        .setPassword(password)
                        .setUsername(phone))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> result) {
                        if (result.getCode() == 200) {
                            if (verifyCode.equals("")) {
                                UserEntity userEntity = new UserEntity();
                                userEntity.setApp_user_id(result.getData().getUserSystemId());
                                userEntity.setPhone(result.getData().getUserLoginAccount());
                                userEntity.setId(result.getData().getAccountId() + "");
                                PostApplication.saveAsPerson(userEntity);
                                PostApplication.getApp().getAppPreferencesUtil().setValue(USER_NAME, etLoginName.getText().toString().trim());
                                PostApplication.getApp().getAppPreferencesUtil().setValue(PASS_WORD, etLoginPwd.getText().toString().trim());
                                PostApplication.getApp().getAppPreferencesUtil().setValue("app_token", result.getData().getToken());
                                PreferencesManager.getInstance().setToken(result.getData().getToken());
                                EasyConfig.getInstance().addHeader("Authorization", result.getData().getToken());
                                mApiImpl.getUserInfo(new ApiCallback<MiddleResponse<UserInfoBean>>() {
                                    @Override
                                    public void onSuccess(final MiddleResponse<UserInfoBean> response) {
                                        dismissLoading();
                                        if (response.isSucceed()) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    PostApplication.getApp().putUserInfo(response.getData());
                                                    PostJPushTool.shareInstance().setAlias(response.getData().getUserSystemId(), LoginActivity.this);
                                                    Set<String> tags = new HashSet<>();
                                                    tags.add("station001");
                                                    PostJPushTool.shareInstance().setTags(tags, LoginActivity.this);
                                                    MainActivity.launchActivity(mActivity);
                                                    finish();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError(int errCode, String errMsg) {
                                        dismissLoading();
                                        ToastUtils.showToast(errMsg);
                                    }
                                });
                            } else {
                                UserEntity userEntity = new UserEntity();
                                userEntity.setApp_user_id(result.getData().getUserSystemId());
                                userEntity.setPhone(result.getData().getUserLoginAccount());
                                userEntity.setId(result.getData().getAccountId() + "");
                                PostApplication.saveAsPerson(userEntity);
                                PostApplication.getApp().getAppPreferencesUtil().setValue(USER_NAME, etLoginName.getText().toString().trim());
                                PostApplication.getApp().getAppPreferencesUtil().setValue(PASS_WORD, etLoginPwd.getText().toString().trim());
                                PostApplication.getApp().getAppPreferencesUtil().setValue("app_token", result.getData().getToken());
                                PreferencesManager.getInstance().setToken(result.getData().getToken());
                                EasyConfig.getInstance().addHeader("Authorization", result.getData().getToken());
                                mApiImpl.getUserInfo(new ApiCallback<MiddleResponse<UserInfoBean>>() {
                                    @Override
                                    public void onSuccess(final MiddleResponse<UserInfoBean> response) {
                                        dismissLoading();
                                        if (response.isSucceed()) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    PostApplication.getApp().putUserInfo(response.getData());
                                                    PostJPushTool.shareInstance().setAlias(response.getData().getUserSystemId(), LoginActivity.this);
                                                    Set<String> tags = new HashSet<>();
                                                    tags.add("station001");
                                                    PostJPushTool.shareInstance().setTags(tags, LoginActivity.this);
                                                    MainActivity.launchActivity(mActivity);
                                                    finish();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError(int errCode, String errMsg) {
                                        dismissLoading();
                                        ToastUtils.showToast(errMsg);
                                    }
                                });
                            }

                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * OnHttpListener callback; its body is empty.
     */
    @Override
    public void onSucceed(Object result) {

    }

    /**
     * The 60-second resend countdown created in SendMsgCode. onExit cancels it.
     */
    CountDownTimer timer;

    /**
     * Sends the trimmed name-field text as given, with no format check. A blank field is sent as
     * well.
     */
    private void SendMsgCode(String phone) {
        EasyHttp.get(this)
                .api(new ChangePhoneNumberGetSmsApi("SMS_2020062032", phone))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToast("已发送验证码");
                            // Counts down 60000 ms in 1000 ms ticks. Integer division truncates,
                            // so a tick with 59999 ms left shows "59 s".
                            timer = new CountDownTimer(60 * 1000, 1 * 1000) {
                                @Override
                                public void onTick(long l) {
                                    verifyTv.setText((l / 1000) + " s");
                                    // While counting, taps on verifyTv do nothing, which blocks
                                    // repeat requests. onFinish restores clicks and shows the
                                    // resend text.
                                    verifyTv.setClickable(false);
                                }

                                @Override
                                public void onFinish() {
                                    verifyTv.setText("再次发送");
                                    verifyTv.setClickable(true);
                                }
                            };
                            timer.start();
                        } else {
                            // A non-200 reply starts no countdown, so the user can tap again right
                            // away.
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onFail(Exception e) {

    }

    @OnClick({R.id.tv_switch_login_mode, R.id.img_pwd, R.id.tv_forget_pwd, R.id.login_verify_tv, R.id.btn_login})
    public void onClick(View view) {
        // Dispatches on the id of the tapped view; the ids match those listed in the @OnClick
        // annotation.
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.img_pwd:
                // Compares with the shared singleton instances. Masked text becomes plain with the
                // pwd_s icon, and anything else becomes masked with the pwd_h icon.
                if (etLoginPwd.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    img_pwd.setImageResource(R.mipmap.pwd_s);
                    etLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    img_pwd.setImageResource(R.mipmap.pwd_h);
                    etLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.login_verify_tv:
                // Whatever is in the name field is sent to SendMsgCode, trimmed.
                String phone = etLoginName.getText().toString().trim();
                SendMsgCode(phone);
                break;
            case R.id.tv_forget_pwd:
                onForgetPass();
                break;
            case R.id.tv_switch_login_mode://切换登录模式
                // Inverts the mode, then initLoginModel applies the matching layout and title.
                isPassModel = !isPassModel;
                initLoginModel();
                break;
            default:
                break;
        }
    }

    //初始化登录模式
    private void initLoginModel() {
        // Password mode shows the password row and hides the code row, and verifyImg shows the
        // password icon. The switch link then names the other mode.
        if (isPassModel) {//密码模式
            initTitle("帐号密码登录");
            verifyLayout.setVisibility(View.GONE);
            passLayout.setVisibility(View.VISIBLE);
            verifyImg.setImageResource(R.mipmap.icon_password);
            tvSwitchLoginMode.setText("手机号快捷登录");
        } else {//验证码模式
            initTitle("手机号快捷登录");
            verifyLayout.setVisibility(View.VISIBLE);
            passLayout.setVisibility(View.GONE);
            verifyImg.setImageResource(R.mipmap.icon_verify_code);
            tvSwitchLoginMode.setText("帐号密码登录");
        }
        // The agreement text is rebuilt on every mode change, not only when the screen is first
        // created.
        setAgreement();
    }


    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // JudgeUtil.checkPhone decides whether to go on; when it fails, this method just returns
        // and shows nothing itself.
        String phone = etLoginName.getText().toString().trim();
        if (!JudgeUtil.checkPhone(phone)) {
            return;
        }
        mApiImpl.requestSmsCode(phone, new ApiCallback<MiddleResponse<Object>>() {

            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed()) {
                    // Only the request time is recorded here. Turning that time into a countdown
                    // is left to TimerCount, which startTimerCount runs.
                    lastGetVerifyTime = System.currentTimeMillis();
                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }

    //忘记密码
    private void onForgetPass() {
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(this);
        // The dialog kept in the field is created on first use and reused afterwards; its texts
        // and listener are set again on each call.
        if (this.bottomMenuDialog == null) {
            this.bottomMenuDialog = new BottomMenuDialog(this);
        }
        this.bottomMenuDialog.setTextData("重置密码", "使用手机验证码登录");
        this.bottomMenuDialog.setOnClickListener(new BottomMenuDialog.onBottomMenuClick() {
            @Override
            public void onClick(int index) {
                // Index 1 opens password reset. Index 2 switches to code mode only when password
                // mode is on, so this menu never switches back to password mode.
                switch (index) {
                    case 1:
                        //重置密码
                        ResetPassPhoneActivity.launch(mActivity);
                        break;
                    case 2://使用手机验证码登录
                        if (isPassModel) {
                            isPassModel = !isPassModel;
                            initLoginModel();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        this.bottomMenuDialog.showDialog();
    }

    private void setAgreement() {
        // Makes the agreement text clickable in the given color and attaches it to the agreement
        // view. Clicked index 0 opens MyWebViewActivity with "url" and "title" extras.
        SpannableTextUtils.getBuilder().click(getResources().getString(R.string.login_agreement),
                getResources().getColor(R.color.login_agreement_blue),
                new SpannableTextUtils.OnClickListener() {
                    @Override
                    public void onClick(int index) {
                        if (index == 0) {
                            Intent intent = new Intent(LoginActivity.this, MyWebViewActivity.class);
                            intent.putExtra("url", "https://app.example/privacy-policy");
                            intent.putExtra("title", "用户隐私协议");
                            LoginActivity.this.startActivity(intent);
                        }
                    }
                }, "《用户隐私协议》").clickInto(agreement);

    }


    //定时器
    private class TimerCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */

        TimerCount(long millisInFuture, long countDownInterval) {
            // Passes the total duration and tick interval straight to CountDownTimer.
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time comes from the wall clock and the static lastGetVerifyTime, not
            // from millisUntilFinished. For example, 15 s after a request timeCount is 15, so it
            // shows "45 秒" with the button disabled. Once more than 60 s have passed, it shows
            // send_verify and enables the button; at exactly 60 it shows "0 秒".
            long time = System.currentTimeMillis();
            long timeCount = (time - lastGetVerifyTime) / 1000;
            if (timeCount > 60) {
                verifyTv.setText(R.string.send_verify);
                verifyTv.setEnabled(true);
            } else {
                verifyTv.setText((60 - timeCount) + " 秒");
                verifyTv.setEnabled(false);
            }
        }

        /**
         * Empty; with the Integer.MAX_VALUE duration from startTimerCount, the end is about 24.8
         * days away.
         */
        @Override
        public void onFinish() {
        }


    }

    //    获取验证码倒计时
    private void startTimerCount() {
        // Ticks once a second for Integer.MAX_VALUE ms, so in practice it runs until
        // stopTimerCount cancels it.
        countDownTimer = new TimerCount(Integer.MAX_VALUE, 1000);
        countDownTimer.start();

    }

    /**
     * Cancels any running TimerCount and clears the field, so the next startTimerCount makes a new
     * one.
     */
    private void stopTimerCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void onExit() {
        // Cancels the SendMsgCode countdown so its ticks stop updating verifyTv once the screen
        // exits, and clears the field.
        super.onExit();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public void initEvents() {

    }

}
