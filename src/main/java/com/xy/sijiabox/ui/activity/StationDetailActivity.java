/*
 * Read-only detail view of one station. It binds the title bar and five text fields, then fills
 * them from the "station", "address", "name", "phone" and "number" extras that StationActivity
 * sends. Each field is set only when its extra is non-null and non-empty; otherwise the layout's
 * own text stays.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

public class StationDetailActivity extends BaseActivity {
    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    private TextView etNumber;
    private TextView etStation;
    private TextView etAdress;
    private TextView etName;//联系人
    private TextView etPhone;//联系电话

    @Override
    public void initViews() {
        // Binds the views. initData relies on these fields already being set when it runs.
        InitWeight();
    }

    @Override
    public void initData() {
        // ImmersionBar fits the toolbar below the status bar and uses light status-bar text.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1026);
                finish();
            }
        });
        mTvTitle.setText("驿站详情");

        // Each extra is read again on every check, so null is tested before equals to avoid
        // calling it on a missing extra.
        if(getIntent().getStringExtra("station")!=null&&!getIntent().getStringExtra("station").equals("")){
            etStation.setText(getIntent().getStringExtra("station"));
        }

        if(getIntent().getStringExtra("address")!=null&&!getIntent().getStringExtra("address").equals("")){
            etAdress.setText(getIntent().getStringExtra("address"));
        }

        if(getIntent().getStringExtra("name")!=null&&!getIntent().getStringExtra("name").equals("")){
            etName.setText(getIntent().getStringExtra("name"));
        }

        if(getIntent().getStringExtra("phone")!=null&&!getIntent().getStringExtra("phone").equals("")){
            etPhone.setText(getIntent().getStringExtra("phone"));
        }

        if(getIntent().getStringExtra("number")!=null&&!getIntent().getStringExtra("number").equals("")){
            etNumber.setText(getIntent().getStringExtra("number"));
        }
    }

    private void InitWeight() {
        mLayTitle = findViewById(R.id.mLayTitle);
        mToolbar = findViewById(R.id.mToolbar);
        mIvTitle = findViewById(R.id.mIvTitle);
        mTvTitle = findViewById(R.id.mTvTitle);
        mIvShare = findViewById(R.id.mIvShare);
        mIvRight = findViewById(R.id.mIvRight);
        mTvConfirm = findViewById(R.id.mTvConfirm);
        etNumber = findViewById(R.id.et_number);
        etStation = findViewById(R.id.et_station);
        etAdress = findViewById(R.id.et_adress);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);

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
    public int getLayoutId() {
        return R.layout.activity_station_detail;
    }

    @Override
    public void initListeners() {

    }
}
