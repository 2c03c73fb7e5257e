/*
 * Shows a form for a household door entry (building name, building number, elevator, unit and
 * floor) and saves it through EasyHttp. The "add" extra must be present. When it is "update",
 * non-empty extras pre-fill the form and the save is an edit keyed by the "id" extra. For any
 * other value, the AOI location parsed from the "aoiForm" extra is first posted to the grid
 * service, and only on code 200 is the new entry posted. Both save requests send the "cid" extra
 * as the community id and derive the elevator flag from the elevator text. A code other than 200
 * keeps the form open with the server message.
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
import com.xy.sijiabox.api.AddMHApi;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.UpdateMHApi;
import com.xy.sijiabox.api.YZGridApi;
import com.xy.sijiabox.bean.SelectCityEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.ToastUtil;

//添加门户信息
public class AddGateActivity extends BaseActivity implements OnHttpListener {

    private LinearLayout mLayTitle;
    private ImageButton mIvRight;
    private TextView tvComit;
    private ImageButton mIvShare;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private TextView mTvConfirm;
    private EditText etJZname;
    private EditText etLoudong;
    private EditText etDianti;
    private EditText etHushi;
    private EditText etLouceng;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_gate;
    }

    @Override
    public void initViews() {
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
                // Closes with no result set.
                finish();
            }
        });
        // The title stays "添加门户信息" in edit mode too; only the fields change.
        mTvTitle.setText("添加门户信息");

        //填充输入框
        if (getIntent().getStringExtra("add").equals("update")) {
            //修改进入 显示已有信息
            if (getIntent().getStringExtra("jzname") != null && !getIntent().getStringExtra("jzname").equals("")) {
                // Each field is filled only when its extra is non-null and non-empty, so a blank
                // extra keeps the layout's default text.
                etJZname.setText(getIntent().getStringExtra("jzname"));
            }
            if (getIntent().getStringExtra("loudong") != null && !getIntent().getStringExtra("loudong").equals("")) {
                etLoudong.setText(getIntent().getStringExtra("loudong"));
            }
            if (getIntent().getStringExtra("dianti") != null && !getIntent().getStringExtra("dianti").equals("")) {
                etDianti.setText(getIntent().getStringExtra("dianti"));
            }
            if (getIntent().getStringExtra("hushi") != null && !getIntent().getStringExtra("hushi").equals("")) {
                etHushi.setText(getIntent().getStringExtra("hushi"));
            }
            if (getIntent().getStringExtra("louceng") != null && !getIntent().getStringExtra("louceng").equals("")) {
                etLouceng.setText(getIntent().getStringExtra("louceng"));
            }
        }

    }

    /**
     * Binds views and attaches the submit listener; initData reads these fields, so binding must
     * happen first.
     */
    private void InitWeight() {
        mLayTitle = (LinearLayout) findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mIvTitle = (ImageView) findViewById(R.id.mIvTitle);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mIvShare = (ImageButton) findViewById(R.id.mIvShare);
        mIvRight = (ImageButton) findViewById(R.id.mIvRight);
        mTvConfirm = (TextView) findViewById(R.id.mTvConfirm);

        etJZname = (EditText) findViewById(R.id.et_JZname);
        etLoudong = (EditText) findViewById(R.id.et_loudong);
        etDianti = (EditText) findViewById(R.id.et_dianti);
        etHushi = (EditText) findViewById(R.id.et_hushi);
        etLouceng = (EditText) findViewById(R.id.et_louceng);

        tvComit = (TextView) findViewById(R.id.tv_comit);
        tvComit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.先判断是否填写必填信息
                if (etJZname.getText().toString().equals("")) {

                    // Required fields are checked in this order: building name, building number,
                    // unit. Elevator and floor may be left empty. With the name filled and both
                    // others blank, only "楼栋不能为空" appears.
                    ToastUtil.showShortToast("建筑名称不能为空");

                } else if (etLoudong.getText().toString().equals("")) {

                    ToastUtil.showShortToast("楼栋不能为空");

                } else if (etHushi.getText().toString().equals("")) {

                    ToastUtil.showShortToast("户室不能为空");

                } else {
                    //信息填写完整 可以提交，如果是修改，则修改 否则走创建流程
                    if (getIntent().getStringExtra("add").equals("update")) {
                        //修改
                        UpdateStation(getIntent().getStringExtra("id"));
                    } else {
                        //创建
                        //第一步先获取AOIID
                        Gson gson = new Gson();
                        // Add mode needs "aoiForm" to hold a SelectCityEntity as JSON. Gson
                        // returns null for a missing extra, and the getters on the next call would
                        // then throw.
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

            }
        });

    }

    @Override
    public void initListeners() {

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view object is used; requests are made directly here.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }


    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Shows the failure message from any of the three requests on this screen.
        ToastUtil.showShortToast(e.getMessage());
    }

    /**
     * Posts the AOI location with isAndroid "1" as the first step of adding. Only the response
     * code is used here; the data string it returns is not passed to AddStation.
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
                        // Code 200 from the grid service is the only gate for saving; other codes
                        // show the message and stop the flow.
                        if (result.getCode() == 200) {

                            //添加成功
                            AddStation();

                        } else {

                            //添加失败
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
     * Second step of the add flow, reached only from YZGrid's code 200 branch. Sends floor,
     * building number and unit as typed; on code 200 it shows the server message and closes.
     */
    private void AddStation() {
        // hasElevator is derived from the elevator field: an empty field or one starting with "无" (as
        // "无电梯" from GateMessageActivity) gives "0", and any other text gives "1". The building
        // name is sent as the comment.
        EasyHttp.post(this)
                .api(new AddMHApi()
                        .setBuildingLayer(etLouceng.getText().toString())
                        .setBuildingNo(etLoudong.getText().toString())
                        .setLayerDoor(etHushi.getText().toString())
                        .setCommunityId(getIntent().getStringExtra("cid"))
                        //是否有电梯 1.有 0.无
                        .setHasElevator(etDianti.getText().toString().equals("") || etDianti.getText().toString().startsWith("无") ? "0" : "1")
                        .setComment(etJZname.getText().toString())
                )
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
                        // Hands the failure to this activity's onFail, which shows the exception
                        // message.
                        super.onFail(e);
                    }
                });
    }

    /**
     * Edit path with no grid lookup. The parameter cid receives the "id" extra and is sent as the
     * record id, while the community id is read from the "cid" extra. For example, "有电梯" gives
     * hasElevator "1" and "无" gives "0". " 无电梯" with a leading space gives "1", since startsWith
     * checks the first character as typed.
     */
    private void UpdateStation(String cid) {
        EasyHttp.post(this)
                .api(new UpdateMHApi()
                        .setId(cid)
                        .setBuildingLayer(etLouceng.getText().toString())
                        .setBuildingNo(etLoudong.getText().toString())
                        .setLayerDoor(etHushi.getText().toString())
                        .setCommunityId(getIntent().getStringExtra("cid"))
                        //是否有电梯 1.有 0.无
                        .setHasElevator(etDianti.getText().toString().equals("") || etDianti.getText().toString().startsWith("无") ? "0" : "1")
                        .setComment(etJZname.getText().toString())
                )
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Same outcome handling as AddStation: on 200 it shows the message and
                        // closes, otherwise it shows the message and stays open.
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
