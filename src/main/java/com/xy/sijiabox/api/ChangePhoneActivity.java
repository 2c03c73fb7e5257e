/*
 * Builds the change-number form entirely in code and drives two requests from it. First a code is
 * requested for the typed number. Then the update sends the stored openId and old phone together
 * with the new number and the code. Both EasyHttp callbacks are given the activity as their
 * listener and override only onSucceed, where a body code of 200 means success. A sent code locks
 * the send button for a countdown that onDestroy cancels. A successful update writes the new phone
 * into PreferencesManager before the success dialog appears.
 */
package com.xy.sijiabox.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.dialog.ChangePhoneSuccessDialog;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

/**
 * Changes the signed-in user's phone number: the new number gets an SMS code (template "SMS_2020062033", the one
 * the phone binding screen uses), then old number, new number and code go to sys/user/updatePhone. On success the
 * stored phone is replaced, ChangePhoneSuccessDialog shows the new number, and its confirm returns result code 1026,
 * which makes PersonActivity reload the profile.
 */
public class ChangePhoneActivity extends AppCompatActivity implements OnHttpListener {

    private static final String SMS_TEMPLATE = "SMS_2020062033";
    /**
     * Set only from the success dialog's confirm; leaving the screen any other way sets no result
     * here.
     */
    private static final int RESULT_CHANGED = 1026;

    private EditText mEtPhone;
    private EditText mEtCode;
    private Button mBtnSendCode;
    /**
     * Null until the first code goes out; kept so onDestroy can stop it.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("更换手机号");
        // 16 dp converted to pixels for this display, used as padding on all four sides.
        int padding = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView current = new TextView(this);
        current.setTextColor(Color.parseColor("#333333"));
        current.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The stored number is read once here; the same stored value is later sent as the old
        // phone.
        current.setText("当前手机号：" + PreferencesManager.getInstance().getUserPhone());
        root.addView(current, matchWrap());

        mEtPhone = new EditText(this);
        mEtPhone.setHint("请输入新手机号");
        mEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        root.addView(mEtPhone, matchWrap());

        LinearLayout codeRow = new LinearLayout(this);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        mEtCode = new EditText(this);
        mEtCode.setHint("请输入验证码");
        mEtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Width 0 with weight 1 gives the code field whatever width the wrap-content send button
        // leaves.
        codeRow.addView(mEtCode, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mBtnSendCode = new Button(this);
        mBtnSendCode.setText("获取验证码");
        mBtnSendCode.setOnClickListener(v -> sendCode());
        codeRow.addView(mBtnSendCode, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(codeRow, matchWrap());

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> submit());
        // matchWrap returns a fresh params object, so this top margin moves only the confirm
        // button.
        LinearLayout.LayoutParams confirmParams = matchWrap();
        confirmParams.topMargin = dp(24);
        root.addView(confirm, confirmParams);

        setContentView(root);
    }

    private void sendCode() {
        // Only emptiness is checked; any other trimmed text, such as a too-short number, goes to
        // the server as typed.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("请输入手机号");
            return;
        }
        EasyHttp.get(this)
                .api(new ChangePhoneNumberGetSmsApi(SMS_TEMPLATE, phone))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // A body code of 200 means the SMS went out; any other code shows the
                        // server's message and leaves the button enabled for a retry.
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast("已发送验证码");
                            startCountDown();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }
                });
    }

    /** The send button stays disabled for 60 s after a code went out. */
    private void startCountDown() {
        mBtnSendCode.setEnabled(false);
        // Runs 60 000 ms in total and ticks every 1 000 ms; with 42 500 ms left the label reads
        // "42 s", because integer division drops the fraction.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnSendCode.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                // Only the finished countdown re-enables sending, so a second code cannot be
                // requested while one is counting.
                mBtnSendCode.setEnabled(true);
                mBtnSendCode.setText("获取验证码");
            }
        }.start();
    }

    private void submit() {
        // Final because the success callback both stores it and shows it in the dialog.
        final String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("请输入验证码");
            return;
        }
        // The old phone is read from preferences here, before the success handler overwrites it
        // with the new number.
        EasyHttp.put(this).api(new UpdatePhoneApi()
                .setOpenId(PreferencesManager.getInstance().getOpenId())
                .setOldPhone(PreferencesManager.getInstance().getUserPhone())
                .setPhone(phone)
                .setSmsCode(code)
        ).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                if (data.getCode() == 200) {
                    // Stored before the dialog opens, so any later getUserPhone read already
                    // returns the new number.
                    PreferencesManager.getInstance().setUserPhone(phone);
                    ChangePhoneSuccessDialog dialog = new ChangePhoneSuccessDialog(ChangePhoneActivity.this, phone);
                    // Only the dialog's confirm sets result 1026 and closes the screen.
                    dialog.setClickListener(str -> {
                        setResult(RESULT_CHANGED);
                        finish();
                    });
                    dialog.show();
                } else {
                    ToastUtil.showShortToast(data.getMessage());
                }
            }
        });
    }

    /**
     * Required by OnHttpListener; each request handles its own success inline.
     */
    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        // One generic retry message for any failure, whichever request failed.
        ToastUtil.showShortToast("请求失败，请重试");
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from touching the button of a destroyed screen; the field is null
        // when no code was ever sent.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private LinearLayout.LayoutParams matchWrap() {
        // Each call builds a new object, so callers can change its margins without affecting other
        // views.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates the result: at density 2.75, 16 dp gives 44 px and
        // 24 dp gives 66 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
