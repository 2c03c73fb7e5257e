/*
 * Lets a signed-in user bind a phone number. initData fetches the user record to capture its open
 * id, the send-code button requests an SMS code and starts a 60-second countdown on that button,
 * and submit, gated by the agree toggle, sends the phone, code and open id in a PUT request. When
 * the PUT returns code 200, GetUserInfo2 re-reads the record, saves a UserEntity and the mobile
 * number, then loads full user info through ApiImpl. On the UI thread it caches that info, sets a
 * push alias and tags, and opens MainActivity. The unionid field is the state shared between the
 * first fetch and the PUT, so the PUT carries the fetched open id only once that fetch has
 * succeeded.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.http.request.PutRequest;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.weight.CircleImageView;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.BindPhoneApi;
import com.xy.sijiabox.api.BindingContract;
import com.xy.sijiabox.api.BindingPresenter;
import com.xy.sijiabox.api.ChangePhoneNumberGetSmsApi;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.api.UpdatePhoneApi;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.bean.UserEntity;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;
import com.xy.sijiabox.util.ToastUtils;
import com.xy.sijiabox.util.jpush.PostJPushTool;

import io.reactivex.ObservableTransformer;

import java.util.HashSet;
import java.util.Set;

/**
 * Acts as its own contract view (see createView) and as the click listener dispatched in onClick.
 * It implements OnHttpListener so it can be passed into each HttpCallback constructor below.
 */
public class BindingActivity extends BaseActivity<BindingContract.View, BindingContract.Presenter> implements BindingContract.View, View.OnClickListener, OnHttpListener {

    /**
     * Set by GetUserInfo on a 200 reply and sent by UpdatePhone and UserLogin; it keeps its
     * initial value if that fetch fails or has not yet returned.
     */
    private String unionid = "";

    public static final String USER_NAME = "user_name";
    public static final String PASS_WORD = "pass_word";

    private String head = "";
    private String nickname = "";
    /**
     * Compared with "1" in UserLogin to choose between only showing a bind-success toast and
     * running the full login path.
     */
    private String is_bind = "";
    /**
     * Flipped by taps on mIvAgree; submit runs only while it is true, and since it starts false
     * the toggle must be tapped once before submitting.
     */
    private boolean isAgree = false;

    /**
     * These fields are assigned by BindingActivity_ViewBinding, so they must stay non-private.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;
    @BindView(R.id.mIvHead)
    CircleImageView mIvHead;
    @BindView(R.id.mTvNickname)
    TextView mTvNickname;
    @BindView(R.id.mIvAgree)
    ImageView mIvAgree;

    /**
     * Client for the second user-info call; its callbacks hand work to the UI thread with
     * runOnUiThread before touching views or starting activities.
     */
    private ApiImpl mApiImpl = new ApiImpl();

    /**
     * Holds only the timer started by GetSms, so that onDestroy can cancel it; the timers in
     * send_sms and SendMsgCode are not kept here.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_binding;
    }

    @Override
    public BindingContract.Presenter createPresenter() {
        // mContext is supplied by BaseActivity.
        return new BindingPresenter(mContext);
    }

    @Override
    public BindingContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and switches to dark status-bar icons for the
        // light title area.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                finish();
            }
        });
        mTvTitle.setText("绑定手机号");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Must finish before submit so that unionid holds the open id that the PUT sends.
        GetUserInfo();//获取用户信息

    }

    /**
     * Fetches the record for the stored app user id and keeps only its open id; a non-200 code
     * shows the server message. Exceptions while reading the reply, such as a null data payload,
     * are caught and leave unionid unchanged.
     */
    private void GetUserInfo() {
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        try {
                            if (data.getCode() == 200) {
                                unionid = data.getData().getOpenId();
                            } else {
                                ToastUtil.showShortToast(data.getMessage());
                            }
                        } catch (Exception c) {
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure handling is left to the HttpCallback default.
                        super.onFail(e);
                    }
                });
    }

    /**
     * Runs after a successful phone update. It reloads the same record, saves the system id, login
     * account and account id as the current person, then chains the ApiImpl user-info request.
     * Navigation to MainActivity happens only when both requests succeed.
     */
    private void GetUserInfo2() {
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        try {
                            if (data.getCode() == 200) {
                                // 保存用户基本信息
                                UserEntity userEntity = new UserEntity();
                                userEntity.setApp_user_id(data.getData().getUserSystemId());
                                userEntity.setPhone(data.getData().getUserLoginAccount());
                                // Concatenating with an empty string turns the account id into
                                // text for the entity.
                                userEntity.setId(data.getData().getAccountId() + "");
                                PostApplication.saveAsPerson(userEntity);
                                // The phone preference takes the mobile field, while the entity
                                // above takes the login account.
                                PreferencesManager.getInstance().setUserPhone(data.getData().getMobile());
                                mApiImpl.getUserInfo(new ApiCallback<MiddleResponse<UserInfoBean>>() {
                                    @Override
                                    public void onSuccess(MiddleResponse<UserInfoBean> response) {
                                        if (response.isSucceed()){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    PostApplication.getApp().putUserInfo(response.getData());
                                                    // The push alias is the system user id from the
                                                    // freshly loaded info, and the tag set holds one
                                                    // fixed tag.
                                                    PostJPushTool.shareInstance().setAlias(response.getData().getUserSystemId(),BindingActivity.this);
                                                    Set<String> mTags = new HashSet<>();
                                                    mTags.add("station001");
                                                    PostJPushTool.shareInstance().setTags(mTags,BindingActivity.this);

                                                    startActivity(new Intent(BindingActivity.this, MainActivity.class));
                                                    // Finishing removes this screen so Back from
                                                    // MainActivity does not return here.
                                                    finish();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        // A failed info request only shows a toast; the user stays
                                        // on this screen even though the phone update already
                                        // succeeded.
                                        ToastUtils.showToast(message);
                                    }
                                });
                            } else {
                                ToastUtil.showShortToast(data.getMessage());
                            }
                        } catch (Exception c) {
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden for every click, before the id is dispatched.
        hideSoftKeyBoard();
        switch (view.getId()) {
            case R.id.mIvAgree:
                // Each tap inverts the flag, and the icon is swapped to match it.
                isAgree = !isAgree;
                mIvAgree.setImageResource(isAgree ? R.mipmap.icon_login_agree : R.mipmap.icon_login_un_agree);
                break;
            case R.id.mTvAgree:
                // Opens the page in MyWebViewActivity through its "url" extra.
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", "https://portal.example/privacy-clause-1"));
                break;
            case R.id.mTvProtocol:
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", "https://portal.example/user-terms-1"));
                break;
            case R.id.mTvSendCode:
                // Only emptiness is checked here; the phone format is left to the server.
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                    return;
                }
                GetSms(phone);
                break;
            case R.id.mTvSubmit:
                // Submission is gated by the agree toggle (mIvAgree).
                if (isAgree) {
                    submit();
                } else {
                    ToastUtil.showShortToast("请先阅读隐私政策并且勾选");
                }
                break;
        }
    }

    /**
     * Validates the phone first, then the code, and stops at the first empty field with its own
     * toast. Both are trimmed, so whitespace-only input counts as empty.
     */
    private void submit() {
        String phone = mEtPhone.getText().toString().trim();
        String sms_code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(sms_code)) {
            ToastUtil.showShortToast("请输入验证码");
            return;
        }
        UpdatePhone(phone, sms_code);
    }

    /**
     * Sends the open id, phone and SMS code as a PUT. Only code 200 moves on to GetUserInfo2;
     * other codes show nothing in this callback.
     */
    private void UpdatePhone(String phone, String sms_code) {
        EasyHttp.put(this).api(new UpdatePhoneApi()
                .setOpenId(unionid)
                .setPhone(phone)
                .setSmsCode(sms_code)
        ).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                if (data.getCode() == 200) {
                    GetUserInfo2();
                }
            }

            @Override
            public void onFail(Exception c) {
                super.onFail(c);
            }
        });
    }

    /**
     * Requests a code for the phone, using a fixed template string. On 200 it greys the button and
     * starts a timer that it stores in mCountDownTimer. Other codes show the server message and
     * leave the button active.
     */
    private void GetSms(String phone) {
        EasyHttp.get(this)
                .api(new ChangePhoneNumberGetSmsApi("SMS_2020062033", phone))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
                            mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
                            // With 60,000 ms in total and 1,000 ms ticks, the label counts down in
                            // whole seconds. For example, 59,400 ms left shows "59 s", because
                            // integer division truncates.
                            mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

                                /**
                                 * 定时过程
                                 * @param millisUntilFinished 还剩余时长
                                 */
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    mTvSendCode.setText((millisUntilFinished / 1000 + " s"));
                                    // The button is made unclickable on each tick, so it cannot
                                    // resend until onFinish enables it again.
                                    mTvSendCode.setClickable(false);
                                }

                                @Override
                                public void onFinish() {
                                    // Restores the resend label, click handling and the active
                                    // colours.
                                    mTvSendCode.setText("再次发送");
                                    mTvSendCode.setClickable(true);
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
                    }
                });
    }

    /**
     * Binds the phone to the open id by POST, with its own template string and a fixed wxcode
     * value. When is_bind is "1" it only shows a toast. Otherwise it saves the person, stores the
     * token in two preference stores and as the EasyConfig Authorization header, then loads user
     * info. Both branches then return RESULT_OK and finish.
     */
    private void UserLogin(String sms_code, String phone, String unionid) {
        EasyHttp.post(this)
                .api(new BindPhoneApi()
                        .setSmscode(sms_code)
                        .setMsgCode("SMS_2020062036")
                        .setPhone(phone)
                        .setWxcode("xyapp")
                        .setOpenId(unionid)
                )
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        if (data.getCode() == 200) {
                            if (TextUtils.equals(is_bind, "1")) {
                                ToastUtil.showShortToast("绑定成功");
                            } else {
                                // 保存用户基本信息
                                UserEntity userEntity = new UserEntity();
                                userEntity.setApp_user_id(data.getData().getUserSystemId());
                                userEntity.setPhone(data.getData().getUserLoginAccount());
                                userEntity.setId(data.getData().getAccountId() + "");
                                PostApplication.saveAsPerson(userEntity);

                                // 获取token并缓存
                                PostApplication.getApp().getAppPreferencesUtil().setValue("app_token", data.getData().getToken());

                                PreferencesManager.getInstance().setToken(data.getData().getToken());

                                // Setting the header before the info call means later EasyHttp
                                // requests carry the new token.
                                EasyConfig.getInstance().addHeader("Authorization", data.getData().getToken());
                                mApiImpl.getUserInfo(new ApiCallback<MiddleResponse<UserInfoBean>>() {
                                    @Override
                                    public void onSuccess(MiddleResponse<UserInfoBean> response) {
                                        if (response.isSucceed()){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    PostApplication.getApp().putUserInfo(response.getData());
                                                    PostJPushTool.shareInstance().setAlias(response.getData().getUserSystemId(),BindingActivity.this);
                                                    Set<String> mTags = new HashSet<>();
                                                    mTags.add("station001");
                                                    PostJPushTool.shareInstance().setTags(mTags,BindingActivity.this);

                                                    startActivity(new Intent(BindingActivity.this, MainActivity.class));
                                                    finish();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        ToastUtils.showToast(message);
                                    }
                                });
                                // This toast appears as soon as the info request has been sent,
                                // before any reply arrives.
                                ToastUtil.showShortToast("登录成功");

                            }
                            // The result reuses the intent that launched this screen, so the
                            // caller gets its own extras back.
                            Intent intent = getIntent();
                            // For example, a null score or "0" adds nothing, while a score of "15"
                            // adds the extra "score" with value "15".
                            if (data.getData().getScore() != null && !data.getData().getScore().equals("0")) {
                                intent.putExtra("score", data.getData().getScore() + "");
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * The listener and contract callbacks from here to onFail have empty bodies; each request
     * handles its result in its own HttpCallback instead.
     */
    @Override
    public void onSucceed(Object response) {

    }

    @Override
    public void user_login(UserEntity userEntity) {

    }

    @Override
    public void getError(int step) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Shows a toast and runs the same 60-second countdown as GetSms, but the timer is not stored,
     * so onDestroy does not cancel it.
     */
    @Override
    public void send_sms() {
        ToastUtil.showShortToast("已发送验证码");
        mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
        mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
        new CountDownTimer(60 * 1000, 1000) {

            /**
             * 定时过程
             * @param millisUntilFinished 还剩余时长
             */
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendCode.setText((millisUntilFinished / 1000 + " s"));
                mTvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTvSendCode.setText("再次发送");
                mTvSendCode.setClickable(true);
                mTvSendCode.setBackgroundResource(R.drawable.button_text_line_bg);
                mTvSendCode.setTextColor(getResources().getColor(R.color.text_bg));
            }
        }.start();
    }

    /**
     * Works like GetSms but uses a different template string and shows a confirmation toast. A
     * non-200 reply shows nothing, and the timer is not stored.
     */
    private void SendMsgCode(String phone) {
        EasyHttp.get(this)
                .api(new ChangePhoneNumberGetSmsApi("SMS_2020062036", phone))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast("已发送验证码");
                            mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
                            mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
                            new CountDownTimer(60 * 1000, 1000) {

                                /**
                                 * 定时过程
                                 * @param millisUntilFinished 还剩余时长
                                 */
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    mTvSendCode.setText((millisUntilFinished / 1000 + " s"));
                                    mTvSendCode.setClickable(false);
                                }

                                @Override
                                public void onFinish() {
                                    mTvSendCode.setText("再次发送");
                                    mTvSendCode.setClickable(true);
                                    mTvSendCode.setBackgroundResource(R.drawable.button_text_line_bg);
                                    mTvSendCode.setTextColor(getResources().getColor(R.color.text_bg));
                                }
                            }.start();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks from updating mTvSendCode after the screen is gone; the field
        // is null if no code was ever requested through GetSms.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Ties presenter observables to this activity's lifecycle through the inherited
        // bindToLifecycle.
        return bindToLifecycle();
    }
}
