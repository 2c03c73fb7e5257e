/*
 * Lets a station user add a customer record, or view and edit an existing one, choosing the mode
 * from the "id" extra: zero means add, and any other value loads that record from the server. Form
 * state lives in the bound views plus mProvince, mCity and mDistrict from the region picker and
 * sendType from the delivery-type dialog. requestInfo fills all of these from the server model, so
 * an untouched form still passes validation. setType switches between show, edit and add modes by
 * enabling or disabling the form views, and the right title button toggles between show and edit.
 * The confirm button runs checkTool, then posts the resulting map as JSON to the save or the
 * update endpoint, depending on the mode.
 */
package com.xy.sijiabox.ui.activity.custommanage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.suke.widget.SwitchButton;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.weight.dialog.CustomListDialog;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.custommanage.CustomManageBean;
import com.xy.sijiabox.ui.adapter.print.PrintSizeAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.JudgeUtil;
import com.xy.sijiabox.util.ToastUtils;
import com.xy.sijiabox.util.cityxml.CityXmlPraserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomAddActivity extends BaseActivity {

    @BindView(R.id.post_custom_userName_edit)
    EditText post_custom_userName_edit;
    @BindView(R.id.post_custom_userMobile_edit)
    EditText post_custom_userMobile_edit;
    @BindView(R.id.post_custom_location_edit)
    EditText post_custom_location_edit;
    @BindView(R.id.post_custom_comment_edit)
    EditText post_custom_comment_edit;
    @BindView(R.id.post_custom_type_name)
    TextView post_station_type_name;
    @BindView(R.id.post_custom_city_name)
    TextView post_custom_city_name;
    @BindView(R.id.post_custom_star)
    SwitchButton post_custom_star;

    @BindView(R.id.post_confirm)
    Button post_confirm;


    /**
     * Parsed once in initView and handed to a new picker config on every showCity call.
     */
    public List<CustomCityData> dataList;
    /**
     * The three region selections are set either by the picker listener or rebuilt from the loaded
     * record; checkTool rejects the form unless all three are non-null.
     */
    private CustomCityData mProvince;
    private CustomCityData mCity;
    private CustomCityData mDistrict;
    private CustomCityPicker mPicker;
    /**
     * Reassigned on every showBrandDialog call; the item listener dismisses whichever dialog was
     * created most recently.
     */
    private CustomListDialog brandDialog;
    private List<String> typeList;
    private Map<String, Integer> typeInfo;

    private CustomManageBean model;
    /**
     * Zero in add mode; otherwise the record to load and, on update, the "id" value sent to the
     * server.
     */
    private Integer id;
    private String type;
    /**
     * Delivery preference code 1, 2 or 3 from getTypeInfo, or copied from the loaded record; null
     * or 0 fails validation.
     */
    private Integer sendType;

    /**
     * The three mode values kept in type. Show disables the form, while edit and add enable it and
     * decide which endpoint confirmAction calls.
     */
    public static final String CUSTOM_TYPE_SHOW = "CUSTOM_TYPE_SHOW";
    public static final String CUSTOM_TYPE_EDIT_SHOW = "CUSTOM_TYPE_EDIT_SHOW";
    public static final String CUSTOM_TYPE_ADD = "CUSTOM_TYPE_ADD";
    /**
     * Toggled by the right title button and reset to false after each successful reload, so the
     * next tap always enters edit mode.
     */
    public boolean edit = false;

    /**
     * An id of 0 opens the empty add form; any other id opens that record for viewing.
     */
    public static void startActivity(Activity activity, Integer id) {
        Intent intent = new Intent(activity, CustomAddActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_custom_add;
    }

    @Override
    public void initView() {
        // getIntExtra falls back to 0 when the extra is absent, which selects add mode.
        id = getIntent().getIntExtra("id",0);
        if(id == null || id == 0){
            initTitle("客户添加");
            setType(CUSTOM_TYPE_ADD);
        }else{
            // Until the record arrives type stays null, which confirmAction treats like show mode;
            // requestInfo switches to show mode once the data is in place.
            initTitle("客户详情","编辑");
            setUpRightBtn();
            requestInfo();
        }
        //重置状态栏颜色
        ImmersionBar.with(this)
                .statusBarColorInt(Color.parseColor("#ffffff"))
                .statusBarDarkFont(true, 0.2f)
                .init();

        //解析省市区数据
        dataList = CityXmlPraserUtils.parserLocation(this);
        // Created once here and reconfigured on each showCity call.
        mPicker = new CustomCityPicker(this);
    }

    /**
     * Disabling the views also stops the type and region TextViews from performing clicks, so
     * their pickers cannot open in show mode. The confirm button is made invisible rather than
     * gone, so the layout keeps its space.
     */
    public void setType(String type) {
        this.type = type;
        if(type.equals(CUSTOM_TYPE_SHOW)){
            enableAction(getViewList(),false);
        }else{
            enableAction(getViewList(),true);
        }
        post_confirm.setVisibility(type == CUSTOM_TYPE_SHOW ? View.INVISIBLE : View.VISIBLE);
    }

    public String getType() {
        return type;
    }

    public void enableAction(List<View> list,boolean enabled){
        for (View view: list) {
            view.setEnabled(enabled);
        }
    }

    public List<View> ViewList;
    /**
     * Built on the first call and cached, so it holds the views that were bound at that moment.
     * The confirm button is left out because setType controls it through visibility instead.
     */
    public List<View> getViewList(){
        if(ViewList == null){
            ViewList = new ArrayList<>();
            ViewList.add(post_custom_userName_edit);
            ViewList.add(post_custom_userMobile_edit);
            ViewList.add(post_custom_location_edit);
            ViewList.add(post_custom_comment_edit);
            ViewList.add(post_station_type_name);
            ViewList.add(post_custom_city_name);
            ViewList.add(post_custom_star);
        }
        return ViewList;
    }

    @Override
    public void initEvents() {
        // One shared OnClick dispatcher handles all three clickable views by their ids.
        setListeners(post_station_type_name);
        setListeners(post_custom_city_name);
        setListeners(post_confirm);
    }

    public void setUpRightBtn(){
        // Each tap flips edit: true shows the cancel label and enables the fields in edit mode,
        // while false restores the edit label and returns to show mode.
        mRightTitle.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit = !edit;
                if(edit){
                    mRightTitle.setText("取消");
                    setType(CUSTOM_TYPE_EDIT_SHOW);
                }else{
                    mRightTitle.setText("编辑");
                    setType(CUSTOM_TYPE_SHOW);
                }
            }
        });
    }

    private void setListeners(View view) {
        OnClick listener = new OnClick();
        view.setOnClickListener(listener);
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks from views with any other id fall through and do nothing.
            switch (v.getId()) {
                case R.id.post_custom_type_name:
                    showBrandDialog();
                    break;
                case R.id.post_custom_city_name:
                    showCity();
                    break;
                case R.id.post_confirm:
                    confirmAction();
                    break;
            }
        }
    }

    public void showCity(){
        // The config is rebuilt from dataList on every call, with none of the three wheels
        // scrolling cyclically.
        CustomConfig customConfig = new CustomConfig.Builder()
                .title("选择省市区")
                .setCityData(dataList)
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//县级滚轮是否可以循环滚动
                .build();
        mPicker.setCustomConfig(customConfig);
        //监听选择点击事件及返回结果
        mPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                //返回结果
                super.onSelected(province, city, district);
                // Overwrites all three region selections at once and shows them as
                // "province,city,district" in black text.
                mProvince = province;
                mCity = city;
                mDistrict = district;
                post_custom_city_name.setText(province.getName() + "," + city.getName() + "," + district.getName());
                post_custom_city_name.setTextColor(Color.BLACK);

            }
        });
        mPicker.showCityPicker();
    }

    public void showBrandDialog(){
        // Builds a fresh non-cancelable list dialog over getTypeList each time. A tap stores the
        // label and looks up sendType by that label, so position 1 shows the second label and sets
        // sendType to 2.
        final CustomListDialog.Builder builder = new CustomListDialog.Builder(this);
        builder.setTitle("请选择");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        PrintSizeAdapter brandAdapter = new PrintSizeAdapter(this,getTypeList());
        brandAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // brandDialog is assigned before show is called, so it is already set by the time
                // an item can be tapped.
                brandDialog.dismiss();
                post_station_type_name.setText(getTypeList().get(position));
                post_station_type_name.setTextColor(Color.BLACK);
                sendType = getTypeInfo().get(getTypeList().get(position));
            }
        });
        builder.setAdapter(brandAdapter);
        brandDialog = builder.create();
        brandDialog.changeFrame(6,0);
        brandDialog.show();
    }

    /**
     * The order here defines the dialog positions. Every label must also be a key in getTypeInfo,
     * otherwise the lookup yields null and checkTool rejects the form.
     */
    public List<String> getTypeList(){
        if(typeList == null){
            typeList = new ArrayList<>();
            typeList.add("送货上门");
            typeList.add("驿站自提");
            typeList.add("快递柜自提");

        }
        return typeList;
    }

    /**
     * Maps each label to the code sent to the server: 1, 2 and 3, following the list order.
     */
    public Map<String, Integer> getTypeInfo() {
        if(typeInfo == null){
            typeInfo = new HashMap<>();
            typeInfo.put("送货上门",1);
            typeInfo.put("驿站自提",2);
            typeInfo.put("快递柜自提",3);
        }
        return typeInfo;
    }


    //操作事件
    public void confirmAction(){
        // Does nothing when type is null (record not loaded yet) or in show mode.
        if(getType() == null || getType().equals(CUSTOM_TYPE_SHOW)) return;//展示模式
        // checkTool returns null, after showing a toast for the failing field, when validation
        // fails; nothing is sent in that case.
        Map map = checkTool();
        if(map != null){
            if(getType().equals(CUSTOM_TYPE_ADD)){
                requsetAdd(map);
            }else if(getType().equals(CUSTOM_TYPE_EDIT_SHOW)){
                requsetUpdate(map);
            }
        }
    }

    //条件检查工具
    public Map checkTool(){
        // Checks run in order and stop at the first failure: name, phone, the three region parts,
        // address, sendType, and finally the phone format through JudgeUtil.checkPhone. Comment
        // and star are never required.
        Map<String,Object> map = new HashMap<String,Object>();
        String name = post_custom_userName_edit.getText().toString();
        String phone = post_custom_userMobile_edit.getText().toString();
        String address = post_custom_location_edit.getText().toString();
        String comment = post_custom_comment_edit.getText().toString();
        // TextUtils.isEmpty rejects only empty text, so a value made only of spaces passes.
        if(TextUtils.isEmpty(name)) {
            ToastUtils.showToast("姓名不能为空");
            return null;
        }
        if(TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号码不能为空");
            return null;
        }
        if(mProvince == null || mCity == null || mDistrict == null) {
            ToastUtils.showToast("省/市/区不能为空");
            return null;
        }
        if(TextUtils.isEmpty(address)) {
            ToastUtils.showToast("详细地址不能为空");
            return null;
        }
        if(sendType == null || sendType == 0) {
            ToastUtils.showToast("配送偏好不能为空");
            return null;
        }
        if(!JudgeUtil.checkPhone(phone))  return null;
        
        map.put("name",name);
        map.put("phone", phone);
        map.put("address", address);
        map.put("sendType",sendType);

        // Sends both names and ids for each region level, taken from the picker data or from the
        // loaded record's codes.
        map.put("province", mProvince.getName());
        map.put("provinceCode", mProvince.getId());
        map.put("city", mCity.getName());
        map.put("cityCode", mCity.getId());
        map.put("district", mDistrict.getName());
        map.put("districtCode", mDistrict.getId());

        map.put("comment", comment);

        // Sent as a boolean, while the loaded record reports star as an int that is compared with
        // 1.
        map.put("isStar",post_custom_star.isChecked());
        return map;
    }

    public void requsetAdd(Map map){
        // agentId is the user's first station id, or an empty string when the user has none;
        // station ids {7, 9} would send 7.
        map.put("agentId",PostApplication.getApp().getUserInfo().getStationIds().length > 0 ? PostApplication.getApp().getUserInfo().getStationIds()[0] : "");
        String jsonStr = new Gson().toJson(map);

        mApiImpl.requestCustomerSave(jsonStr,new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed()) {
                    ToastUtils.showToast("添加成功");
                    // A successful add closes the screen; a failed response keeps the form and
                    // shows the server message.
                    finish();
                }else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    public void requsetUpdate(Map map){
        // Adds the same agentId as on add, plus the record id when it is present.
        map.put("agentId",PostApplication.getApp().getUserInfo().getStationIds().length > 0 ? PostApplication.getApp().getUserInfo().getStationIds()[0] : "");
        if(id != null){
            map.put("id",id);
        }
        String jsonStr = new Gson().toJson(map);
        mApiImpl.requestCustomerUpdate(jsonStr,new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed()) {
                    ToastUtils.showToast("修改成功");
                    // Reloading repopulates the form, returns to show mode and resets the right
                    // button to its edit label.
                    requestInfo();//成功刷新页面
                }else {
                    // An empty server message falls back to the server_error string resource.
                    ToastUtils.showToast(response.message().isEmpty() ? getString(R.string.server_error) : response.message());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    //请求数据
    public void requestInfo(){
        // With no id there is nothing to load, so it shows a toast and closes the screen.
        if(id == null || id == 0){
            ToastUtils.showToast("暂无数据");
            finish();
            return;
        }
        mApiImpl.requestCustomerInfo(id, new ApiCallback<MiddleResponse<CustomManageBean>>() {
            @Override
            public void onSuccess(MiddleResponse<CustomManageBean> response) {
                if (response.isSucceed()) {
                    model = response.getData();

                    // Null text values display as empty strings. The region label joins the three
                    // parts with commas, so a record with only a city would show ",city,".
                    post_custom_userName_edit.setText( model.getName() != null ?  model.getName() : "");
                    post_custom_userMobile_edit.setText(model.getPhone() != null ? model.getPhone() : "");
                    post_custom_location_edit.setText(model.getAddress() != null ?  model.getAddress() : "");
                    post_custom_comment_edit.setText(model.getComment() != null ?  model.getComment() : "");
                    post_custom_city_name.setText(
                            (model.getProvince() != null ?  model.getProvince() : "")+ ","+
                                    (model.getCity() != null ?  model.getCity() : "")+ ","+
                                    (model.getDistrict() != null ?  model.getDistrict() : ""));
                    post_station_type_name.setText( model.getSendTypeStr());
                    post_custom_star.setChecked(model.isStar() == 1);

                    //上为非替换数据，下方为编辑替换数据
                    post_station_type_name.setTextColor(Color.BLACK);
                    post_custom_city_name.setTextColor(Color.BLACK);
                    // The region selections and sendType are rebuilt from the record so that
                    // checkTool passes an unchanged form without reopening either picker.
                    sendType = model.getSendType();

                    mProvince = new CustomCityData();
                    mProvince.setName(model.getProvince());
                    mProvince.setId(model.getProvinceCode());
                    mCity = new CustomCityData();
                    mCity.setName(model.getCity());
                    mCity.setId(model.getCityCode());
                    mDistrict = new CustomCityData();
                    mDistrict.setName(model.getDistrict());
                    mDistrict.setId(model.getDistrictCode());

                    // Every successful load ends in show mode with the form disabled.
                    setType(CUSTOM_TYPE_SHOW);

                    if(mRightTitle != null){
                        edit = false;
                        mRightTitle.setText("编辑");
                    }
                }else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }
}
