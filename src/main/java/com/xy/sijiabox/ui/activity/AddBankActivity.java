/*
 * First step of adding a bank card: on start it fetches the current user's profile and shows the
 * real name, then, when the next button is pressed, it asks the server about the typed card
 * number. A 200 reply opens AddBankTwoActivity with request code 1026, passing the card number,
 * the returned code, bank name and card type, and the shown real name as extras. When that second
 * screen finishes with result code 1026, this screen finishes too, so both close together.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.GetBankCardApi;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.bean.NewBankCardEntity;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.NumSpaceTextWatcher;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

public class AddBankActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvRealname)
    TextView mTvRealname;
    @BindView(R.id.mEtCardNum)
    EditText mEtCardNum;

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

        // Any spaces in the field, whether typed or added while editing, are removed in onClick
        // before the number is sent, so the request only sees the digits between them.
        mEtCardNum.addTextChangedListener(new NumSpaceTextWatcher(mEtCardNum, 4));
    }

    @Override
    public void initData() {
        GetUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvNext:
                // Trimming first means input of only spaces counts as empty; inner spaces are then
                // removed, e.g. 6222 0200 1234 is sent as 622202001234.
                String bank_card = mEtCardNum.getText().toString().trim();
                if (TextUtils.isEmpty(bank_card)) {
                    ToastUtil.showShortToast("请输入银行卡号");
                } else {
                    GetBankCardInfo(bank_card.replaceAll(" ", ""));
                }
                break;
        }
    }

    @Override
    public void onSucceed(@Nullable Object result) {

    }

    @Override
    public void onFail(@NonNull Exception e) {

    }

    private void GetUserInfo() {
        EasyHttp.get(this)
                .api(new GetUserInfoApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        // Any code other than 200 only shows a toast and leaves the real-name view
                        // unchanged; on 200 the name is read from getData() without a null check.
                        if (data.getCode() != 200) {
                            ToastUtil.showShortToast("银行卡号输入错误！");
                        } else {
                            mTvRealname.setText(data.getData().getRealname());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void GetBankCardInfo(String bank_card) {
        EasyHttp.get(this)
                .api(new GetBankCardApi().setCardNo(bank_card))
                .request(new HttpCallback<HttpData<NewBankCardEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewBankCardEntity> data) {
                        if (data.getCode() == 200) {

                            // The real name is read back from the view at this moment, so if the
                            // profile request hasn't succeeded yet the forwarded value is whatever
                            // text the view currently holds.
                            startActivityForResult(new Intent(mContext, AddBankTwoActivity.class)
                                    .putExtra("bank_card", bank_card)
                                    .putExtra("code", data.getData().getCode())
                                    .putExtra("bank_name", data.getData().getBankName())
                                    .putExtra("card_type", data.getData().getCardType())
                                    .putExtra("realname", mTvRealname.getText().toString()), 1026);

                        } else {
                            // Non-200 replies show the server's message and keep the user on this
                            // screen to correct the number.
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode; 1026 is what AddBankTwoActivity sets both
        // after a successful add and when the user confirms closing, so either path closes this
        // screen as well.
        if (resultCode == 1026) {
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_add_bank;
    }

    /**
     * No presenter or view contract is used; both requests go directly through EasyHttp in this
     * class.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {

    }


    private void getBankData(String bank_card) {

    }

    private void getUserData() {

    }


}
