/*
 * Shows the user's account balance above two tabbed lists, one fragment for earnings records and
 * one for withdrawal records. The balance is fetched from the server on every onResume, divided by
 * 100, rounded to two decimals and shown with a currency sign. The activity exposes itself through
 * the static myAccountActivity from the time its layout is requested until onDestroy, so other
 * code can reach it, for example to call setAmount, while it lives. A result code of 1026 from a
 * child screen refreshes both lists.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.GetUserMoneyApi;
import com.xy.sijiabox.bean.NewUserMoneyEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.fragment.MyAccountFragment;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 账户
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTvBalance)
    TextView mTvBalance;
    private MyAccountFragment oneFragment;
    private WithDrawListFragment twoFragment;

    private final String[] mTitles = {"收益记录", "提现记录"};
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set in getLayoutId and cleared in onDestroy; it is null whenever no instance is alive.
     */
    public static MyAccountActivity myAccountActivity;

    /*账户余额*/
    private Double price = 0d;


    @Override
    public int getLayoutId() {
        // Assigned here, so the static reference exists from the point the base class asks for the
        // layout.
        myAccountActivity = this;
        return R.layout.activity_tab3_my_account;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 设置共同沉浸式样式
        mImmersionBar.titleBar(mToolbar)
                // 状态栏字体为亮色
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyAccountActivity.this.finish();
            }
        });
        mTvTitle.setText("我的账户");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen resumes, so the balance is current whenever it becomes
        // visible.
        GetUserMoney();
    }

    @Override
    public void initViews() {
        // The fragments are kept in fields so that onActivityResult can refresh them directly.
        if (oneFragment == null) {
            oneFragment = new MyAccountFragment();
        }
        if (twoFragment == null) {
            twoFragment = new WithDrawListFragment();
        }
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // A limit equal to the tab count (2) keeps both pages alive, so neither fragment is
        // destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mTitles.length);


        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTitles.length; i++) {
            // Tab titles are set again after setupWithViewPager, using the same array as
            // getPageTitle.
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each time a tab is chosen, its fragment is told through onHiddenChanged(false)
                // that it is now visible.
                fragmentList.get(tab.getPosition()).onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myAccountActivity = null;
    }

    public void setAmount(String amountNumber) {
        // Throws NumberFormatException on a non-numeric string; it does not update mTvBalance, and
        // the next fetch overwrites the value.
        price = Double.valueOf(amountNumber);
    }


    //四舍五入保留两位小数
    private double formatDouble2(double d) {
        // new BigDecimal(d) takes the exact binary value of d before rounding half-up to two
        // places, so 123.456 becomes 123.46.
        BigDecimal bg = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bg.doubleValue();
    }

    /**
     * 获取用户余额
     */
    private void GetUserMoney() {
        // The request carries the saved app user id, and the callback is built with this activity
        // as its listener.
        EasyHttp.get(this)
                .api(new GetUserMoneyApi()
                        .setSysusernum(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserMoneyEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewUserMoneyEntity> result) {
                        if (result.getCode() == 200) {
                            // The balance arrives as a string in hundredths: "12345" gives 123.45
                            // and shows "¥123.45", while "12340" gives 123.4 and shows "¥123.4",
                            // because the Double is printed without padding.
                            price = formatDouble2((Double.valueOf(result.getData().getBalance()) / 100.0));
                            mTvBalance.setText("¥" + price);
                        } else {
                            // Any code other than 200 shows the server message and leaves the
                            // displayed balance unchanged.
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure handling is left to the base callback, which was created with
                        // this activity as its listener.
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Shows the exception text as a short toast.
        ToastUtil.showShortToast(e.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1026 from a screen started by this one refreshes both list fragments.
        if (resultCode == 1026) {
            oneFragment.setRefresh();
            twoFragment.setRefresh();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view object is created for this screen.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
