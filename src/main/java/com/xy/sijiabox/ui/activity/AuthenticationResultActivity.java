/*
 * Shows the signed-in user's verification details: name and ID number read from
 * PreferencesManager, and the mobile number fetched from the server. initData issues one GET for
 * user info keyed by the stored user id. The result arrives through an anonymous HttpCallback
 * built with this activity as listener, so failures reach the toast in this class's onFail. No
 * presenter or view is created, and the toolbar back only finishes without setting a result code.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

public class AuthenticationResultActivity extends BaseActivity implements OnHttpListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvRealname)
    TextView mTvRealname;
    @BindView(R.id.mTvIdCard)
    TextView mTvIdCard;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_authentication_result;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null; this screen makes its request through EasyHttp directly instead of a
        // presenter.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .init(); // 设置共同沉浸式样式
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("统一实名认证");
    }


    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Each call to initData sends a fresh request and overwrites the three text views on
        // success.
        GetUserInfo();
    }

    private void GetUserInfo(){
        GetUserInfoApi getUserInfoApi=new GetUserInfoApi();
        // The user id stored in PreferencesManager is the only parameter sent.
        getUserInfoApi.setUserSystemId(PreferencesManager.getInstance().getAppUserId());
        EasyHttp.get(AuthenticationResultActivity.this)
                .api(getUserInfoApi)
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                                    // A non-200 body code shows the server message. On 200 the
                                    // verified name and ID number (stored by the profile's status
                                    // check) are shown with the phone. Transport failures go to the
                                    // inherited onFail.
                                    if (data.getCode()!=200){
                                        ToastUtil.showShortToast(data.getMessage());
                                    } else {
                                        mTvRealname.setText(PreferencesManager.getInstance().getRealName());
                                        mTvIdCard.setText(PreferencesManager.getInstance().getIDCode());
                                        mTvPhone.setText(data.getData().getMobile());
                                    }

                                }

                                @Override
                                public void onFail(Exception e) {
                                    super.onFail(e);
                                }
                            });

    }

    private void getUserData() {

    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast("获取用户信息失败，请稍后重试");
    }
}
