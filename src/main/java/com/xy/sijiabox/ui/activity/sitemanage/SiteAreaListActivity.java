/*
 * Lets the user choose a province, city and district delivery area and keeps that choice per user
 * in app preferences. initView reads the JSON stored under the user's mobile number plus "address"
 * and shows the saved name. showCity opens the region picker, and each selection rewrites the bean
 * and stores it again under the same key.
 */
package com.xy.sijiabox.ui.activity.sitemanage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.sitemanage.SiteAddressBean;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.cityxml.CityXmlPraserUtils;

import java.util.List;

public class SiteAreaListActivity extends BaseActivity {
    @BindView(R.id.post_custom_type)
    RelativeLayout layout;
    @BindView(R.id.post_custom_type_name)
    TextView post_custom_type_name;
    /**
     * Region tree parsed once in initView and passed to the picker on every showCity call.
     */
    public List<CustomCityData> dataList;


    private CustomCityPicker mPicker;

    private CustomCityData mProvince;
    private CustomCityData mCity;
    private CustomCityData mDistrict;
    /**
     * Saved area; null until a stored value is read or the first selection is made.
     */
    public SiteAddressBean bean;

    @Override
    public void initView() {
        initTitle("配送区域");
        // The key is the logged-in user's mobile plus "address", so each user keeps a separate
        // saved area; for example a mobile of "123" gives the key "123address".
        String string = PostApplication.getApp().getUserInfo().getMobile() + "address";
        String value = PostApplication.getApp().getAppPreferencesUtil().getValue(string,"");
        // An empty or missing stored value leaves the label at its layout default and bean null.
        if (value!=null&&!value.isEmpty()){
            bean=new Gson().fromJson(value,new TypeToken<SiteAddressBean>(){}.getType());
            if (bean!=null){
                post_custom_type_name.setText(bean.getName());
                post_custom_type_name.setTextColor(Color.BLACK);
            }
        }
        dataList = CityXmlPraserUtils.parserLocation(this);
        mPicker = new CustomCityPicker(this);
    }


    @Override
    public void initEvents() {
        // Tapping the whole row, not just its label, opens the picker.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCity();
            }
        });
    }
    /**
     * Builds a fresh non-cyclic picker config on each call; the selection callback both updates
     * the label and persists the choice.
     */
    public void showCity() {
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
                String text = province.getName() + "," + city.getName() + "," + district.getName();
                post_custom_type_name.setText(text);
                post_custom_type_name.setTextColor(Color.BLACK);
                // The existing bean is reused when one was loaded, so any of its fields not set
                // below keep their stored values.
                if (bean==null){
                    bean=new SiteAddressBean();
                }
                // The saved name is the same comma-joined text shown in the label, for example
                // "A,B,C" for province A, city B and district C.
                bean.setName(province.getName() + "," + city.getName() + "," + district.getName());
                bean.setProvinceCode(mProvince.getId());
                bean.setProvinceName(mProvince.getName());
                bean.setCityCode(mCity.getId());
                bean.setCityName(mCity.getName());
                bean.setAreaCode(mDistrict.getId());
                bean.setAreaName(mDistrict.getName());
                String s = new Gson().toJson(bean);
                // The key is rebuilt from the current user's mobile, matching the one read in
                // initView.
                String string = PostApplication.getApp().getUserInfo().getMobile() + "address";
                PostApplication.getApp().getAppPreferencesUtil().setValue(string, s);
            }
        });
        mPicker.showCityPicker();
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_site_arealist;
    }

    /**
     * Opens the screen with no extras; all state comes from preferences.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, SiteAreaListActivity.class);
        context.startActivity(intent);
    }

}
