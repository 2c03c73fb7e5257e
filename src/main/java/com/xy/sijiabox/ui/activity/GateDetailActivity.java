/*
 * Shows the details of one building entry passed in through intent extras. initViews looks up the
 * views by id, and initData, which uses those fields, sets up the toolbar and fills five text
 * views from the string extras jzname, loudong, dianti, hushi and louceng. A missing or empty
 * extra leaves that view with its layout text. There is neither a presenter nor a view contract.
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

public class GateDetailActivity extends BaseActivity {

    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    private TextView etJZname;
    private TextView etLoudong;
    private TextView etDianti;
    private TextView etHushi;
    private TextView etLouceng;

    /**
     * Both factory methods return null, so this screen runs with no presenter or contract view.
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
    public int getLayoutId() {
        return R.layout.activity_gate_detail;
    }

    @Override
    public void initViews() {

        InitWeight();

    }

    @Override
    public void initData() {
        // Light status-bar text; the toolbar becomes the immersion title bar, with a back arrow
        // that finishes the screen.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("门户信息详情");

        // Each view is set only when its extra is present and non-empty; the extra is read from
        // the intent again for each check and for setText.
        if(getIntent().getStringExtra("jzname") != null && !getIntent().getStringExtra("jzname").equals("")){
            etJZname.setText(getIntent().getStringExtra("jzname"));

        }
        if(getIntent().getStringExtra("loudong") != null && !getIntent().getStringExtra("loudong").equals("")){
            etLoudong.setText(getIntent().getStringExtra("loudong"));

        }
        if(getIntent().getStringExtra("dianti") != null && !getIntent().getStringExtra("dianti").equals("")){
            etDianti.setText(getIntent().getStringExtra("dianti"));

        }
        if(getIntent().getStringExtra("hushi") != null && !getIntent().getStringExtra("hushi").equals("")){
            etHushi.setText(getIntent().getStringExtra("hushi"));

        }
        if(getIntent().getStringExtra("louceng") != null && !getIntent().getStringExtra("louceng").equals("")){
            etLouceng.setText(getIntent().getStringExtra("louceng"));

        }

    }

    @Override
    public void initListeners() {

    }

    /**
     * Must run before initData, which uses mToolbar, mTvTitle and the five detail views found
     * here.
     */
    private void InitWeight() {
        mLayTitle = (LinearLayout) this.findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar) this.findViewById(R.id.mToolbar);
        mIvTitle = (ImageView) this.findViewById(R.id.mIvTitle);
        mTvTitle = (TextView) this.findViewById(R.id.mTvTitle);
        mIvShare = (ImageButton) this.findViewById(R.id.mIvShare);
        mIvRight = (ImageButton) this.findViewById(R.id.mIvRight);
        mTvConfirm = (TextView) this.findViewById(R.id.mTvConfirm);
        etJZname = (TextView) this.findViewById(R.id.et_JZname);
        etLoudong = (TextView) this.findViewById(R.id.et_loudong);
        etDianti = (TextView) this.findViewById(R.id.et_dianti);
        etHushi = (TextView) this.findViewById(R.id.et_hushi);
        etLouceng = (TextView) this.findViewById(R.id.et_louceng);


    }
}
