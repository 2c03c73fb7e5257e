/*
 * First step of a password reset: a typed phone number is checked, then the server is asked
 * through ChangePhoneNumberGetSmsApi to send an SMS code. Only a 200 reply opens ResetPassActivity
 * with the number in the "phone" extra, and this screen stays on the back stack beneath it.
 */
package com.xy.sijiabox.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.ChangePhoneNumberGetSmsApi;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.JudgeUtil;
import com.xy.sijiabox.util.ToastUtil;
import com.xy.sijiabox.util.ToastUtils;

public class ResetPassPhoneActivity extends BaseActivity implements OnHttpListener {

    @BindView(R.id.reset_edit)
    EditText resetEdit;
    @BindView(R.id.btn_send)
    Button sendBtn;

    /**
     * Opens this screen without extras, since the number is typed here.
     */
    public static void launch(Context activity) {
        Intent intent = new Intent(activity, ResetPassPhoneActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        initTitle("重置密码");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_reset_pass_phone;
    }


    @Override
    public void initEvents() {

    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.showToast(e.getMessage());
    }

    @OnClick({R.id.btn_send})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                sendVerify();
                break;
        }
    }

    private void sendVerify() {
        // The text is not trimmed, so leading or trailing spaces reach checkPhone exactly as
        // typed.
        String phone = resetEdit.getText().toString();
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
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast("已发送验证码");
                            Intent intent = new Intent(ResetPassPhoneActivity.this, ResetPassActivity.class);
                            // ResetPassActivity reads this key in initView and counts the code as
                            // sent just now.
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast("验证码发送失败");
                        }
                    }

                    // Adds nothing to the callback's default handling. The activity, given to
                    // HttpCallback as its listener, defines onFail to show the exception message.
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
