/*
 * Edits one grid area's basic figures. Eight text fields are prefilled from intent extras, checked
 * to be non-empty on submit, and posted to the server together with two area ids. One id comes
 * from the aoiId inside a JSON "aoiForm" extra, the other from a "boiId" extra. On a 200 reply the
 * screen closes and posts a refresh event over EventBus; the server's message is shown either way.
 * initData relies on views bound in initViews, so it must run after it.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.UpdateGridInfoApi;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.bean.SelectCityEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class UpdateGridInfoActivity extends BaseActivity implements OnHttpListener {

    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    private EditText etThreenum;
    private EditText etChengben;
    private EditText etStatus;
    private EditText etPeoplenum;
    private EditText etKdorder;
    private EditText etHsorder;
    private EditText etGui;
    private EditText etAddress;
    private ImageView mIvTitle;
    private TextView tvComit;

    @Override
    public void initViews() {
        InitWeight();
    }

    @Override
    public void initData() {
        // mToolbar must already be bound by InitWeight, or the status-bar and navigation setup get
        // null.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("编辑基础信息");
        // Each extra is copied only when present and non-empty; otherwise the field keeps its
        // layout text. All eight keys must match the ones the caller puts.
        if (getIntent().getStringExtra("three") != null && !getIntent().getStringExtra("three").equals("")) {
            etThreenum.setText(getIntent().getStringExtra("three"));
        }
        if (getIntent().getStringExtra("chengben") != null && !getIntent().getStringExtra("chengben").equals("")) {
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
     * Nothing to register here; the submit click is wired in InitWeight.
     */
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
        etThreenum = (EditText) findViewById(R.id.et_threenum);
        etChengben = (EditText) findViewById(R.id.et_chengben);
        etStatus = (EditText) findViewById(R.id.et_status);
        etPeoplenum = (EditText) findViewById(R.id.et_peoplenum);
        etKdorder = (EditText) findViewById(R.id.et_kdorder);
        etHsorder = (EditText) findViewById(R.id.et_hsorder);
        etGui = (EditText) findViewById(R.id.et_gui);
        etAddress = (EditText) findViewById(R.id.et_address);
        tvComit = (TextView) findViewById(R.id.tv_comit);
        tvComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked top to bottom, and only the first empty one is reported. A
                // field holding only spaces counts as filled.
                if (etThreenum.getText().toString().equals("")) {
                    ToastUtil.showShortToast("三段码不能为空");
                } else if (etChengben.getText().toString().equals("")) {
                    ToastUtil.showShortToast("配送成本不能为空");
                } else if (etStatus.getText().toString().equals("")) {
                    ToastUtil.showShortToast("设施情况不能为空");
                } else if (etPeoplenum.getText().toString().equals("")) {
                    ToastUtil.showShortToast("人口基数不能为空");
                } else if (etKdorder.getText().toString().equals("")) {
                    ToastUtil.showShortToast("快递订单不能为空");
                } else if (etHsorder.getText().toString().equals("")) {
                    ToastUtil.showShortToast("回收订单不能为空");
                } else if (etGui.getText().toString().equals("")) {
                    ToastUtil.showShortToast("智能柜数量不能为空");
                } else if (etAddress.getText().toString().equals("")) {
                    ToastUtil.showShortToast("地址信息不能为空");
                } else {
                    // The extra is parsed only after all fields pass. It must hold JSON for
                    // SelectCityEntity, whose aoiId becomes the area id sent.
                    SelectCityEntity bean = new Gson().fromJson(getIntent().getStringExtra("aoiForm"), SelectCityEntity.class);
                    UpdateStation(bean.getAoiId());
                }
            }
        });
    }

    /**
     * Sends every field's current text unconverted, so numbers travel as strings, for example "12"
     * for the cabinet count.
     */
    public void UpdateStation(String station) {
        ((PostRequest) EasyHttp.post(this)
                .api(new UpdateGridInfoApi()
                        .setAoiId(station)
                        .setBoiId(getIntent().getStringExtra("boiId"))
                        .setOrderCount(etKdorder.getText().toString())
                        .setAddress(etAddress.getText().toString())
                        .setDeliveryCost(etChengben.getText().toString())
                        .setFacility(etStatus.getText().toString())
                        .setPopulation(etPeoplenum.getText().toString())
                        .setCabinetCount(etGui.getText().toString())
                        .setRecycleCount(etHsorder.getText().toString())
                        .setThreeCode(etThreenum.getText().toString())
                )
        ).request(new HttpCallback<HttpData<String>>(this) {

            @Override
            public void onSucceed(HttpData<String> data) {
                if (data.getCode() == 200) {
                    // finish() only schedules closing, so the event below is still posted for any
                    // subscriber listening for that text.
                    finish();
                    EventBus.getDefault().post(new EventMessageEntity("刷新基础信息"));
                }
                // This runs for both success and error codes, so the server's message is always
                // shown.
                ToastUtil.showShortToast(data.getMessage());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    public void onSucceed(Object result) {

    }

    /**
     * Shows the exception message when a request that has this activity as its listener fails.
     */
    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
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
        return R.layout.activity_update_grid_info;
    }
}
