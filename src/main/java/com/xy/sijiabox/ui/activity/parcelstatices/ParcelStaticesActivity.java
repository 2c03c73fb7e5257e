/*
 * Shows parcel counts for the user's station in four status tabs, and fetches them again whenever
 * the user picks a preset range or a custom start or end date. The preset buttons and the two date
 * pickers all write the shared fields tt, beganTime and endTime, then call request(), which sends
 * them to the server with the station id. On success, request() rebuilds info, keyed by tab index.
 * It rewrites each tab title with its count and pushes the count and list into the matching
 * fragment through updateSonUI(). Tapping a tab reads the same info again, so a tab gets no data
 * until a response has arrived.
 */
package com.xy.sijiabox.ui.activity.parcelstatices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.StatusNavBarUtils;
import com.tools.weight.CustomViewPager;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.parcelstarices.ParcelStaticesBean;
import com.xy.sijiabox.ui.adapter.vp.VpFragmentPagerAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.fragment.ParcelStaticesFragment;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;

public class ParcelStaticesActivity extends BaseActivity {
    @BindView(R.id.vp_magic_indicator)
    MagicIndicator vpMagicIndicator;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.parcel_now)
    TextView parcel_now;

    /**
     * One fragment per status tab, in the same order as mFragmentTitleList and the info keys 0 to
     * 3.
     */
    private List<Fragment> mFragmentList;
    private List<String> mFragmentTitleList;
    @BindView(R.id.parcel_seven)
    TextView parcel_seven;
    @BindView(R.id.parcel_three)
    TextView parcel_three;
    @BindView(R.id.parcel_began)
    TextView parcel_began;

    @BindView(R.id.parcel_end)
    TextView parcel_end;
    private TimePickerView mTimePickerView;
    /**
     * The preset button tapped last; it still points at that button after it is toggled off, so a
     * tap on another button can reset its look.
     */
    private TextView selectBtn;
    /**
     * Range code sent as "tt": "NOW", "7D" or "30D" from the preset buttons, "SPEC" after a picker
     * submit, or null when no preset is selected, in which case request() sends no "tt" key.
     */
    private String tt = null;
    /**
     * Start and end dates as yyyy-MM-dd text; request() sends them only when tt is "SPEC".
     */
    private String beganTime;
    private String endTime;
    /**
     * Maps each tab index to a map holding "count" (title text: number, newline, label), "num"
     * (the count) and "data" (the list for the fragment); null until the first successful
     * response.
     */
    public Map<Integer, Map> info;
    /**
     * Title views in creation order, filled by the navigator adapter; request() walks this list,
     * so its size decides how many tabs get data.
     */
    public List<SimplePagerTitleView> titleViews;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_parcrl_statices;
    }


    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity,ParcelStaticesActivity.class));
    }

    @Override
    public void initView() {
        StatusNavBarUtils.setStatusBarFullColor(getWindow(),Color.WHITE);
        initTitle("包裹统计");
        // tt is still null here, so this first request carries only the station id.
        request();
        initViewPager();
        initMagicIndicator();
        // Both labels and both saved dates start at today, the same state a cleared preset resets
        // to.
        parcel_began.setText(date2String(new Date()));
        parcel_end.setText(date2String(new Date()));

        beganTime = date2String(new Date());
        endTime = date2String(new Date());
    }

    @Override
    public void initEvents() {
        // All three preset buttons share one handler, which tells them apart by their shown text.
        btnAction(parcel_now);
        btnAction(parcel_seven);
        btnAction(parcel_three);

        parcel_began.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTime(parcel_began,"选择开始时间");
            }
        });
        parcel_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTime(parcel_end,"选择结束时间");
            }
        });

    }

    // 点击响应
    public void btnAction(TextView btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before toggling this button, the previously chosen preset goes back to the
                // unselected look; tapping the same button twice skips this and just toggles it
                // off.
                if (selectBtn != null && selectBtn != v) {
                    selectBtn.setBackgroundResource(R.drawable.shape_bg_take_code);
                    selectBtn.setTextColor(Color.parseColor("#666666"));
                    selectBtn.setSelected(false);
                }
                btn.setSelected(!btn.isSelected());
                if (btn.isSelected()) {
                    btn.setBackgroundResource(R.drawable.shape_bg_save);
                    btn.setTextColor(Color.WHITE);
                } else {
                    btn.setBackgroundResource(R.drawable.shape_bg_take_code);
                    btn.setTextColor(Color.parseColor("#666666"));
                }
                selectBtn = btn;
                if (selectBtn.isSelected()) {
                    // The branch is chosen by the button's text, so these strings must match the
                    // layout labels exactly; a selected button with any other text keeps the old
                    // tt and dates.
                    if (selectBtn.getText().equals("今天")) {
                        tt = "NOW";
                        parcel_began.setText(date2String(new Date()));
                        parcel_end.setText(date2String(new Date()));
                    } else if (selectBtn.getText().equals("近7天")) {
                        tt = "7D";
                        Calendar nowTime = Calendar.getInstance();
                        nowTime.setTime(new Date());
                        // Seven days back from today, so the shown range covers eight dates (day
                        // 10 back to day 3). Only tt is sent; beganTime and endTime follow the
                        // shown dates.
                        nowTime.add(Calendar.DAY_OF_YEAR, -7);
                        Date time = nowTime.getTime();
                        parcel_began.setText(date2String(time));
                        parcel_end.setText(date2String(new Date()));
                    } else if (selectBtn.getText().equals("近30天")) {
                        tt = "30D";
                        Calendar nowTime = Calendar.getInstance();
                        nowTime.setTime(new Date());
                        // Thirty days back; for example, from day 31 of a month the start shows
                        // day 1.
                        nowTime.add(Calendar.DAY_OF_YEAR, -30);
                        Date time = nowTime.getTime();
                        parcel_began.setText(date2String(time));
                        parcel_end.setText(date2String(new Date()));
                    }

                } else {
                    // Toggling the active preset off clears tt and resets both dates to today.
                    tt = null;
                    parcel_began.setText(date2String(new Date()));
                    parcel_end.setText(date2String(new Date()));
                }
                // The shown dates are copied back so that a later picker submit with tt "SPEC"
                // starts from this range.
                beganTime = parcel_began.getText().toString();
                endTime = parcel_end.getText().toString();
                request();
            }
        });
    }


    /**
     * 把Date 转成"yyyy-MM-dd"格式
     */
    public static String date2String(Date date) {
        return DateUtil.date2String(date, "yyyy-MM-dd");
    }


    /**
     * 展示选哟的开始时间结束时间
     * @param timeValue  存时间的值
     * @param title  弹出框的标题
     */
    public void showTime(final TextView timeValue,String title) {
        // The select callback only writes the chosen day into the label; the submit handler below
        // reads that label back.
        TimePickerBuilder builder = new TimePickerBuilder(mActivity,  (date, v) -> timeValue.setText(date2String(date)));
        Calendar startDate = Calendar.getInstance();//当前时间
        builder.setTitleBgColor(getResources().getColor(R.color.color_text_light));//标题栏背景颜色
        builder.setLineSpacingMultiplier(1.8f);
        builder.setSubmitColor(getResources().getColor(R.color.text_bg));//确定按钮文字颜色
        builder.setCancelColor(getResources().getColor(R.color.text_bg));//取消按钮文字颜色
        builder.setDividerColor(getResources().getColor(R.color.text_bg));
        builder.isCyclic(false);
        //设置日期
        builder.setDate(startDate);
        builder.setTitleText(title);//标题
        builder.setTitleSize((int) getResources().getDimension(R.dimen.dp14));//标题文字大小
        builder.setTitleColor(getResources().getColor(R.color.text_bg));//标题文字颜色
        // The custom layout replaces the picker's own buttons, so cancel and submit are wired here
        // by hand through mTimePickerView, which build() assigns before show() makes them
        // clickable.
        builder.setLayoutRes(R.layout.pickerview_time, view -> {
            view.findViewById(R.id.btnCancel).setOnClickListener(view1 -> mTimePickerView.dismiss());
            view.findViewById(R.id.btnSubmit).setOnClickListener(view12 -> {
                //返回数据
                mTimePickerView.returnData();
                mTimePickerView.dismiss();
                tt = "SPEC";
                // The title tells which end is being edited, so it must equal the text passed from
                // initEvents(); any other title updates endTime.
                if ("选择开始时间".equals(title)) {
                    this.beganTime = (String) timeValue.getText();
                } else {
                    this.endTime = (String) timeValue.getText();
                }
                // A custom date overrides any preset, so the preset button is shown unselected; tt
                // is already "SPEC" at this point.
                if (null != selectBtn) {
                    selectBtn.setBackgroundResource(R.drawable.shape_bg_take_code);
                    selectBtn.setTextColor(Color.parseColor("#666666"));
                    selectBtn.setSelected(false);
                }
                request();
            });
        });
        // Only the year, month and day columns are shown.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.isCenterLabel(true); //是否只显示中间选中项的label文字，false则每item项都显示
        mTimePickerView = builder.build();
        mTimePickerView.show();
    }



    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        mFragmentTitleList = new ArrayList<>();

        // Placeholder titles with a zero count; request() replaces them with the real count and
        // the same label.
        mFragmentTitleList.add("0\n入库");
        mFragmentTitleList.add("0\n已签收");
        mFragmentTitleList.add("0\n未签收");
        mFragmentTitleList.add("0\n退回");
        mFragmentList.add(new ParcelStaticesFragment());
        mFragmentList.add(new ParcelStaticesFragment());
        mFragmentList.add(new ParcelStaticesFragment());
        mFragmentList.add(new ParcelStaticesFragment());


        VpFragmentPagerAdapter adapter = new VpFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setScanScroll(false);
    }

    private void initMagicIndicator() {
        vpMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragmentTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.f6));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_bg));
                simplePagerTitleView.setTextSize(15f);
                simplePagerTitleView.setSingleLine(false);
                simplePagerTitleView.setText(mFragmentTitleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a title tap reapplies the cached counts to the chosen tab's
                        // fragment here.
                        viewPager.setCurrentItem(index);
                        updateSonUI(index);
                    }
                });
                // The list is created lazily when the first title view is built.
                if (titleViews == null) {
                    titleViews = new ArrayList<>();
                }
                if (!titleViews.contains(simplePagerTitleView)) {
                   titleViews.add(simplePagerTitleView);
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.text_bg));
                return indicator;
            }
        });
        vpMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(vpMagicIndicator, viewPager);
    }



    public  void updateSonUI(int position) {
        ParcelStaticesFragment currentFragment = (ParcelStaticesFragment) mFragmentList.get(position);
        // 统计数据尚未返回时不更新
        Map map = info == null ? null : info.get(position);
        // Returns quietly if no response has been stored yet or the tab index has no entry.
        if (map == null) {
            return;
        }
        // "num" and "data" come from the map that request() built for this same index.
        currentFragment.setCount((Integer) map.get("num"));
        currentFragment.setDataArr((List) map.get("data"));
    }




    @Override
    public EventHandler[] genEventHandlers() {
        return new EventHandler[]{
                new EventHandler<Integer>() {
                    @Override
                    @Subscribe
                    public void onEvent(Integer event) {

                    }
                },

        };
    }


    /**
     * 包裹的统计
     *
     */
    public void request() {
        // The body holds tt when it is set, the date pair only for "SPEC", and stationId always.
        Map map = new HashMap();
        if (null != tt) {
            map.put("tt", tt);
            if (tt.equals("SPEC")) {
                // With "SPEC", both dates must be set; otherwise nothing is sent.
                if (null == beganTime || null == endTime) {
                    return;
                } else {
                    if (null != beganTime)
                        map.put("startDate", beganTime);
                    if (null != endTime)
                        map.put("endDate", endTime);
                }

                // Both dates are parsed at day precision, so equal days pass and only an end day
                // before the start day is refused; for example, start on the 5th and end on the
                // 4th shows a toast and sends nothing.
                long start = DateUtil.dateTimeStamp(beganTime, "yyyy-MM-dd");
                long end = DateUtil.dateTimeStamp(endTime, "yyyy-MM-dd");
                if (end < start) {
                    ToastUtils.showToast("结束时间不能小于开始时间");
                    return;
                }
            }
        }

        map.put("stationId",PostApplication.getApp().getUserInfo().getStationIdFist());
        // The loading dialog is closed in both the success and the error callback.
        showLoading();
        mApiImpl.requestSimpleInfoPackageStatusCount(map, new ApiCallback<MiddleResponse<ParcelStaticesBean>>() {
            @Override
            public void onSuccess(MiddleResponse<ParcelStaticesBean> response) {
                dismissLoading();
                if (response.isSucceed()) {
                    // A fresh map replaces the old one, so tabs never mix counts from two
                    // responses.
                    info = new HashMap<>();
                    ParcelStaticesBean statics = response.getData();
                    // Indexes 0 to 3 map to the four status counts in tab order; any index beyond
                    // 3 would get an empty map.
                    for (int i = 0; i < titleViews.size(); i++) {
                        Map map = new HashMap();
                        if (i == 0) {
                            map.put("count", statics.getRk() + "\n入库");
                            map.put("num", statics.getRk());
                            map.put("data", statics.getRkData());
                        } else if (i == 1) {
                            map.put("count", statics.getQs() + "\n已签收");
                            map.put("num", statics.getQs());
                            map.put("data", statics.getQsData());
                        } else if (i == 2) {
                            map.put("count", statics.getWqs() + "\n未签收");
                            map.put("num", statics.getWqs());
                            map.put("data", statics.getWqsData());
                        } else if (i == 3) {
                            map.put("count", statics.getTh() + "\n退回");
                            map.put("num", statics.getTh());
                            map.put("data", statics.getThData());

                        }
                        info.put(i, map);
                    }

                    // Titles and fragments are refreshed only after every entry exists, because
                    // updateSonUI reads info.
                    for (int i=0;i<titleViews.size();i++){
                        titleViews.get(i).setText((CharSequence) info.get(i).get("count"));
                        updateSonUI(i);
                    }
                }else{
                    // A response that reports failure shows the server's message, and the previous
                    // counts stay on screen.
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.showToast(msg);
                dismissLoading();
            }
        });

    }


    /**
     * Lazily creates an empty map so callers never get null; request() still replaces it on each
     * success.
     */
    public Map<Integer, Map> getInfo() {
        if (null == info) {
            info = new HashMap<>();
        }
        return info;
    }

    /**
     * A map set here is what updateSonUI shows on the next tab tap, until the next successful
     * response replaces it.
     */
    public void setInfo(Map<Integer, Map> info) {
        this.info = info;
    }

}
