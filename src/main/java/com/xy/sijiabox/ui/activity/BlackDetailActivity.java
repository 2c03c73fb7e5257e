/*
 * Shows read-only details of a starred customer that are passed in as intent extras. initViews
 * looks up the views by id in InitWeight. initData then uses those fields, so InitWeight must run
 * first. initData styles the toolbar and copies five string extras into text views. No presenter
 * or contract view is created.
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

public class BlackDetailActivity extends BaseActivity {

    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    private TextView etJZname;
    private TextView etNumber;
    private TextView etPhone;
    private TextView etName;
    private TextView etInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        // Null here and in createView means this screen has no presenter or contract view.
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
        // Uses light status-bar icons and a light back icon on this screen's title bar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                finish();
            }
        });
        mTvTitle.setText("星标客户详情");
        // Each extra is copied only when it is present and non-empty, so missing keys keep the
        // layout's default text; for example, an empty "phone" extra leaves etPhone unchanged.
        if (getIntent().getStringExtra("jzname") != null && !getIntent().getStringExtra("jzname").equals("")) {
            etJZname.setText(getIntent().getStringExtra("jzname"));
        }
        if (getIntent().getStringExtra("number") != null && !getIntent().getStringExtra("number").equals("")) {
            etNumber.setText(getIntent().getStringExtra("number"));
        }
        if (getIntent().getStringExtra("phone") != null && !getIntent().getStringExtra("phone").equals("")) {
            etPhone.setText(getIntent().getStringExtra("phone"));
        }
        if (getIntent().getStringExtra("info") != null && !getIntent().getStringExtra("info").equals("")) {
            etInfo.setText(getIntent().getStringExtra("info"));
        }
        if (getIntent().getStringExtra("name") != null && !getIntent().getStringExtra("name").equals("")) {
            etName.setText(getIntent().getStringExtra("name"));
        }

    }

    @Override
    public void initListeners() {

    }

    /**
     * A missing id leaves its field null, and a widget whose type does not match its cast throws
     * ClassCastException while the screen starts.
     */
    private void InitWeight() {
        mLayTitle = (LinearLayout) findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mIvTitle = (ImageView) findViewById(R.id.mIvTitle);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mIvShare = (ImageButton) findViewById(R.id.mIvShare);
        mIvRight = (ImageButton) findViewById(R.id.mIvRight);
        mTvConfirm = (TextView) findViewById(R.id.mTvConfirm);

        // These are cast as TextView, so the customer details are shown but cannot be edited.
        etJZname = (TextView) findViewById(R.id.et_JZname);
        etNumber = (TextView) findViewById(R.id.et_number);
        etPhone = (TextView) findViewById(R.id.et_phone);
        etName = (TextView) findViewById(R.id.et_name);
        etInfo = (TextView) findViewById(R.id.et_info);

    }
}
