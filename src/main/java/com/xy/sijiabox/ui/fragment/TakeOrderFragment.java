/*
 * Runs the pickup-order screen, a pager of six TakeOrderSonFragment tabs, one per order status,
 * under a title strip whose labels show a count above the status name. The field current holds the
 * selected tab. That tab is reloaded from page 1 on resume, on a title tap, on a submitted search,
 * and every 20 seconds while resumed, through a Handler task that reposts itself. initResume uses
 * popupView and mFragmentList, which initView builds, and setDialog drives a confirmation panel
 * that lives in the layout.
 */
package com.xy.sijiabox.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tools.utils.StatusNavBarUtils;
import com.tools.weight.CustomViewPager;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.activity.personal.IdentityAuthActivity;
import com.xy.sijiabox.ui.activity.sitemanage.SiteAreaListActivity;
import com.xy.sijiabox.ui.activity.sitemanage.SiteManageActivity;
import com.xy.sijiabox.ui.adapter.vp.VpFragmentPagerAdapter;
import com.xy.sijiabox.ui.base.BaseFragment;
import com.xy.sijiabox.util.PostManage;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 取件管理
 */
public class TakeOrderFragment extends BaseFragment {
    /**
     * Spacer whose height initView sets to the status bar height, so content starts below the bar.
     */
    @BindView(R.id.view_status_height)
    View viewStatusHeight;
    @BindView(R.id.vp_magic_indicator)
    MagicIndicator vpMagicIndicator;
    @BindView(R.id.view_pager)
    public CustomViewPager viewPager;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Shown and hidden together with dialog_view by showDialog and hideDialog to form the
     * in-layout dialog.
     */
    @BindView(R.id.shadom_view)
    LinearLayout shadom_view;
    @BindView(R.id.dialog_view)
    LinearLayout dialog_view;
    /**
     * Receives the message text from setDialog; a null message becomes an empty string.
     */
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Row holding the confirm button, hidden by setDialog when type is 3.
     */
    @BindView(R.id.ok_li)
    LinearLayout ok_li;
    /**
     * Non-null only while the periodic refresh is scheduled; startTimer treats null as "not
     * running" and stopTimer resets it to null.
     */
    Handler mHandler;
    Runnable r;

    /**
     * Each label is a count, a newline, then the status name; the order must match mFragmentList.
     */
    private List<String> mFragmentTitleList; // 标题

    private List<Fragment> mFragmentList; // Fragment 集合

    BasePopupView popupView;
    /**
     * Filled by the navigator's getTitleView and handed by reference to every child fragment.
     */
    public List<SimplePagerTitleView> titleViews;

    String searchStr;

    @Override
    protected void initResume() {
        super.initResume();
        Log.e("wmz", current + "");
        // Reloads the visible tab straight away, since the timer's first run comes only after 20
        // seconds.
        updateSonUI(current);
        startTimer();
        // No delivery area chosen yet (SiteAreaListActivity keeps it per user): the popup sends the user to choose one.
        if (PostApplication.getApp().getAppPreferencesUtil().getValue(PostApplication.getApp().getUserInfo().getMobile() + "address", "").isEmpty()) popupView.show();
    }

    /**
     * Index into mFragmentList of the tab that resume, search and the timer reload; in this class
     * it changes only when a title is tapped, and it starts at the first tab.
     */
    Integer current=0;

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startTimer in initResume, so the 20-second reload runs only while the
        // fragment is resumed.
        stopTimer();
    }

    public void showDialog(){
        shadom_view.setVisibility(View.VISIBLE);
        dialog_view.setVisibility(View.VISIBLE);
    }
    
    public void hideDialog(){
        shadom_view.setVisibility(View.GONE);
        dialog_view.setVisibility(View.GONE);
    }

    /**
     * The type selects the confirm action: 1 opens site management, 2 opens identity
     * authentication, 3 hides the confirm row, and any other value only closes the panel. The
     * comparisons unbox type, so it must not be null.
     */
    public void setDialog(String str, Integer type){
        tv_no.setText(str==null?"":str);
        if (type == 3) {
            ok_li.setVisibility(View.GONE);
        } else {
            ok_li.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the previous one on each call, so the button always acts on the
        // latest type.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type == 1){
                    SiteManageActivity.startActivity(mActivity);
                }else if(type == 2){
                    IdentityAuthActivity.launch(mActivity);
                }
                hideDialog();
            }
        });
        showDialog();
    }

    public void startTimer() {
        // The null check makes repeated calls harmless: a second call while running schedules
        // nothing extra.
        if (mHandler == null) {
            mHandler = new Handler();
            r = new Runnable() {
                @Override
                public void run() {
                    // Reads current on each run, so after a tab tap the next tick reloads the new
                    // tab.
                    TakeOrderSonFragment fragment = (TakeOrderSonFragment) mFragmentList.get(current);
                    fragment.mPageIndex = 1;
                    fragment.getData(1);
                    // Reposting only while mHandler is set keeps the loop from outliving
                    // stopTimer.
                    if(mHandler!=null) {
                        mHandler.postDelayed(this, 20 * 1000);
                    }
                }
            };
            // First run comes 20 * 1000 = 20000 ms after start, then every 20000 ms.
            mHandler.postDelayed(r, 20 * 1000);
        }
    }

    public void stopTimer(){
        if(mHandler!=null) {
            // Removing r drops the pending run; nulling the handler lets the next startTimer build
            // a fresh one.
            mHandler.removeCallbacks(r);
            mHandler = null;
        }
    }

    @Override
    public void initView() {
        //重新设置状态栏高度
        LinearLayout.LayoutParams viewStatusHeightLp = (LinearLayout.LayoutParams) viewStatusHeight.getLayoutParams();
        viewStatusHeightLp.height = StatusNavBarUtils.getStatusHeight(mActivity);
        viewStatusHeight.setLayoutParams(viewStatusHeightLp);

        // The pager must be built first, because initMagicIndicator reads mFragmentTitleList and
        // mFragmentList.
        initViewPager();
        initMagicIndicator();
    }

    @Override
    public void initEvents() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key of the keyboard is handled; returning true consumes it, and
                // other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = et_search.getText().toString().trim();
                    // Every child gets the query, so tabs that are not visible use it on their
                    // next reload, for example after a title tap.
                    for (Fragment fragment : mFragmentList) {
                        TakeOrderSonFragment takeOrderSonFragment = (TakeOrderSonFragment) fragment;
                        takeOrderSonFragment.searchNo = searchStr;
                    }
                    // Only the visible tab reloads now.
                    updateSonUI(current);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_takeorder;
    }

    private void initViewPager() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        // Touching outside or pressing back cannot dismiss the popup, so the only way out is
        // confirming, which opens the delivery-area list.
        popupView = new XPopup.Builder(getContext())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("", "暂未选中配送区域,前往选择", "", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                SiteAreaListActivity.startActivity(mActivity);
                            }
                        }, null, true);

        //创建Fragment集合
        mFragmentList = new ArrayList<>();

        //创建标题集合
        mFragmentTitleList = new ArrayList<>();
        // Each count starts at 0; the two-line form relies on setSingleLine(false) in the title
        // views.
        mFragmentTitleList.add("0\n待接单");
        mFragmentTitleList.add("0\n待取件");
        mFragmentTitleList.add("0\n待确认");
        mFragmentTitleList.add("0\n配送中");
        mFragmentTitleList.add("0\n待结算");
        mFragmentTitleList.add("0\n已完成");

        // Each child gets its status to load and a back reference to this host; the add order
        // below fixes tab indices 0 to 5.
        TakeOrderSonFragment fragment1 = new TakeOrderSonFragment();
        fragment1.status = PostManage.PostTakeOrderWaitOrder;
        fragment1.parentFragment = this;

        TakeOrderSonFragment fragment2 = new TakeOrderSonFragment();
        fragment2.status = PostManage.PostTakeOrderWaitPick;
        fragment2.parentFragment = this;

        TakeOrderSonFragment fragment3 = new TakeOrderSonFragment();
        fragment3.status = PostManage.PostTakeOrderWaitScanfirm;
        fragment3.parentFragment = this;

        TakeOrderSonFragment fragment4 = new TakeOrderSonFragment();
        fragment4.status = PostManage.PostTakeOrderDelivery;
        fragment4.parentFragment = this;

        TakeOrderSonFragment fragment5 = new TakeOrderSonFragment();
        fragment5.status = PostManage.PostTakeOrderWaitSettlement;
        fragment5.parentFragment = this;

        TakeOrderSonFragment fragment6 = new TakeOrderSonFragment();
        fragment6.status = PostManage.PostTakeOrderFinish;
        fragment6.parentFragment = this;

        mFragmentList.add(fragment1);
        mFragmentList.add(fragment2);
        mFragmentList.add(fragment3);
        mFragmentList.add(fragment4);
        mFragmentList.add(fragment5);
        mFragmentList.add(fragment6);

        // The child fragment manager ties the tab fragments' lifecycles to this fragment rather
        // than to the activity.
        VpFragmentPagerAdapter mVpFragmentPagerAdapter = new VpFragmentPagerAdapter(getChildFragmentManager(),mFragmentList);
        viewPager.setAdapter(mVpFragmentPagerAdapter);
        viewPager.setScanScroll(false);
    }

    private void initMagicIndicator() {
        vpMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the six titles evenly across the strip width instead of scrolling
        // them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragmentTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.f6));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.font4));
                simplePagerTitleView.setTextSize(12);
                simplePagerTitleView.setSingleLine(false);
                // Index i shows mFragmentTitleList entry i, matching pager page i.
                simplePagerTitleView.setText(mFragmentTitleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the page, records it as current and reloads it
                        // from page 1.
                        viewPager.setCurrentItem(index);
                        current = index;
                        updateSonUI(index);
                    }
                });
                if (titleViews == null) {
                    titleViews = new ArrayList<>();
                }
                // The contains check keeps a title view from being added twice if the adapter
                // returns it again.
                if (!titleViews.contains(simplePagerTitleView)) {
                    titleViews.add(simplePagerTitleView);
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.font4));
                return indicator;
            }
        });

        vpMagicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator line and title colors follow the pager's page changes and
        // scrolling.
        ViewPagerHelper.bind(vpMagicIndicator, viewPager);

        // Children get this same list, so they can change the tab labels (for example, the
        // counts).
        for (Fragment fragment : mFragmentList) {
            TakeOrderSonFragment takeOrderSonFragment = (TakeOrderSonFragment) fragment;
            takeOrderSonFragment.titleViews = titleViews;
        }
    }

    /**
     * Resetting mPageIndex to 1 before getData(1) restarts paging; position must be 0 to 5.
     */
    public void updateSonUI(int position){
        TakeOrderSonFragment fragment = (TakeOrderSonFragment)mFragmentList.get(position);
        fragment.mPageIndex = 1;
        fragment.getData(1);
    }
}
