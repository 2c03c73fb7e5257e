/*
 * Settings screen that shows the installed version name and routes each row tap to its action. The
 * feedback row needs a stored phone number; without one, the user is sent to the binding screen.
 * The clear row wipes cached data and confirms with a toast. Two rows open fixed pages in the
 * in-app web view, and the version row passes this activity to PostManage.appVersion.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.xy.sijiabox.R;
import com.xy.sijiabox.util.DataCleanManager;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

/**
 * 设置中心
 */
public class XGSettiongActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView imgBack;
    private RelativeLayout rlMessage;
    private RelativeLayout rlClear;
    private RelativeLayout rlGz;
    private RelativeLayout rlVisble;
    private TextView tvVisble;
    private RelativeLayout rlAbout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xgsettiong);
        ImmersionBar.with(this)
                .statusBarColor("#FF7A15")
                .statusBarDarkFont(false, 0.2f)
                .init();
        InitWeight();
    }

    private void InitWeight() {
        imgBack = findViewById(R.id.img_back);
        rlMessage = findViewById(R.id.rl_message);
        rlClear = findViewById(R.id.rl_clear);
        rlGz = findViewById(R.id.rl_gz);
        rlVisble = findViewById(R.id.rl_visble);
        tvVisble = findViewById(R.id.tv_Visble);
        rlAbout = findViewById(R.id.rl_about);
        // Set once at startup; an empty string is shown if the package lookup failed.
        tvVisble.setText(getVersionName());
        imgBack.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        rlGz.setOnClickListener(this);
        rlVisble.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_message:
                // A null or empty stored phone counts as not bound. The phone is read from
                // preferences at tap time, so a user who binds a number and returns gets the
                // feedback screen on the next tap.
                if (PreferencesManager.getInstance().getUserPhone() == null || PreferencesManager.getInstance().getUserPhone().equals("")) {
                    startActivity(new Intent(XGSettiongActivity.this, BindingActivity.class));

                } else {
                    startActivity(new Intent(XGSettiongActivity.this, FeedbackActivity.class));
                }
                break;
            case R.id.rl_clear:
                // Clearing runs on the click thread, and the success toast is shown as soon as the
                // call returns, without checking any result.
                DataCleanManager.clearAllCache(XGSettiongActivity.this);
                ToastUtil.showShortToast("缓存清理成功!");
                break;
            case R.id.rl_gz:
                // The web view reads the page address from the "url" extra.
                startActivity(new Intent(XGSettiongActivity.this, MyWebViewActivity.class).putExtra("url", "https://app.example/privacy-clause-1"));
                break;

            case R.id.rl_visble:
                PostManage.shareInstance().appVersion(XGSettiongActivity.this);
                break;

            case R.id.rl_about:
                startActivity(new Intent(XGSettiongActivity.this, MyWebViewActivity.class).putExtra("url", "https://app.example/about-us-1"));
                break;
        }
    }


    private String getVersionName() {
        String version = "";
        try {
            PackageManager manager = getPackageManager();
            // Flags of 0 request only basic package info, which is enough for versionName.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

}
