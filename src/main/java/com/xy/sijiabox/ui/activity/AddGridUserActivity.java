/*
 * Shows a form for adding a merchant with a name, address and phone number, checks that none is
 * empty, and posts it through SaveMerchantApi with the "aoiId" intent extra. InitWeight, called
 * from initViews, binds the views, styles the toolbar and wires the back and submit handlers;
 * initData then sets the title. A code-200 reply shows the server message and closes the screen,
 * and transport failures reach this activity's onFail.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.SaveMerchantApi;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.ToastUtil;

public class AddGridUserActivity extends BaseActivity implements OnHttpListener {
    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    private EditText etUsername, etAddress, etPhone;
    private TextView tvComit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_grid_user;
    }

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
        InitWeight();
    }

    @Override
    public void initData() {
        mTvTitle.setText("添加商户");
    }

    @Override
    public void initListeners() {

    }

    private void InitWeight() {
        mLayTitle = (LinearLayout) findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mIvTitle = (ImageView) findViewById(R.id.mIvTitle);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mIvShare = (ImageButton) findViewById(R.id.mIvShare);
        mIvRight = (ImageButton) findViewById(R.id.mIvRight);
        mTvConfirm = (TextView) findViewById(R.id.mTvConfirm);
        etUsername = (EditText) findViewById(R.id.et_username);
        etAddress = (EditText) findViewById(R.id.et_address);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvComit = (TextView) findViewById(R.id.tv_comit);
        // Uses the inherited mImmersionBar with mToolbar, so this must come after mToolbar is
        // bound above.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this back path sets result code 1026; a successful submit finishes without
                // setting any result.
                AddGridUserActivity.this.setResult(1026);
                finish();
            }
        });
        tvComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order and stop at the first empty field, so at most one toast
                // appears per tap and no request is sent until all three are filled.
                if (etUsername.getText().toString().equals("")) {
                    ToastUtil.showShortToast("商店名称不能为空");
                } else if (etAddress.getText().toString().equals("")) {
                    ToastUtil.showShortToast("商店地址不能为空");
                } else if (etPhone.getText().toString().equals("")) {
                    ToastUtil.showShortToast("商店联系方式不能为空");
                } else {
                    AddStation();
                }

            }
        });

    }


    private void AddStation() {
        EasyHttp.post(this)
                .api(new SaveMerchantApi()
                        .setAddress(etAddress.getText().toString())
                        .setMerchantName(etUsername.getText().toString())
                        .setPhone(etPhone.getText().toString())
                        .setAoiId(getIntent().getStringExtra("aoiId"))
                )
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // A non-200 code keeps the screen open so the entries can be corrected and
                        // sent again.
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast(data.getMessage());
                            finish();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // super.onFail forwards the exception to this activity's onFail below,
                        // which shows the message.
                        super.onFail(e);

                    }
                });
    }

    @Override
    public void onSucceed(Object data) {

    }

    @Override
    public void onFail(Exception e) {
        // Falls back to a fixed text when the exception carries no message.
        ToastUtil.showShortToast(e.getMessage() != null ? e.getMessage() : "提交失败");
    }
}
