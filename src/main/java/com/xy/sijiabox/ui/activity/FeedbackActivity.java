/*
 * Collects feedback text and submits it in two chained HTTP calls. On the submit click, a
 * non-blank entry starts a user lookup by the app user id kept in preferences; a code-200 reply
 * hands the user's mobile, id and nickname to the save request, which sends the entered text and
 * finishes the activity on its own code-200 reply. Any other code shows the server message as a
 * toast, and request failures end in this activity's onFail. The support-line click opens a call
 * dialog instead of submitting.
 */
package com.xy.sijiabox.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.FeedBackSaveApi;
import com.xy.sijiabox.api.FeedbackContract;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.dialog.CallPhoneDialogFragment;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.ObservableTransformer;

public class FeedbackActivity extends BaseActivity<FeedbackContract.View, FeedbackContract.Presenter> implements FeedbackContract.View, View.OnClickListener, OnHttpListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mEtContents)
    EditText mEtContents;


    /**
     * Runs the base setup first, then uses the toolbar as the immersion title bar, gives it a back
     * arrow that finishes the activity and sets the title.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("意见反馈");

    }

    /**
     * No presenter is made; submission runs through the EasyHttp calls in this class.
     */
    @Override
    public FeedbackContract.Presenter createPresenter() {
        return null;
    }

    @Override
    public FeedbackContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_setting_feedback;
    }

    @Override
    public void initViews() {

    }


    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ToKF:
                CallPhoneDialogFragment customFragment = new CallPhoneDialogFragment(this);
                customFragment.show(getSupportFragmentManager(), "call");
                break;
            case R.id.mTvSubmit:
                // The text is trimmed only for this check, so input made of spaces alone is
                // rejected with a toast and no request is sent.
                if (TextUtils.isEmpty(mEtContents.getText().toString().trim())) {
                    ToastUtil.showShortToast( "请输入您的意见反馈内容");
                } else {
                    GetUserInfo();

                }
                break;
        }
    }


    /*根据用户id查询用户信息*/
    private void GetUserInfo() {
        // First step of submission: fetches the user record for the stored id, and only a code-200
        // reply moves on to FeedBackSave.
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> result) {
                        if (result.getCode() == 200) {
                            FeedBackSave(result.getData().getMobile() , result.getData().getUserSystemId() ,result.getData().getNickName());
                        } else {
                            ToastUtil.showShortToast(result.getMessage());

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // super.onFail hands the error to the listener given in the constructor,
                        // which is this activity, and its onFail shows the error message.
                        super.onFail(e);

                    }
                });
    }




    /**
     * Second step: the content field is read again here, untrimmed, so leading and trailing spaces
     * are sent along with the user's mobile, id and nickname.
     */
    private  void FeedBackSave(String  mobile ,String uid,String nickname){
        EasyHttp.post(this)
                .api(new FeedBackSaveApi()
                        .setMobile(mobile)
                        .setContent(mEtContents.getText().toString() + "")
                        .setUserSystemId(uid)
                        .setUserName(nickname))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String>  result) {
                        // Only success closes the screen; any other code leaves the text in place
                        // so the user can submit again.
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToast( "感谢您的反馈");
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

    @Override
    public void onSucceed(Object object) {
    }

    /**
     * Contract callback with the same success handling as FeedBackSave: a thank-you toast, then
     * finish.
     */
    @Override
    public void user_create_feedback() {
        ToastUtil.showShortToast("感谢您的反馈");
        finish();
    }

    /**
     * Shows the exception message as a short toast and leaves the screen open.
     */
    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
    }

    @Override
    public void getError(int code) {

    }


    /**
     * Gives the view contract a transformer tied to this activity's lifecycle, taken from the base
     * class.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

}
