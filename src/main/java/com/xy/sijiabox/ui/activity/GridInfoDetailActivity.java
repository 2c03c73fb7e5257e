/*
 * Shows a grid's basic details, which arrive as string extras on the launching Intent, in
 * read-only text views. The edit action sends those displayed values on to UpdateGridInfoActivity.
 * The screen closes itself when an EventBus message with the refresh text arrives. initData reads
 * views that InitWeight binds, so it depends on initViews having run before it.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GridInfoDetailActivity extends BaseActivity {
    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    /**
     * The eight value views. Their current text, not the original extras, is what the edit screen
     * receives, so a field whose extra was blank sends whatever text the layout gave it.
     */
    private TextView etThreenum,etChengben,etStatus,etPeoplenum,etKdorder,etHsorder,etGui;
    private TextView etAddress;

    @Override
    public void initData() {
        // Registration is paired with the unregister in onDestroy. Without that pairing, the
        // default bus would keep delivering to, and holding, a finished activity.
        EventBus.getDefault().register(this);
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false,0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);

        // The toolbar's confirm slot is reused as a white "编辑" (edit) button instead of a confirm
        // action.
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setTextColor(Color.parseColor("#ffffff"));
        mTvConfirm.setText("编辑");

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GridInfoDetailActivity.this, UpdateGridInfoActivity.class);
                Bundle bundle = new Bundle();
                // Keys mirror the extras this screen reads below ("three", "chengben", …). The
                // edit screen can therefore read them under the same names that this screen
                // expects.
                bundle.putString("three", etThreenum.getText().toString());
                bundle.putString("chengben", etChengben.getText().toString());
                bundle.putString("status", etStatus.getText().toString());
                bundle.putString("num", etPeoplenum.getText().toString());
                bundle.putString("kdorder", etKdorder.getText().toString());
                bundle.putString("hsorder", etHsorder.getText().toString());
                bundle.putString("gui", etGui.getText().toString());
                bundle.putString("address", etAddress.getText().toString());
                // aoiForm and boiId are not shown on this screen. They are copied straight from
                // the incoming Intent, and each is null if the launcher did not supply it.
                bundle.putString("aoiForm", getIntent().getStringExtra("aoiForm"));
                bundle.putString("boiId", getIntent().getStringExtra("boiId"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("基础信息");
        // Each extra replaces the layout's text only when it is present and non-empty. For
        // example, a missing "three" gives null and an extra of "" fails the equals check; in both
        // cases the view keeps its layout text.
        if (getIntent().getStringExtra("three") != null && !getIntent().getStringExtra("three").equals("")) {
            etThreenum.setText(getIntent().getStringExtra("three"));
        }
        if (getIntent().getStringExtra("chengben") != null && !getIntent().getStringExtra("chengben").equals("")){
            etChengben.setText(getIntent().getStringExtra("chengben"));
        }
        if (getIntent().getStringExtra("status") != null && !getIntent().getStringExtra("status").equals("")) {
            etStatus.setText(getIntent().getStringExtra("status"));
        }
        if (getIntent().getStringExtra("num") != null && !getIntent().getStringExtra("num").equals("")) {
            etPeoplenum.setText(getIntent().getStringExtra("num"));
        }
        if (getIntent().getStringExtra("kdorder") != null && !getIntent().getStringExtra("kdorder").equals("")) {
            etKdorder.setText(getIntent().getStringExtra("kdorder"));
        }
        if (getIntent().getStringExtra("hsorder") != null && !getIntent().getStringExtra("hsorder").equals("")) {
            etHsorder.setText(getIntent().getStringExtra("hsorder"));
        }
        if (getIntent().getStringExtra("gui") != null && !getIntent().getStringExtra("gui").equals("")) {
            etGui.setText(getIntent().getStringExtra("gui"));
        }
        if (getIntent().getStringExtra("address") != null && !getIntent().getStringExtra("address").equals("")) {
            etAddress.setText(getIntent().getStringExtra("address"));
        }
    }

    /**
     * Binds every view field by id. It must finish before initData touches mToolbar, mTvConfirm or
     * the value views.
     */
    private void InitWeight() {
        mLayTitle=(LinearLayout)findViewById(R.id.mLayTitle);
        mToolbar=(Toolbar)findViewById(R.id.mToolbar);
        mIvTitle=(ImageView)findViewById(R.id.mIvTitle);
        mTvTitle=(TextView)findViewById(R.id.mTvTitle);
        mIvShare=(ImageButton)findViewById(R.id.mIvShare);
        mIvRight=(ImageButton)findViewById(R.id.mIvRight);
        mTvConfirm=(TextView)findViewById(R.id.mTvConfirm);
        etThreenum=(TextView)findViewById(R.id.et_threenum);
        etChengben=(TextView)findViewById(R.id.et_chengben);
        etStatus=(TextView)findViewById(R.id.et_status);
        etPeoplenum=(TextView)findViewById(R.id.et_peoplenum);
        etKdorder=(TextView)findViewById(R.id.et_kdorder);
        etHsorder=(TextView)findViewById(R.id.et_hsorder);
        etGui=(TextView)findViewById(R.id.et_gui);
        etAddress=(TextView)findViewById(R.id.et_address);
    }

    @Override
    public void initViews() {
        InitWeight();
    }

    @Override
    public void initListeners() {

    }

    /**
     * Returns null for both createView and createPresenter, so this screen hands no view or
     * presenter to the base class.
     */
    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_grid_info_detail;
    }

    /**
     * Runs on the main thread. Only a message whose text equals "刷新基础信息" closes the screen; any
     * other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageEntity event) {
        //在主线程中执行
        if (event.getMsg().equals("刷新基础信息")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering after super.onDestroy ends delivery to this instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
