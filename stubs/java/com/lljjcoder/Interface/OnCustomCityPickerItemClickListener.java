// Stand-in for CityPicker (not served here): only the members this app calls.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CustomCityData;

public abstract class OnCustomCityPickerItemClickListener {

    public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
    }

    public void onCancel() {
    }
}
