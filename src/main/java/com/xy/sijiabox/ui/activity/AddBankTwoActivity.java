/*
 * Second step of adding a bank card: initData reads the card details handed over as extras and
 * shows a summary ending in the card's last four digits. The send-code button asks the presenter
 * to send an SMS for the typed phone, and the contract callback send_sms then starts a 60-second
 * countdown on that button. Submit needs the agreement toggle on plus a phone and SMS code, then
 * posts the card, bank name, typed opening-bank name, phone, code and stored user id. Success, or
 * confirming the close dialog, returns result 1026 and finishes.
 */
package com.xy.sijiabox.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.AddBankApi;
import com.xy.sijiabox.api.AddBankTwoContract;
import com.xy.sijiabox.api.AddBankTwoPresenter;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.dialog.InfoDialog;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.ObservableTransformer;

public class AddBankTwoActivity extends BaseActivity<AddBankTwoContract.View, AddBankTwoContract.Presenter>
        implements AddBankTwoContract.View, View.OnClickListener, OnHttpListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvCard_type)
    TextView mTvCard_type;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mEtOpenBankName)
    EditText mEtOpenBankName;
    @BindView(R.id.mTvSendCode)
    TextView mTvSendCode;
    @BindView(R.id.mIvAgree)
    ImageView mIvAgree;

    /**
     * Filled from the intent in initData, except phone, which is re-read from its input field on
     * each send-code or submit click.
     */
    private String phone = "";
    private String bank_card = "";
    private String code = "";
    private String bank_name = "";
    private String card_type = "";
    private String realname = "";

    /**
     * Starts false on every new instance, so the user must tap the agree icon before submit goes
     * through.
     */
    private boolean isAgree = false;

    private CountDownTimer timer;

    @Override
    public AddBankTwoContract.Presenter createPresenter() {
        return new AddBankTwoPresenter(mContext);
    }

    @Override
    public AddBankTwoContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar(); //初始化沉浸栏
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("添加银行卡");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        bank_card = getIntent().getStringExtra("bank_card");
        code = getIntent().getStringExtra("code");
        bank_name = getIntent().getStringExtra("bank_name");
        card_type = getIntent().getStringExtra("card_type");
        realname = getIntent().getStringExtra("realname");

        // Needs bank_card non-null with at least four characters, or substring throws; e.g. bank
        // name B, type T and card 6222020012345678 show the label followed by B·T5678.
        mTvCard_type.setText("卡类型：" + bank_name + "·" + card_type + bank_card.substring(bank_card.length() - 4, bank_card.length()));
    }

    private void InitBankCard(String bank_card, String bank_name, String open_bank_name, String phone, String sms_code) {
        EasyHttp.post(this)
                .api(new AddBankApi()
                        .setBankCard(bank_card)
                        .setBankName(bank_name)
                        .setOpenBankName(open_bank_name)
                        .setPhone(phone)
                        .setSmsCode(sms_code)
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Code 200 returns 1026 to AddBankActivity, which then closes as well;
                        // other codes show the server message and keep the form for another try.
                        if (result.getCode() == 200) {
                            setResult(1026);
                            finish();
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
     * Hands out the transformer from the inherited bindToLifecycle, so observables composed with
     * it are tied to this activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int code) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSendCode:
                phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号");
                } else {
                    mPresenter.send_sms(phone, "1");
                }
                break;
            case R.id.mTvSubmit:
                // The agreement check comes before any field is read, so with the toggle off the
                // user gets that toast even when phone and code are empty.
                if (!isAgree) {
                    ToastUtil.showShortToast("请先阅读隐私政策并且勾选");
                } else {
                    phone = mEtPhone.getText().toString().trim();
                    // This local shadows the code field from the intent; it holds the typed SMS
                    // code, and that is the value sent in the request.
                    String code = mEtCode.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showShortToast("请输入手机号");
                    } else if (TextUtils.isEmpty(code)) {
                        ToastUtil.showShortToast("请输入验证码");
                    } else {
                        // The opening-bank name is sent as typed after trimming and isn't checked
                        // for being empty.
                        InitBankCard(bank_card, bank_name, mEtOpenBankName.getText().toString().trim(), phone, code);
                    }
                }

                break;
            case R.id.mTvProtocol:
                startActivity(new Intent(mContext, MyWebViewActivity.class)
                        .putExtra("url", "https://terms.example/user-terms-1"));
                break;
            case R.id.mTvAgree:
                startActivity(new Intent(mContext, MyWebViewActivity.class)
                        .putExtra("url", "https://terms.example/privacy-clause-1"));
                break;
            case R.id.mIvAgree:
                // Flips the flag and swaps the icon together, so the picture always matches
                // isAgree.
                isAgree = !isAgree;
                mIvAgree.setImageResource(isAgree ? R.mipmap.icon_login_agree : R.mipmap.icon_login_un_agree);
                break;
            case R.id.mTvNoAdd:

                InfoDialog dialog = new InfoDialog(mContext, "", "确认关闭吗？");
                dialog.setCancelButtonText("取消");
                dialog.setConfirmButtonText("确认");
                dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Confirming returns the same 1026 as a successful add, so closing here also
                // closes the first screen; cancel only dismisses the dialog.
                dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setResult(1026);
                        finish();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void send_sms() {
        ToastUtil.showShortToast("已发送验证码");
        mTvSendCode.setBackgroundResource(R.drawable.button_white_line_bg);
        mTvSendCode.setTextColor(getResources().getColor(R.color.c_AAA));
        // 60000 ms in total, one tick per 1000 ms; onTick shows whole seconds by integer division,
        // e.g. 42900 ms left shows 42 s, and keeps the button unclickable until onFinish restores
        // its text, click handling and styling.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                mTvSendCode.setText(l / 1000 + " s");
                mTvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTvSendCode.setText("再次发送");
                mTvSendCode.setClickable(true);
                mTvSendCode.setBackgroundResource(R.drawable.button_text_line_bg);
                mTvSendCode.setTextColor(getResources().getColor(R.color.text_bg));
            }
        };
        timer.start();
    }

    /**
     * Contract callback that closes this screen the same way the direct request does on success,
     * returning 1026.
     */
    @Override
    public void bank_create_data() {
        setResult(1026);
        finish();
    }

    @Override
    public void onSucceed(@Nullable Object result) {

    }

    @Override
    public void onFail(@NonNull Exception e) {

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick or finish callback touches the views after the activity
        // is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_add_bank_two;
    }

    @Override
    public void initViews() {

    }


}
