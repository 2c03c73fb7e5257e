/*
 * Second step of a password reset: the phone number comes from the Intent, and the user types the
 * SMS code and the new password twice. ResetPassPhoneActivity has already sent a code before it
 * starts this screen, so initView stamps lastGetVerifyTime with the current time. Clicks go to
 * SendCode, which requests another code and runs a 60-second countdown on sendTv, or to resetPass.
 * resetPass checks the code with the server and then hands the password to SetPwd, whose success
 * opens LoginActivity and closes this screen. onExit cancels the countdown.
 */
package com.xy.sijiabox.ui.activity.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.ChangePhoneNumberGetSmsApi;
import com.xy.sijiabox.api.SetUserPwdApi;
import com.xy.sijiabox.api.ValidateCodeApi;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.login.LoginActivity;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.JudgeUtil;
import com.xy.sijiabox.util.ToastUtil;
import com.xy.sijiabox.util.ToastUtils;

/*****
 * 重置密码
 */

public class ResetPassActivity extends BaseActivity implements OnHttpListener {

    /**
     * Millisecond time of the last code request; being static, it is shared by every instance of
     * this screen and outlives each one. startTimerCount measures elapsed seconds from it.
     */
    private static long lastGetVerifyTime = 0;


    private CountDownTimer countDownTimer;

    @BindView(R.id.pass_show_phone)
    TextView showPhoneTv;
    @BindView(R.id.pass_verify_edit)
    EditText verifyEdit;
    @BindView(R.id.pass_send_tv)
    TextView sendTv;
    @BindView(R.id.reset_old_pass)
    EditText oldPassEdit;
    @BindView(R.id.reset_new_pass)
    EditText newPassEdit;
    @BindView(R.id.btn_send)
    Button completeBtn;
    /**
     * Phone number from the "phone" extra; every request here uses it, and no field lets the user
     * change it.
     */
    private String phone;

    @Override
    public void initView() {
        initTitle("重置密码");
        phone = getIntent().getStringExtra("phone");

        // Counts the code sent by the previous screen as sent just now, so a countdown read from
        // this field starts at a full 60 seconds.
        lastGetVerifyTime = System.currentTimeMillis();

        showPhoneTv.setText("验证码已发送至" + phone + "，请注意查收");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_reset_pass;
    }


    @Override
    public void initEvents() {

    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @OnClick({R.id.btn_send, R.id.pass_send_tv})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                resetPass();
                break;
            case R.id.pass_send_tv:
                SendCode();
                break;
        }
    }

    /**
     * Requests a reset code through mApiImpl after the same phone checks as SendCode; on success
     * it only refreshes lastGetVerifyTime, and server refusals or errors are shown as toasts.
     */
    private void sendVerifyCode() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (!JudgeUtil.checkPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }
        mApiImpl.requestResetSmsCode(phone, new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> result) {
                if (result.isSucceed()) {
                    lastGetVerifyTime = System.currentTimeMillis();
                } else {
                    ToastUtils.showToast(result.message());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }


    /**
     * Resend countdown built by SendCode, kept so a new request can cancel the running one and
     * onExit can stop it.
     */
    CountDownTimer timer;

    /**
     * Requests a new SMS code with a GET, repeating the empty and format checks the previous
     * screen already made on this number.
     */
    private void SendCode() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (!JudgeUtil.checkPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }
        ((GetRequest) EasyHttp.get(this).api(new ChangePhoneNumberGetSmsApi("SMS_2020062037", phone)))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only a 200 reply starts the countdown; any other code leaves sendTv
                        // unchanged and shows no message.
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast("已发送验证码");
                            // Cancelling first stops two timers writing to sendTv at once when a
                            // code is resent.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new CountDownTimer(60 * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Shows whole seconds left, rounded down: with 45500 ms
                                    // remaining the label reads "45 s". sendTv refuses clicks
                                    // until onFinish.
                                    sendTv.setText(millisUntilFinished / 1000 + " s");
                                    sendTv.setClickable(false);
                                }

                                @Override
                                public void onFinish() {
                                    sendTv.setText("再次发送");
                                    sendTv.setClickable(true);
                                }
                            }.start();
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
     * Validates in order and stops at the first failure with a toast: phone, code, first password,
     * second password, then equality. Only then does it show the loading view and post the phone,
     * the code and the same template id SendCode uses.
     */
    private void resetPass() {
        // 手机号码
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this.getString(R.string.login_phone));
            return;
        }
        // 验证码
        String verifyCode = this.verifyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(this.getString(R.string.login_verify));
            return;
        }
        String oldPass = this.oldPassEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPass)) {
            ToastUtils.showToast(this.getString(R.string.login_new_pass));
            return;
        }
        String newPass = this.newPassEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newPass)) {
            ToastUtils.showToast(this.getString(R.string.login_new_pass));
            return;
        }
        // oldPassEdit serves as the confirmation entry: after trim, "abc" and "abc " match, while
        // "abc" and "abd" do not.
        if (!TextUtils.equals(oldPass, newPass)) {
            ToastUtils.showToast("请输入相同的密码");
            return;
        }
        showLoading();
        ((PostRequest) EasyHttp.post(this).api(
                new ValidateCodeApi()
                        .setMsgCode("SMS_2020062037")
                        .setPhone(phone)
                        .setMsg(verifyCode)
        )).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // A 200 reply means the code was accepted, so the new password goes to SetPwd.
                // dismissLoading runs on every reply, so the loading view closes before SetPwd
                // answers.
                if (data.getCode() == 200) {
                    ToastUtils.showToast(data.getMessage());
                    SetPwd(ResetPassActivity.this.phone, newPass);
                } else {
                    ToastUtil.showShortToast(data.getMessage());
                }
                dismissLoading();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtil.showShortToast(e.getMessage());
                dismissLoading();
            }
        });
    }

    /**
     * Posts the phone as username together with the new password. On 200 it opens the login screen
     * and finishes this one; otherwise it shows the server message and the user can retry.
     */
    private void SetPwd(String username, String password) {
        //设置密码请求接口
        ((PostRequest) EasyHttp.post(this).api(
                new SetUserPwdApi()
                        .setUsername(username)
                        .setPassword(password)
        )).request(new HttpCallback<HttpData<String>>(this) {

            @Override
            public void onSucceed(HttpData<String> data) {
                if (data.getCode() == 200) {
                    ToastUtil.showShortToast("设置密码成功");
                    LoginActivity.launch(ResetPassActivity.this);
                    finish();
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

    // Refreshes the resend button every second based on the time of the last code request
    private void startTimerCount() {
        // A length of Integer.MAX_VALUE ms, about 24.8 days, keeps it ticking until stopTimerCount
        // in practice. Each tick recomputes the label from lastGetVerifyTime rather than from
        // millisUntilFinished.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {


                long currentSecond = System.currentTimeMillis();

                long calculateSecond = (currentSecond - lastGetVerifyTime) / 1000;
                // 30 s after the last request the label reads "30 秒" and sendTv is disabled. At
                // exactly 60 s it reads "0 秒", and from 61 s the resend label returns with sendTv
                // enabled.
                if (calculateSecond > 60) {
                    sendTv.setText("重发");
                    sendTv.setEnabled(true);
                } else {
                    sendTv.setText((60 - calculateSecond) + " 秒");
                    sendTv.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {

            }

        };
        countDownTimer.start();
    }

    /**
     * Does nothing to a timer when none runs; clearing the field lets startTimerCount create a
     * fresh one.
     */
    private void stopTimerCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }


    /**
     * Stops the resend countdown so its ticks no longer update sendTv after the screen is left.
     */
    @Override
    public void onExit() {
        super.onExit();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
