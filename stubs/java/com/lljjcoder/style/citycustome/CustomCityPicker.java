// Stand-in for CityPicker (not served here): only the members this app calls.
// Three linked wheels (province, city, district) over the data the app hands in, shown as a
// dialog at the bottom. Confirm reports the three chosen entries (an empty entry where a level
// has no children); cancel reports onCancel.
package com.lljjcoder.style.citycustome;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;

import java.util.ArrayList;
import java.util.List;

public class CustomCityPicker {

    private final Context mContext;
    private CustomConfig mConfig = new CustomConfig.Builder().build();
    private OnCustomCityPickerItemClickListener mListener;
    private NumberPicker mProvince;
    private NumberPicker mCity;
    private NumberPicker mDistrict;

    public CustomCityPicker(Context context) {
        mContext = context;
    }

    public void setCustomConfig(CustomConfig config) {
        mConfig = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = text("取消", 0xFF666666);
        // Only the title, the data and the three cyclic flags are read from the config; the bar's
        // texts and colours are fixed here, while the library's CustomConfig also sets the cancel
        // and confirm texts and colours.
        TextView title = text(mConfig.getTitle(), Color.BLACK);
        TextView confirm = text("确定", 0xFF1E88E5);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar);

        // The wheels are platform NumberPickers, so the wheel settings of the library's
        // CustomConfig, such as the visible item count, are not applied.
        LinearLayout wheels = new LinearLayout(mContext);
        mProvince = wheel(wheels);
        mCity = wheel(wheels);
        mDistrict = wheel(wheels);
        root.addView(wheels);

        fill(mProvince, mConfig.getCityData(), mConfig.isProvinceCyclic());
        fillCities();
        mProvince.setOnValueChangedListener((p, o, n) -> fillCities());
        mCity.setOnValueChangedListener((p, o, n) -> fillDistricts());

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null) {
                CustomCityData province = chosen(mConfig.getCityData(), mProvince);
                CustomCityData city = chosen(province.getList(), mCity);
                CustomCityData district = chosen(city.getList(), mDistrict);
                mListener.onSelected(province, city, district);
            }
        });

        dialog.setContentView(root);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void fillCities() {
        fill(mCity, chosen(mConfig.getCityData(), mProvince).getList(), mConfig.isCityCyclic());
        fillDistricts();
    }

    private void fillDistricts() {
        CustomCityData province = chosen(mConfig.getCityData(), mProvince);
        fill(mDistrict, chosen(province.getList(), mCity).getList(), mConfig.isDistrictCyclic());
    }

    private static CustomCityData chosen(List<CustomCityData> list, NumberPicker picker) {
        if (list == null || list.isEmpty()) {
            CustomCityData empty = new CustomCityData();
            empty.setName("");
            empty.setId("");
            return empty;
        }
        return list.get(Math.min(picker.getValue(), list.size() - 1));
    }

    private static void fill(NumberPicker picker, List<CustomCityData> list, boolean cyclic) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (CustomCityData d : list) {
                names.add(d.getName() == null ? "" : d.getName());
            }
        }
        if (names.isEmpty()) {
            names.add("");
        }
        // Displayed values must never be shorter than the range, so the range shrinks first.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private TextView text(String s, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics()));
    }
}
