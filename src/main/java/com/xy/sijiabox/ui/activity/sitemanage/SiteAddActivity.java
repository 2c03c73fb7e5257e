/*
 * Adds, shows and edits one delivery-site record. initView reads an "id" extra. Zero opens an
 * empty add form; any other id fetches the record through requestInfo and starts in a read-only
 * show mode, with a title-bar button that toggles editing. The user picks province, city and
 * district from a locally parsed region list, then a town from a server list keyed by the district
 * code. Those picks live in fields that checkTool turns into a request map. confirmAction sends
 * that map as JSON to one save endpoint for both add and update, and only the update adds the
 * record id.
 */
package com.xy.sijiabox.ui.activity.sitemanage;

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
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.weight.dialog.CustomListDialog;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.bean.sitemanage.SiteBean;
import com.xy.sijiabox.bean.sitemanage.SiteTownBean;
import com.xy.sijiabox.ui.adapter.sitemanage.SiteTownAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtils;
import com.xy.sijiabox.util.cityxml.CityXmlPraserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteAddActivity extends BaseActivity {

    /**
     * Region tree parsed once in initView and handed to the picker each time showCity builds its
     * config.
     */
    public List<CustomCityData> dataList;

    /**
     * add customsite
     */
    public static final String CUSTOM_TYPE_ADD = "CUSTOM_TYPE_ADD";
    /**
     * show customsite
     */
    public static final String CUSTOM_TYPE_SHOW = "CUSTOM_TYPE_SHOW";
    /**
     * show customsite,but can edit
     */
    public static final String CUSTOM_TYPE_EDIT_SHOW = "CUSTOM_TYPE_EDIT_SHOW";

    @BindView(R.id.post_custom_userName_edit)
    EditText post_custom_userName_edit;
    @BindView(R.id.post_custom_location_edit)
    EditText post_custom_location_edit;
    @BindView(R.id.post_custom_type_name)
    TextView post_station_type_name;
    @BindView(R.id.post_custom_city_name)
    TextView post_custom_city_name;
    @BindView(R.id.post_confirm)
    Button post_confirm;
    /**
     * Current mode, one of the three CUSTOM_TYPE constants; it stays null until setType first
     * runs, and confirmAction ignores taps while it is null.
     */
    private String type;

    /**
     * Flipped by the right title button and forced back to false by requestInfo after each
     * successful load, so it is true only while an existing record is being edited.
     */
    public boolean edit = false;

    /**
     * Record id from the launching intent; 0 is the value getIntExtra returns when the extra is
     * absent and selects the add path.
     */
    private Integer id;

    private SiteBean model;

    private CustomCityPicker mPicker;

    /**
     * Current region picks, set either by the picker or rebuilt from the loaded record in
     * requestInfo; checkTool reads names and codes from them.
     */
    private CustomCityData mProvince;
    private CustomCityData mCity;
    private CustomCityData mDistrict;
    /**
     * Chosen town; cleared whenever a new district is picked, so a town from another district can
     * never be submitted with it.
     */
    private SiteTownBean mTown;
    /**
     * Towns last returned for mDistrict; the dialog adapter rows and the item-click position both
     * index this same list.
     */
    private List<SiteTownBean> typeList;

    //<editor-fold desc="open">
    @Override
    public void initView() {
        Intent intent = getIntent();
        id = (Integer) intent.getIntExtra("id", 0);
        // A zero id gives the add title and an editable form; any other id gives the detail title
        // with a "编辑" right button and loads the record asynchronously.
        if (id == null || id == 0) {
            initTitle("配送区域添加");
            setType(CUSTOM_TYPE_ADD);
        } else {
            initTitle("配送区域详情", "编辑");
            setUpRightBtn();
            requestInfo();
        }
        dataList = CityXmlPraserUtils.parserLocation(this);
        mPicker = new CustomCityPicker(this);
    }


    /**
     * Only CUSTOM_TYPE_SHOW disables the four input views and hides the confirm button, so ADD and
     * EDIT_SHOW both leave the form editable; INVISIBLE keeps the button's layout space.
     */
    public void setType(String type) {
        this.type = type;
        //只为 view 设置焦点可点 数据展示无焦点不可点击
        if (type.equals(CUSTOM_TYPE_SHOW)) {
            enableAction(getViewList(), false);
        } else {
            enableAction(getViewList(), true);
        }
        post_confirm.setVisibility(type == CUSTOM_TYPE_SHOW ? View.INVISIBLE : View.VISIBLE);
    }

    public String getType() {
        return this.type;
    }

    public void enableAction(List<View> views, boolean b) {
        for (View view : views) {
            view.setEnabled(b);
        }
    }

    //所有需要展示的view
    public List<View> ViewList;

    /**
     * Builds the list lazily on first call and caches it, so it must first be called after view
     * binding, otherwise it would cache null entries.
     */
    public List<View> getViewList() {
        if (ViewList == null) {
            ViewList = new ArrayList<>();
            ViewList.add(post_custom_userName_edit);
            ViewList.add(post_custom_location_edit);
            ViewList.add(post_station_type_name);
            ViewList.add(post_custom_city_name);
        }
        return ViewList;
    }

    @Override
    public void initEvents() {
        // All three clickable views share one OnClick instance, which dispatches by view id.
        setListeners(post_station_type_name);
        setListeners(post_custom_city_name);
        setListeners(post_confirm);
    }

    /**
     * Each tap flips edit: true switches to EDIT_SHOW and relabels the button "取消", false returns
     * to SHOW with "编辑"; field contents are left as they are.
     */
    public void setUpRightBtn() {
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit = !edit;
                if (edit) {
                    mRightTitle.setText("取消");
                    setType(CUSTOM_TYPE_EDIT_SHOW);
                } else {
                    mRightTitle.setText("编辑");
                    setType(CUSTOM_TYPE_SHOW);
                }
            }
        });
    }

    private void setListeners(View view) {
        view.setOnClickListener(new OnClick());
    }

    private class OnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.post_custom_city_name) {
                showCity();
            } else if (i == R.id.post_custom_type_name) {
                // The town request needs the district code, so it is blocked until the region
                // picker has produced a district.
                if (mDistrict == null) {
                    ToastUtils.showToast("请先选择省市区");
                    return;
                }
                Map map = new HashMap();
                map.put("districtCode", mDistrict.getId());
                // On success the returned towns replace typeList and the choice dialog opens; on
                // failure only a toast appears and the previous typeList stays.
                mApiImpl.requestCustomerAreaTown(map, new ApiCallback<MiddleResponse<List<SiteTownBean>>>() {
                    @Override
                    public void onSuccess(MiddleResponse<List<SiteTownBean>> response) {
                        if (response.isSucceed()) {
                            typeList = response.getData();
                            showBrandDialog();
                        } else {
                            ToastUtils.showToast(response.message());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showToast(message);
                    }
                });
            } else if (i == R.id.post_confirm) {
                confirmAction();
            }
        }
    }
    //</editor-fold>


    //<editor-fold desc="city">

    /**
     * 选择城市
     */
    public void showCity() {
        // A fresh config is built on each call, with all three wheels non-cyclic, so each wheel
        // stops at its ends.
        CustomConfig customConfig = new CustomConfig.Builder()
                .title("选择省市区")
                .setCityData(dataList)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .build();
        mPicker.setCustomConfig(customConfig);
        mPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                super.onSelected(province, city, district);
                mProvince = province;
                mCity = city;
                mDistrict = district;
                post_custom_city_name.setText(province.getName() + "," + city.getName() + "," + district.getName());
                post_custom_city_name.setTextColor(Color.BLACK);
                // Because the old town belonged to the previous district, the town is reset and
                // its label goes back to the grey "请选择" placeholder, and checkTool rejects a save
                // until a new town is chosen.
                mTown = null;
                post_station_type_name.setText("请选择");
                post_station_type_name.setTextColor(Color.parseColor("#999999"));
            }
        });
        mPicker.showCityPicker();
    }

    //</editor-fold>

    //<editor-fold desc="dialog">
    private CustomListDialog brandDialog;

    /**
     * Builds a new dialog on each call from getTypeList(), with back-press and outside-touch
     * cancelling turned off, so picking a row is the only way shown here to close it.
     */
    public void showBrandDialog() {
        CustomListDialog.Builder builder = new CustomListDialog.Builder(this);
        builder.setTitle("请选择");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        SiteTownAdapter siteTownAdapter = new SiteTownAdapter(this, getTypeList());
        siteTownAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes getTypeList(), the same list the adapter was built from, so the
                // label and mTown match the tapped row.
                brandDialog.dismiss();
                post_station_type_name.setText(getTypeList().get(position).getName());
                post_station_type_name.setTextColor(Color.BLACK);
                mTown = getTypeList().get(position);
            }

        });
        builder.setAdapter(siteTownAdapter);
        brandDialog = builder.create();
        brandDialog.changeFrame(6, 0);
        brandDialog.show();
    }

    public List<SiteTownBean> getTypeList() {
        return typeList;
    }
    //</editor-fold>

    //<editor-fold desc="model">


    public void confirmAction() {
        // Nothing is sent in show mode or before any mode is set.
        if (getType() == null || getType().equals(CUSTOM_TYPE_SHOW)) {
            return;
        }
        // A null map means a check failed and a toast has already been shown.
        Map map = checkTool();
        if (map != null) {
            if (getType().equals(CUSTOM_TYPE_ADD)) {
                requsetAdd(map);
            } else if (getType().equals(CUSTOM_TYPE_EDIT_SHOW)) {
                requsetUpdate(map);
            }
        }
    }

    /**
     * Checks run in order: name, region, town, then address, and the first failure shows its toast
     * and returns null. For example, an empty name with everything else filled gives only
     * "网点名称不能为空". On success it returns names and codes for every level, a fixed type of 2, and
     * the logged-in user's phone and system id.
     */
    public Map checkTool() {
        Map map = new HashMap();
        String siteName = post_custom_userName_edit.getText().toString();
        String address = post_custom_location_edit.getText().toString();
        if (TextUtils.isEmpty(siteName)) {
            ToastUtils.showToast("网点名称不能为空");
            return null;
        }
        if (mProvince == null || mCity == null || mDistrict == null) {
            ToastUtils.showToast("省/市/区不能为空");
            return null;
        }
        if (mTown == null) {
            ToastUtils.showToast("街道不能为空");
            return null;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("详细地址不能为空");
            return null;
        }
        UserInfoBean userInfo = PostApplication.getApp().getUserInfo();
        map.put("siteName", siteName);
        map.put("address", address);
        map.put("province", mProvince.getName());
        map.put("provinceCode", mProvince.getId());
        map.put("city", mCity.getName());
        map.put("cityCode", mCity.getId());
        map.put("district", mDistrict.getName());
        map.put("districtCode", mDistrict.getId());
        map.put("district", mDistrict.getName());
        map.put("districtCode", mDistrict.getId());
        map.put("town", mTown.getName());
        map.put("townCode", mTown.getAreaCode());
        map.put("type", 2);
        map.put("userPhone", userInfo.getMobile());
        map.put("userSystemId", userInfo.getUserSystemId());
        return map;
    }


    /**
     * Serializes the map with Gson; on success it toasts and closes the screen, and on any failure
     * it shows the server or error message and stays open.
     */
    public void requsetAdd(Map map) {
        String gson = new Gson().toJson(map);
        mApiImpl.requestDispatcherSiteSaveUpdate(gson, new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed()) {
                    ToastUtils.showToast("添加成功");
                    finish();
                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Same endpoint as requsetAdd; the body differs only by the record id, and on success the
     * record is reloaded instead of the screen closing.
     */
    public void requsetUpdate(Map map) {
        if (id != null) {
            map.put("id", id);
        }
        String gson = new Gson().toJson(map);
        mApiImpl.requestDispatcherSiteSaveUpdate(gson, new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed()) {
                    ToastUtils.showToast("修改成功");
                    // Reloading goes through requestInfo, which refills the views and returns the
                    // screen to show mode with edit reset.
                    requestInfo();
                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });

    }

    /**
     * With no id it toasts and closes the screen. Otherwise it fills the views from the record,
     * using empty strings for missing name, address and region parts. It then rebuilds the region
     * and town selection objects from the stored names and codes, so a later update sends the
     * saved values even when nothing is re-picked.
     */
    public void requestInfo() {
        if (id == null || id == 0) {
            ToastUtils.showToast("暂无数据");
            finish();
            return;
        }
        mApiImpl.requestDispatcherSiteInfo(id, new ApiCallback<MiddleResponse<SiteBean>>() {
            @Override
            public void onSuccess(MiddleResponse<SiteBean> response) {
                if (response.isSucceed()) {
                    model = response.getData();
                    post_custom_userName_edit.setText(model.getSiteName() != null ? model.getSiteName() : "");
                    post_custom_location_edit.setText(model.getAddress() != null ? model.getAddress() : "");
                    post_custom_city_name.setText((model.getProvince() != null ? model.getProvince() : "") + "," + (model.getCity() != null ? model.getCity() : "") + "," + (model.getDistrict() != null ? model.getDistrict() : ""));
                    post_station_type_name.setText(model.getTown());
                    post_station_type_name.setTextColor(Color.BLACK);
                    post_custom_city_name.setTextColor(Color.BLACK);
                    mProvince = new CustomCityData();
                    mProvince.setName(model.getProvince());
                    mProvince.setId(model.getProvinceCode());
                    mCity = new CustomCityData();
                    mCity.setName(model.getCity());
                    mCity.setId(model.getCityCode());
                    mDistrict = new CustomCityData();
                    mDistrict.setName(model.getDistrict());
                    mDistrict.setId(model.getDistrictCode());
                    mTown = new SiteTownBean();
                    mTown.setName(model.getTown());
                    mTown.setAreaCode(model.getTownCode());
                    setType(CUSTOM_TYPE_SHOW);
                    // Resets the toggle so the next tap on the right button starts editing again.
                    if (mRightTitle != null) {
                        edit = false;
                        mRightTitle.setText("编辑");
                    }
                } else {
                    ToastUtils.showToast(response.message());
                }

            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }
    //</editor-fold>

    @Override
    public int getContentViewResId() {
        return R.layout.activity_sitemanage_add;
    }

    /**
     * Open the SiteAddActivity
     *
     * @param context
     * @param id      if id==null,as createCustom,else checkCustom
     */
    public static void startActivity(Activity context, Integer id) {
        // The id goes into the intent under "id", the key initView reads.
        Intent intent = new Intent(context, SiteAddActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

}
