/*
 * Runs one phone-number-plus-SMS-code screen for both forgot-password and registration, chosen by
 * the "type" intent extra. A send-code tap checks the phone and requests an SMS with a template
 * picked by type. On success it starts a 60-second countdown that locks the send button. A submit
 * tap validates the input, then either verifies the code (forgot password) or registers the
 * account with it and stores the returned token; both paths then open SetPwdctivity with the phone
 * number. Two text watchers keep the submit button's enabled look in step with whether both fields
 * hold text.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.ChangePhoneNumberGetSmsApi;
import com.xy.sijiabox.api.UserRegisterApi;
import com.xy.sijiabox.api.ValidateCodeApi;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.bean.UserEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.dialog.CallPhoneDialogFragment;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

public class UnPwdActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {
    /**
     * Holds the most recently created instance, assigned in onCreate, so other code can reach this
     * screen statically.
     */
    public static UnPwdActivity unPwdActivity;
    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    private ImageView mIvPhone;
    private EditText mEtPhone;
    private ImageView mIvPassword;
    private EditText mEtCode;
    private TextView mTvSendCode;
    private TextView mTvSubmit;
    private LinearLayout llCode;
    private LinearLayout llPhonenumber;
    private ImageView mIvTitle;
    /**
     * Only the timer from the latest successful send is kept here; it stays null until a send
     * succeeds.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_pwd);
        unPwdActivity = this;
        initWeiget();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching views after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Called once from onCreate after setContentView, which every findViewById here needs. It
     * binds views, styles the status bar over the toolbar, sets texts by mode, prefills the phone
     * and installs the watchers.
     */
    private void initWeiget() {
        mLayTitle =  findViewById(R.id.mLayTitle);
        mToolbar =  findViewById(R.id.mToolbar);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .statusBarColor("#ff7a15").init();
        mIvTitle =  findViewById(R.id.mIvTitle);
        mTvTitle =  findViewById(R.id.mTvTitle);
        mIvShare =  findViewById(R.id.mIvShare);
        mIvRight =  findViewById(R.id.mIvRight);
        mTvConfirm =  findViewById(R.id.mTvConfirm);
        mIvPhone =  findViewById(R.id.mIvPhone);
        mEtPhone =  findViewById(R.id.mEtPhone);
        llCode =findViewById(R.id.ll_code);
        mIvPassword =  findViewById(R.id.mIvPassword);
        mEtCode =  findViewById(R.id.mEtCode);
        mTvSendCode =  findViewById(R.id.mTvSendCode);
        mTvSubmit =  findViewById(R.id.mTvSubmit);
        llPhonenumber =findViewById(R.id.ll_phonenumber);
        llPhonenumber.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        // Every "type" check in this class must agree; no extra (the manifest entry) means registration.
        // It selects the title and button text here, the SMS template in the send branch and the action
        // in the submit branch.
        if ("0".equals(getIntent().getStringExtra("type"))){
            mTvTitle.setText("忘记密码");
            mTvSubmit.setText("找回密码");
        }else {
            mTvTitle.setText("注册");
            mTvSubmit.setText("注册");
        }
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller receives result code 1026 only when leaving through this toolbar
                // arrow.
                setResult(1026);
                finish();
            }
        });
        // The phone is prefilled before the watcher below is attached, so this text does not
        // change the submit button's state; the button first updates on the next edit of either
        // field.
        mEtPhone.setText(getIntent().getStringExtra("phone"));
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled only when both fields hold text. For example, with a phone
                // typed and the code still empty it stays grey and unclickable; typing one code
                // digit fires the code watcher, which then enables it.
                if (editable.toString().length() > 0&& !mEtCode.getText().toString().equals("")){
                    mTvSubmit.setBackgroundResource(R.drawable.button_click);
                    mTvSubmit.setClickable(true);
                }else {
                    mTvSubmit.setBackgroundResource(R.drawable.button_unclick);
                    mTvSubmit.setClickable(false);
                }
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirror of the phone watcher, so whichever field changed last decides the button
                // state from both fields together.
                if (editable.toString().length() > 0&& !mEtPhone.getText().toString().equals("")){
                    mTvSubmit.setBackgroundResource(R.drawable.button_click);
                    mTvSubmit.setClickable(true);
                }else {
                    mTvSubmit.setBackgroundResource(R.drawable.button_unclick);
                    mTvSubmit.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Routes the three clicks registered in initWeiget: the phone-number row, send code and
        // submit.
        switch (view.getId()) {
            case R.id.ll_phonenumber:
                CallPhoneDialogFragment dialog = new CallPhoneDialogFragment(UnPwdActivity.this);
                dialog.show(getSupportFragmentManager(), "call");
                break;
            case R.id.mTvSendCode:
                // Checks run in order and stop at the first failure: empty phone, then fewer than
                // 11 characters. A phone of 11 or more characters goes on to send.
                if (mEtPhone.getText().toString().equals("")) {
                    ToastUtil.showShortToast("请输入手机号");
                } else if (mEtPhone.getText().toString().length() < 11) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                } else {
                    // Each mode uses its own SMS template, and it matches the template that mode
                    // later sends for checking: ValiDataSms and UserRegister each hard-code
                    // theirs.
                    if ("0".equals(getIntent().getStringExtra("type"))) {
                        SendMsgCode("" + mEtPhone.getText().toString(), "SMS_2020062037");
                    }else {
                        SendMsgCode("" + mEtPhone.getText().toString(), "SMS_2020062032");
                    }
                }
                break;
            case R.id.mTvSubmit:
                // Same phone checks as sending, plus a non-empty code; the code's length is not
                // checked.
                if (mEtPhone.getText().toString().equals("")) {
                    ToastUtil.showShortToast("请输入手机号");
                } else if (mEtPhone.getText().toString().length() < 11) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                } else if (mEtCode.getText().toString().equals("")) {
                    ToastUtil.showShortToast("请输入验证码");
                } else {
                    if ("0".equals(getIntent().getStringExtra("type"))) {
                        // Phone and code go untrimmed here, while the registration call trims
                        // both.
                        ValiDataSms(mEtPhone.getText().toString(), mEtCode.getText().toString());
                    }else {
                        // Registration sends an empty password. SetPwdctivity is then opened with
                        // the phone and type "0" (its registration label).
                        UserRegister(mEtCode.getText().toString().trim(),"",mEtPhone.getText().toString().trim());

                    }
                }
                break;

        }
    }

    //验证验证码
    private void ValiDataSms(String phone,String code) {
        ((PostRequest) EasyHttp.post(this)
                .api(new ValidateCodeApi()
                        .setMsgCode("SMS_2020062037")
                        .setPhone(phone)
                        .setMsg(code)
                )
        ).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // On code 200 the verified phone goes to SetPwdctivity as type "1", and this
                // screen stays open beneath it. Any other code shows the server's message instead.
                if (data.getCode() == 200) {
                    startActivity(new Intent(UnPwdActivity.this, SetPwdctivity.class)
                            .putExtra("phone",mEtPhone.getText().toString()).putExtra("type","1"));
                } else {
                    ToastUtil.showShortToast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }
    /**
     * Posts the SMS code, registration template and password, with the phone as username. On code
     * 200 it turns the response into the stored user profile and session token before moving on.
     */
    private void UserRegister(String code,String pwd ,String  phone) {
        ((PostRequest) EasyHttp.post(this)
                .api(new UserRegisterApi()
                        .setSmscode(code)
                        .setMsgCode("SMS_2020062032")
                        .setPassword(pwd)
                        .setUsername(phone)))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        if (data.getCode() == 200) {
                            UserEntity userEntity = new UserEntity();
                            // Maps the response fields: user system id becomes the app user id,
                            // login account becomes the phone, and the account id is turned into a
                            // string by concatenating it with "".
                            userEntity.setApp_user_id(data.getData().getUserSystemId());
                            userEntity.setPhone(data.getData().getUserLoginAccount());
                            userEntity.setId(data.getData().getAccountId() + "");
                            PostApplication.saveAsPerson(userEntity);
                            // The token is saved, added as the Authorization header and kept as
                            // "app_token" before the next screen opens, so later EasyHttp and
                            // Retrofit requests carry it.
                            PreferencesManager.getInstance().setToken(data.getData().getToken());
                            EasyConfig.getInstance().addHeader("Authorization",data.getData().getToken());
                            PostApplication.getApp().getAppPreferencesUtil().setValue("app_token", data.getData().getToken());
                            startActivity(new Intent(UnPwdActivity.this, SetPwdctivity.class)
                                    .putExtra("phone",mEtPhone.getText().toString()).putExtra("type","0"));
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Defers to the base callback, then shows the error message.
                        super.onFail(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }
    //发送验证码
    private void SendMsgCode(String phone,String msg) {
        ((GetRequest) EasyHttp.get(this)
                .api(new ChangePhoneNumberGetSmsApi(msg, phone))
        ).request(new HttpCallback<HttpData<String>>(this) {

            @Override
            public void onSucceed(HttpData<String> data) {
                // Only a 200 reply starts the countdown; any other code just shows the server's
                // message and leaves the button ready.
                if (data.getCode() == 200) {
                    ToastUtil.showShortToast("已发送验证码");
                    mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
                    mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
                    // Counts 60 s in 1 s steps. Each tick shows whole seconds left, for example
                    // 45300 ms remaining shows "45 s", and keeps the button unclickable.
                    mCountDownTimer = new CountDownTimer(60000, 1000) {
                        public void onTick(long millisUntilFinished) {

                            mTvSendCode.setText(millisUntilFinished / 1000 + " s");
                            //设置倒计时时间
                            //设置按钮不能点击
                            mTvSendCode.setClickable(false);
                        }

                        // Restores the clickable button and its original colours, relabelled for
                        // resending.
                        public void onFinish() {
                            mTvSendCode.setText("再次发送");
                            //重新获得点击
                            mTvSendCode.setClickable(true);
                            //还原背景色
                            mTvSendCode.setBackgroundResource(R.drawable.button_text_line_bg);
                            mTvSendCode.setTextColor(getResources().getColor(R.color.text_bg));
                        }
                    }.start();
                } else {
                    ToastUtil.showShortToast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }
    /**
     * OnHttpListener hooks left empty; the HttpCallback objects above are built with this activity
     * as their listener.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
    public void sendSms(String phone){

    }
    public void getTabNum(String token, String userid){

    }
}
