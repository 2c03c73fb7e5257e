/*
 * Shows a form for adding a station or editing an existing one, chosen by whether the "add" intent
 * extra equals "update". Editing pre-fills the fields from extras and sends one PUT through
 * UpdateStationApi with the "id" and "boiId" extras. Adding takes two requests: the "aoiForm"
 * extra is parsed from JSON into a SelectCityEntity and posted through YZGridApi, and the data
 * string of that reply becomes the boiId of the AddStationApi post. Both paths first require all
 * five fields to be non-empty, and both close the screen on a code-200 reply.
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
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.AddStationApi;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.UpdateStationApi;
import com.xy.sijiabox.api.YZGridApi;
import com.xy.sijiabox.bean.SelectCityEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.ToastUtil;

public class AddStationActivity extends BaseActivity implements OnHttpListener {
    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    private EditText etNumber, etStation, etAdress, etName, etPhone;
    private TextView tvComit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_station;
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

    /**
     * Runs after initViews, as it uses mToolbar and the edit fields that InitWeight binds; the
     * toolbar setup lives here rather than in InitWeight.
     */
    @Override
    public void initData() {
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this back path sets result code 1026; closing after a successful add or
                // update sets no result.
                AddStationActivity.this.setResult(1026);
                finish();
            }
        });
        mTvTitle.setText("添加驿站");

        // The intent must carry an "add" extra, as equals is called on it directly; the same check
        // in the submit handler picks update versus add.
        if (getIntent().getStringExtra("add").equals("update")) {
            // Each extra is copied only when present and non-empty, so a missing value leaves that
            // field as the layout defines it.
            if (getIntent().getStringExtra("station") != null && !getIntent().getStringExtra("station").equals("")) {
                etStation.setText(getIntent().getStringExtra("station"));
            }
            if (getIntent().getStringExtra("address") != null && !getIntent().getStringExtra("address").equals("")) {
                etAdress.setText(getIntent().getStringExtra("address"));
            }
            if (getIntent().getStringExtra("name") != null && !getIntent().getStringExtra("name").equals("")) {
                etName.setText(getIntent().getStringExtra("name"));
            }
            if (getIntent().getStringExtra("phone") != null && !getIntent().getStringExtra("phone").equals("")) {
                etPhone.setText(getIntent().getStringExtra("phone"));
            }
            if (getIntent().getStringExtra("number") != null && !getIntent().getStringExtra("number").equals("")) {
                etNumber.setText(getIntent().getStringExtra("number"));
            }
        }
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
        etNumber = (EditText) findViewById(R.id.et_number);
        etStation = (EditText) findViewById(R.id.et_station);
        etAdress = (EditText) findViewById(R.id.et_adress);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvComit = (TextView) findViewById(R.id.tv_comit);
        tvComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in field order and stop at the first empty one, so there is one toast
                // per tap. Only when all five are filled does the mode decide between
                // UpdateStation and the two-step add.
                if (etNumber.getText().toString().equals("")) {
                    ToastUtil.showShortToast("编号不能为空");
                } else if (etStation.getText().toString().equals("")) {
                    ToastUtil.showShortToast("驿站名称不能为空");
                } else if (etAdress.getText().toString().equals("")) {
                    ToastUtil.showShortToast("详细地址不能为空");
                } else if (etName.getText().toString().equals("")) {
                    ToastUtil.showShortToast("负责人不能为空");
                } else if (etPhone.getText().toString().equals("")) {
                    ToastUtil.showShortToast("手机号码不能为空");
                } else if (getIntent().getStringExtra("add").equals("update")) {
                    UpdateStation(getIntent().getStringExtra("id"));
                } else {
                    Gson gson = new Gson();
                    // Parsed only on the add path; the "aoiForm" extra must hold JSON that maps
                    // onto SelectCityEntity, since its getters are called on the result directly.
                    SelectCityEntity sdEntity = gson.fromJson(getIntent().getStringExtra("aoiForm"), SelectCityEntity.class);
                    YZGrid(sdEntity.getAoiId(), sdEntity.getAoiName(), sdEntity.getCity(), sdEntity.getCityCode(), sdEntity.getLat(), sdEntity.getLng(), sdEntity.getProvince(), sdEntity.getProvinceCode());
                }

            }
        });
    }

    /**
     * First step of adding: posts the area fields from the parsed SelectCityEntity and, on code
     * 200, passes the reply's data string on to AddStation, so a failed or non-200 first step
     * means no station request is sent. Example: a reply with code 200 and data "X" leads to
     * AddStation("X"), which sends "X" as the boiId.
     */
    private void YZGrid(String aoiId, String aoiName, String city, String cityCode, String lat, String lng, String province, String provinceCode) {
        EasyHttp.post(this)
                .api(new YZGridApi()
                        .setAoiId(aoiId)
                        .setAoiName(aoiName)
                        .setCity(city)
                        .setCityCode(cityCode)
                        .setLat(lat)
                        .setLng(lng)
                        .setProvince(province)
                        .setProvinceCode(provinceCode)
                        .setIsAndroid("1")
                )
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            AddStation(data.getData());
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });


    }

    /**
     * Second step of adding; it reads the fields at send time, trimmed, so edits made while YZGrid
     * was in flight are what get sent.
     */
    private void AddStation(String boiId) {

        EasyHttp.post(this)
                .api(new AddStationApi()
                        .setAddress(etAdress.getText().toString().trim())
                        .setBoiId(boiId)
                        .setContractName(etName.getText().toString().trim())
                        .setContractPhone(etPhone.getText().toString().trim())
                        .setAddressNo(etNumber.getText().toString().trim())
                        .setPointName(etStation.getText().toString().trim())
                )
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Same outcome handling as UpdateStation: code 200 shows the server
                        // message and closes, while any other code shows it and stays open.
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast(data.getMessage());
                            finish();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // super.onFail passes the exception to this activity's onFail, which shows
                        // its message.
                        super.onFail(e);

                    }
                });
    }

    /**
     * Edit path: one PUT keyed by id, with boiId taken unchanged from the intent rather than from
     * a new YZGrid call.
     */
    private void UpdateStation(String id) {

        EasyHttp.put(this)
                .api(new UpdateStationApi()
                        .setId(id)
                        .setAddress(etAdress.getText().toString().trim())
                        .setBoiId(getIntent().getStringExtra("boiId"))
                        .setContractName(etName.getText().toString().trim())
                        .setContractPhone(etPhone.getText().toString().trim())
                        .setAddressNo(etNumber.getText().toString().trim())
                        .setPointName(etStation.getText().toString().trim())
                )
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast(data.getMessage());
                            finish();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }

    /**
     * onSucceed does nothing; results arrive through the HttpCallback instances, which forward
     * failures to onFail.
     */
    @Override
    public void onSucceed(Object data) {

    }

    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
    }
}
