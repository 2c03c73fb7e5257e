/*
 * Startup screen that routes the user at once. It opens MainActivity when the app reports a
 * logged-in session and LoginActivity otherwise, and finishes itself either way, so Back does not
 * return here.
 */
package com.xy.sijiabox.ui.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.activity.login.LoginActivity;
import com.xy.sijiabox.ui.base.BaseActivity;

/**
 * 描述： 启动界面
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initContentViewBefore() {
        // Window features have to be requested before the content view is set, which is why this
        // runs in the pre-content hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
    }

    @Override
    public void initEvents() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (PostApplication.getApp().isLogin()) {
            MainActivity.launchActivity(this.mActivity);
            finish();
        } else {
            LoginActivity.launch(this.mActivity);
            finish();
        }
    }

    @Override
    public void initView() {

    }
}
