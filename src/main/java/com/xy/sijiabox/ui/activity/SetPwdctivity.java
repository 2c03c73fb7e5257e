/*
 * Lets the user type a new password twice and submit it. The fields mEtPhone and mEtCode both hold
 * password entries. Their text watchers change the submit button's look. onClick checks length,
 * that the two entries match, and the character mix (through isPsw). Only then does SetPwd post
 * the "phone" extra as username together with the password. On a 200 reply it closes the recovery
 * screen if one is open, clears the tracked activities and opens the main or login screen, chosen
 * by whether an app_token is stored.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.ActivityCollector;
import com.xy.sijiabox.api.SetUserPwdApi;
import com.xy.sijiabox.api.UserRegisterApi;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.bean.UserEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.login.LoginActivity;
import com.xy.sijiabox.ui.weight.dialog.GetJFDialogFragment;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

public class SetPwdctivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {

    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    /**
     * First password entry; despite its name, the submit check reads the new password from this
     * field.
     */
    private EditText mEtPhone;
    private LinearLayout llCode;
    private ImageView mIvPassword;
    /**
     * Second password entry, which must equal mEtPhone before anything is sent.
     */
    private EditText mEtCode;
    private TextView mTvSubmit;
    /**
     * Eye icons that toggle visibility of mEtPhone and mEtCode respectively.
     */
    private ImageView img_s_1;
    private ImageView img_s_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwdctivity);

        // All views are looked up and wired here, so every field is non-null only after this call.
        initWiget();
    }

    private void initWiget() {

        mLayTitle = (LinearLayout)findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar)findViewById(R.id.mToolbar);
        mIvTitle = (ImageView)findViewById(R.id.mIvTitle);
        mTvTitle = (TextView)findViewById(R.id.mTvTitle);
        mIvShare = (ImageButton)findViewById(R.id.mIvShare);
        mIvRight = (ImageButton)findViewById(R.id.mIvRight);
        mTvConfirm = (TextView)findViewById(R.id.mTvConfirm);
        mEtPhone = (EditText)findViewById(R.id.mEtPhone);
        llCode = (LinearLayout)findViewById(R.id.ll_code);
        mIvPassword = (ImageView)findViewById(R.id.mIvPassword);
        mEtCode = (EditText)findViewById(R.id.mEtCode);
        mTvSubmit = (TextView)findViewById(R.id.mTvSubmit);
        img_s_1 = (ImageView)findViewById(R.id.img_s_1);
        img_s_2 = (ImageView)findViewById(R.id.img_s_2);
        // Makes the toolbar sit below the status bar and colors the bar to match the title area.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .statusBarColor("#ff7a15")
                .init();

        img_s_1.setOnClickListener(this);
        img_s_2.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);

        mTvTitle.setText("设置密码");
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands a result code back to the caller before closing, so a screen started for
                // result can tell the user backed out.
                setResult(1026);
                finish();
            }
        });

        // The points dialog appears only when a "score" extra exists and is not the string "0";
        // e.g. score "20" shows "20分".
        if (getIntent().getStringExtra("score") != null && !getIntent().getStringExtra("score").equals("0")) {
            GetJFDialogFragment getJFDialogFragment = new GetJFDialogFragment(this);
            Bundle b = new Bundle();
            b.putString("title", "恭喜您获得积分福利");
            b.putString("num", getIntent().getStringExtra("score") + "分");
            getJFDialogFragment.setArguments(b);
            getJFDialogFragment.show(getSupportFragmentManager(), "jf");
        }

        // A "type" extra must be passed, since a missing one makes equals throw here; "0" gives
        // the register-and-login label and any other value gives the done label.
        if (getIntent().getStringExtra("type").equals("0"))
            mTvSubmit.setText("登陆并注册");
        else
            mTvSubmit.setText("完成");

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Button looks enabled only when both fields are non-empty; this watcher changes
                // the background but not clickability.
                if (s.toString().length() > 0 && !mEtCode.getText().toString().equals(""))
                    mTvSubmit.setBackgroundResource(R.drawable.button_click);
                else
                    mTvSubmit.setBackgroundResource(R.drawable.button_unclick);
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the first watcher, this one also sets clickability, so whether submit
                // responds follows edits to the second field.
                if (s.toString().length() > 0 && !mEtPhone.getText().toString().equals("")) {
                    mTvSubmit.setBackgroundResource(R.drawable.button_click);
                    mTvSubmit.setClickable(true);
                } else {
                    mTvSubmit.setBackgroundResource(R.drawable.button_unclick);
                    mTvSubmit.setClickable(false);
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_s_1:
                // Identity comparison works because both transformation methods are shared
                // singletons; a field in password mode is switched to plain text and the icon to
                // the visible state.
                if (mEtPhone.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    img_s_1.setImageResource(R.mipmap.pwd_s);
                    //password show
                    mEtPhone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    img_s_1.setImageResource(R.mipmap.pwd_h);
                    //password hide
                    mEtPhone.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.img_s_2:
                // Same toggle as above, applied to the second entry.
                if (mEtCode.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    img_s_2.setImageResource(R.mipmap.pwd_s);
                    //password show
                    mEtCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    img_s_2.setImageResource(R.mipmap.pwd_h);
                    //password hide
                    mEtCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.mTvSubmit: //提交
                // Checks run in order and stop at the first failure: empty, shorter than 6,
                // entries differ, then isPsw. A 21-character password passes the first three and
                // is rejected by isPsw with the weak-strength message.
                if (mEtPhone.getText().toString().equals(""))
                    ToastUtil.showShortToast("请输入密码");
                else if (mEtPhone.getText().toString().length() < 6)
                    ToastUtil.showShortToast("密码最少为6位数");
                else if (!mEtPhone.getText().toString().equals(mEtCode.getText().toString()))
                    ToastUtil.showShortToast("两次输入密码不一致");
                else if (!isPsw(mEtPhone.getText().toString()))
                    ToastUtil.showShortToast("密码强度太弱");
                else{
                    // Username comes from the "phone" extra; a missing extra is passed on as null.
                    SetPwd(getIntent().getStringExtra("phone"),mEtPhone.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    public void setPwd(String phone,String pwd,String smsCode){

    }

    private void SetPwd(String name,String pwd){
        // The activity is handed to the HttpCallback as its listener; success with any code other
        // than 200 shows nothing here.
        EasyHttp.post(this)
                .api(new SetUserPwdApi()
                .setUsername(name)
                .setPassword(pwd))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToast("设置密码成功");
                            // A static reference to the recovery screen lets it be closed from
                            // here so Back does not return to it.
                            if (UnPwdActivity.unPwdActivity != null){
                                UnPwdActivity.unPwdActivity.finish();
                            }
                            // Tracked activities are removed before the next screen starts, so it
                            // opens as the only screen besides this one, which finishes right
                            // after. Without a session (password recovery) that is the login screen.
                            ActivityCollector.removeAllActivity();
                            // The stored app_token decides the next screen: empty means no
                            // session, so login; otherwise main.
                            startActivity(new Intent(SetPwdctivity.this, TextUtils.isEmpty(PostApplication.getApp()
                                    .getAppPreferencesUtil().getValue("app_token", "")) ? LoginActivity.class : MainActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Registers with the SMS code, password and username, then logs in directly from the response.
     */
    private void UserRegister(String smscode,String pwd,String name){
        EasyHttp.post(this)
                .api(new UserRegisterApi().setSmscode(smscode).setMsgCode("SMS_2020062032")
                .setPassword(pwd).setUsername(name))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> result) {
                        if (result.getCode() == 200) {
                            // Builds the local user record from the response; account id is turned
                            // into a string.
                            UserEntity loginEntity = new UserEntity();
                            loginEntity.setApp_user_id(result.getData().getUserSystemId());
                            loginEntity.setPhone(result.getData().getUserLoginAccount());
                            loginEntity.setId(result.getData().getAccountId() + "");
                            PostApplication.saveAsPerson(loginEntity);

                            //设置Token
                            PreferencesManager.getInstance().setToken(result.getData().getToken());
                            // The token also becomes the Authorization header of the shared
                            // EasyHttp config, so later requests carry it. It is stored under
                            // app_token, the key SetPwd reads to pick the next screen.
                            EasyConfig.getInstance().addHeader("Authorization", result.getData().getToken());
                            PostApplication.getApp().getAppPreferencesUtil().setValue("app_token", result.getData().getToken());

                            // Clears tracked screens first so the main screen opens without login
                            // or register screens behind it.
                            ActivityCollector.removeAllActivity();
                            startActivity(new Intent(SetPwdctivity.this, MainActivity.class));
                            finish();

                        } else ToastUtil.showShortToast(result.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    /**
     * 判断密码的合法性
     *
     * @param password 密码
     * @return true合法 false不合法
     */
    public static boolean isPsw(String password) {
        // Null or empty input is rejected before the pattern is applied.
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // Length bounds are checked before the regex, which repeats them with {6,20}.
        if (password.length() < 6 || password.length() > 20) {
            return false;
        }
        // Each lookahead rejects a string made of only one class: digits, lowercase, uppercase, or
        // other symbols. "123456", "abcdef" and "!!!!!!" fail, while "abc123" and "abcDEF" pass
        // because they mix two classes.
        String p = "^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?!([^0-9a-zA-Z])+$).{6,20}$";
        return password.matches(p);
    }


    /**
     * Empty listener methods satisfy OnHttpListener; the per-request callbacks above do the real
     * handling.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
