/*
 * Hosts four ParcelCenterFragment pages, each tied to a parcel status, behind a tab strip and a
 * ViewPager that cannot be swiped. initView parses location data, then builds the page list and
 * the indicator. A tab click records the tab in mCurrentTab, switches the page and calls
 * updateSonUI. updateSonUI sets that fragment's postScanStatus, resets its page index to 1 and
 * fetches data. onStart repeats this for the stored tab, and an Integer event of 1 calls loadData
 * on the current fragment.
 */
package com.xy.sijiabox.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.tools.utils.StatusNavBarUtils;
import com.tools.weight.CustomViewPager;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.adapter.vp.VpFragmentPagerAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.fragment.ParcelCenterFragment;
import com.xy.sijiabox.util.cityxml.CityXmlPraserUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;

public class ParcelCenterActivity extends BaseActivity {

    @BindView(R.id.vp_magic_indicator)
    MagicIndicator vpMagicIndicator;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    private List<Fragment> mFragmentList;          // 定义vp的fragmnet列表
    private List<String> mFragmentTitleList;       // tab名的列表
    /**
     * Changes only through tab clicks. Since swiping is disabled, it stays in step with the
     * visible page, and both the event handler and onStart rely on that.
     */
    private int mCurrentTab = 0;                   // 当前选择的tab

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ParcelCenterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the selected tab on every start, the first one included. mFragmentList must
        // already be built by then, because updateSonUI indexes it.
        updateSonUI(mCurrentTab);
    }

    @Override
    protected void onToolBarMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_submit) {   // 跳转搜索界面
            ParcelSearchActivity.startActivity(ParcelCenterActivity.this, 1 );
        }
    }

    /**
     * 显示menu列表
     */
    @Override
    protected int setToolBarMenu() {
        return R.menu.menu_img_search;
    }

    @Override
    public EventHandler[] genEventHandlers() {
        // Listens for Integer events and acts only on the value 1. It then reloads the fragment at
        // mCurrentTab through loadData rather than going through updateSonUI, so the status and
        // page index are left as they were.
        return new EventHandler[]{new EventHandler<Integer>() {
            @Subscribe
            @Override
            public void onEvent(Integer integer) {
                // Needed because the comparison below unboxes the Integer, which would throw
                // NullPointerException on null.
                if (integer == null) return;
                if (integer == 1){                   // 刷新
                    ((ParcelCenterFragment) mFragmentList.get(mCurrentTab)).loadData();
                }
            }
        }};
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_parcel_center;
    }

    @Override
    public void initView() {
        // 解析地址List
        CityXmlPraserUtils.parserLocation(ParcelCenterActivity.this);
        StatusNavBarUtils.setStatusBarFullColor(getWindow(), 0xffffffff);
        initTitle("包裹中心");
        initViewPager();
        initMagicIndicator();
    }

    // 初始化ViewPager
    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        mFragmentTitleList = new ArrayList<>();
        mFragmentTitleList.add("待签收");
        mFragmentTitleList.add("已签收");
        mFragmentTitleList.add("问题件");
        mFragmentTitleList.add("已退件");
        // The order must match the titles above and the position checks in updateSonUI. Index i
        // gives tab title i, and updateSonUI picks a status from that same index.
        mFragmentList.add(ParcelCenterFragment.newInstance("jump_type_center_0"));
        mFragmentList.add(ParcelCenterFragment.newInstance("jump_type_center_1"));
        mFragmentList.add(ParcelCenterFragment.newInstance("jump_type_center_2"));
        mFragmentList.add(ParcelCenterFragment.newInstance("jump_type_center_3"));

        VpFragmentPagerAdapter vpAdapter = new VpFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(vpAdapter);
        // With swiping off, pages change only through tab clicks. That is what keeps mCurrentTab
        // and the shown page the same.
        viewPager.setScanScroll(false);                // 设置ViewPager是否可以左右滑动
    }

    // 加载指示器
    private void initMagicIndicator() {
        vpMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 4. It must equal the size of mFragmentTitleList, or getTitleView would
                // index past the end of that list.
                return 4;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.f6));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_bg));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setText(mFragmentTitleList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mCurrentTab is set before the switch, so later refresh events and the
                        // next onStart reload this same tab.
                        mCurrentTab = index;
                        viewPager.setCurrentItem(index);
                        updateSonUI(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setMode(1);
                lineIndicator.setColors(getResources().getColor(R.color.text_bg));
                return lineIndicator;
            }
        });
        vpMagicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator's highlight follow the pager's current page and scroll
        // position.
        ViewPagerHelper.bind(vpMagicIndicator, viewPager);
    }

    // 刷新子页面
    public void updateSonUI(int position) {
        // position must be 0 to 3, otherwise mFragmentList.get throws IndexOutOfBoundsException.
        // Example: position 2 sets postScanStatus to 6, resets mPageIndex to 1 and requests page
        // 1. An index outside the four checks would skip the status change but still reload.
        ParcelCenterFragment parcelCenterFragment = (ParcelCenterFragment) mFragmentList.get(position);
        if (position == 0) { // 待签收
            parcelCenterFragment.postScanStatus = 1;
        } else if (position == 1) { //已签收
            parcelCenterFragment.postScanStatus = 2;
        } else if (position == 2) { // 问题件
            parcelCenterFragment.postScanStatus = 6;
        } else if(position == 3){ // 已退件
            parcelCenterFragment.postScanStatus = 5;
        }
        // Resetting the index before getData(1) makes each tab switch or start begin from the
        // first page, instead of continuing from a page count left by earlier paging.
        parcelCenterFragment.mPageIndex = 1;
        parcelCenterFragment.getData(1);
    }
}
