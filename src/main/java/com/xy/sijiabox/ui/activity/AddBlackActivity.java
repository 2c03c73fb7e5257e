/*
 * Shows a form for a starred customer (name, phone, address and interest note) and saves it to the
 * server through EasyHttp. The "add" intent extra picks the mode. With "update", the form is
 * pre-filled from extras, edits go out as a PUT keyed by the "id" extra, and the toolbar's right
 * text becomes a delete button. With any other value, a two-request chain runs: a grid lookup
 * built from the "aoiForm" extra must return code 200, and its data string then becomes the boiId
 * of the add request. Every request callback passes failures to this activity's onFail, and a code
 * other than 200 keeps the screen open with the server message.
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
import com.xy.sijiabox.api.AddBlackApi;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.DelBlackApi;
import com.xy.sijiabox.api.UpdateBlackApi;
import com.xy.sijiabox.api.YZGridApi;
import com.xy.sijiabox.bean.SelectCityEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.ToastUtil;

//添加黑名单或者星标客户
public class AddBlackActivity extends BaseActivity implements OnHttpListener {

    private LinearLayout mLayTitle;
    private ImageButton mIvRight;
    private TextView tvComit;
    private ImageButton mIvShare;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private TextView mTvConfirm;
    private EditText etJZname;
    private EditText etNumber;
    private EditText etPhone;
    private EditText etName;
    private EditText etInfo;
    private EditText etAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_black;
    }

    @Override
    public void initViews() {
        // initData dereferences mToolbar, mTvTitle and the edit fields, so these bindings must be
        // in place before it runs.
        InitWeight();
    }

    @Override
    public void initData() {
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1026 is set only on this toolbar arrow; the delete, add and update
                // callbacks all finish without setting a result.
                setResult(1026);
                finish();
            }
        });
        // Default title for add mode; the edit branch below replaces it.
        mTvTitle.setText("添加星标客户");
        // Opened from a row's edit button (DeliveryInfo, add="update"): the form holds the row, and
        // the toolbar's right text deletes it.
        if ("update".equals(getIntent().getStringExtra("add"))) {
            mTvTitle.setText("编辑星标客户");
            // A missing extra gives null, which setText shows as empty text, so an absent value
            // just leaves its field blank.
            etName.setText(getIntent().getStringExtra("name"));
            etPhone.setText(getIntent().getStringExtra("phone"));
            etAddress.setText(getIntent().getStringExtra("address"));
            etInfo.setText(getIntent().getStringExtra("info"));
            mTvConfirm.setText("删除");
            // The id extra is read when the button is tapped; the same extra also keys the PUT in
            // UpdateStation.
            mTvConfirm.setOnClickListener(v -> DeleteBlack(getIntent().getStringExtra("id")));
        }
    }

    private void InitWeight() {
        mLayTitle = (LinearLayout) findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mIvTitle = (ImageView) findViewById(R.id.mIvTitle);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mIvShare = (ImageButton) findViewById(R.id.mIvShare);
        mIvRight = (ImageButton) findViewById(R.id.mIvRight);
        mTvConfirm = (TextView) findViewById(R.id.mTvConfirm);
        etJZname = (EditText) findViewById(R.id.et_JZname);
        etNumber = (EditText) findViewById(R.id.et_number);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etName = (EditText) findViewById(R.id.et_name);
        etInfo = (EditText) findViewById(R.id.et_info);
        tvComit = findViewById(R.id.tv_comit);
        etAddress = (EditText) findViewById(R.id.et_address);

        tvComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加星标用户 必须填写地址 电话 和 姓名
                if (etAddress.getText().toString().equals("")) {
                    ToastUtil.showShortToast("地址不能为空");
                } else if (etPhone.getText().toString().equals("")) {
                    ToastUtil.showShortToast("手机号不能为空");
                } else if (etName.getText().toString().equals("")) {
                    ToastUtil.showShortToast("姓名不能为空");
                } else if ("update".equals(getIntent().getStringExtra("add"))) {
                    UpdateStation(getIntent().getStringExtra("id"));
                } else {
                    //第一步先获取AOIID
                    Gson gson = new Gson();
                    // Add mode needs "aoiForm" to hold a SelectCityEntity as JSON; its eight
                    // location fields become the grid lookup's parameters.
                    SelectCityEntity entity = gson.fromJson(getIntent().getStringExtra("aoiForm"), SelectCityEntity.class);
                    YZGrid(
                            entity.getAoiId(),
                            entity.getAoiName(),
                            entity.getCity(),
                            entity.getCityCode(),
                            entity.getLat(),
                            entity.getLng(),
                            entity.getProvince(),
                            entity.getProvinceCode()
                    );
                }
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view object is used; every request is made directly from this activity.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Sends a DELETE for the given record id. On code 200 the screen closes and "已删除" is shown;
     * finish() only schedules the close, so the toast after it still runs.
     */
    private void DeleteBlack(String id) {
        EasyHttp.delete(this)
                .api(new DelBlackApi(
                        id
                ))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            finish();
                            ToastUtil.showShortToast("已删除");
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // super.onFail hands the exception to the listener given to the callback,
                        // which is this activity, so its onFail shows the message.
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Shared failure path for every request on this screen; shows the exception message as a
        // toast.
        ToastUtil.showShortToast(e.getMessage());
    }

    /**
     * First step of the add flow: posts the AOI location fields with isAndroid "1". On code 200
     * the response data string is passed as the boiId to AddStation; otherwise the server message
     * is shown and nothing is saved.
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
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            AddStation(result.getData());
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

    /**
     * Second request of the add flow. The address sent is the text of etAddress, and etInfo goes as
     * the comment. On code 200 it shows the server message and closes; otherwise the screen stays
     * open.
     */
    private void AddStation(String boiId) {
        // Only YZGrid's code 200 branch calls this, so boiId always comes from that response.
        EasyHttp.post(this)
                .api(new AddBlackApi()
                        //用户地址
                        .setAddress(etAddress.getText().toString())
                        //用户兴趣信息
                        .setComment(etInfo.getText().toString())
                        //用户姓名
                        .setName(etName.getText().toString())
                        //用户电话
                        .setPhone(etPhone.getText().toString())
                        .setBoiId(boiId))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToast(result.getMessage());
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

    /**
     * Edit path: a PUT with the row id from the caller and the boiId taken straight from the
     * "boiId" extra, so no grid lookup is made. Fields are sent as typed, including an empty
     * interest note.
     */
    private void UpdateStation(String id) {
        EasyHttp.put(this)
                .api(new UpdateBlackApi()
                        .setAddress(etAddress.getText().toString())
                        .setComment(etInfo.getText().toString())
                        .setId(id)
                        .setName(etName.getText().toString())
                        .setPhone(etPhone.getText().toString())
                        .setBoiId(getIntent().getStringExtra("boiId")))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToast(result.getMessage());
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


}
