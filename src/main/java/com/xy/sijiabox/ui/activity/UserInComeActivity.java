/*
 * Shows three money amounts as pages of a gallery banner, with a paged bill list below them that
 * follows the selected page. Page 1 loads CityBillList when the launching intent has a nonzero
 * "cityid", page 2 loads GridBillList when it has a nonzero "gridid", and every other case loads
 * UserBillList. All three queries share mPage, mPosition and mList with the refresh, load-more and
 * page-change handlers. Refresh and page changes set mPage to 1 and load-more raises it by one. A
 * page-1 response replaces mList, a later page appends to it, and finishListLoadFailed undoes the
 * page step when a request fails.
 */
package com.xy.sijiabox.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.AccountInfoMoneyApi;
import com.xy.sijiabox.bean.AccountMoneyInfoEntity;
import com.xy.sijiabox.bean.UserBillListApi;
import com.xy.sijiabox.bean.UserIncomBottomEnity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.UserInComeAdapter;
import com.xy.sijiabox.ui.adapter.UserInComeBottomAdapter;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 零钱中心
 */
public class UserInComeActivity extends AppCompatActivity implements OnHttpListener {
    private ImageView mImgBack;
    private SmartRefreshLayout mSmart;
    private Banner mBanner;
    private RecyclerView mRecyclerView;
    private UserInComeBottomAdapter mUserInComeBottomAdapter;
    /**
     * Holds the banner texts; the page listener treats their indexes as 0 balance, 1 city, 2 grid.
     */
    private List<String> mBannerList = new ArrayList<>();
    private List<UserIncomBottomEnity.RecordsDTO> mList = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1; every query asks for 10 records per page.
     */
    private int mPage = 1;
    /**
     * Index of the selected banner page. It stays 0 until the page listener sets it, so pulls
     * before any swipe load the user bill list.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_in_come);
        //沉浸式状态栏
        ImmersionBar.with(this).statusBarColor("#ffffff").statusBarDarkFont(true, 0.2f).init();
        InitWeight();
    }

    private void InitWeight() {
        mBanner = (Banner) findViewById(R.id.mBanner);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mSmart = (SmartRefreshLayout) findViewById(R.id.mSmart);

        //刷新监听
        mSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting first makes the chosen query's success path replace mList and end the
                // refresh instead of appending.
                mPage = 1;
                // Both the page and a nonzero intent extra are needed: on page 1 with no "cityid"
                // extra (read as 0) this falls through to UserBillList.
                if (mPosition == 1 && getIntent().getIntExtra("cityid", 0) != 0) {
                    CityBillList();
                } else if (mPosition == 2 && getIntent().getIntExtra("gridid", 0) != 0) {
                    GridBillList();
                } else {
                    UserBillList();
                }
            }
        });
        //加载更多监听
        mSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so the query asks for the next page; if it fails,
                // finishListLoadFailed lowers it again, so mPage 2 going to 3 and failing returns
                // to 2 and the next pull retries page 3.
                mPage += 1;
                if (mPosition == 1 && getIntent().getIntExtra("cityid", 0) != 0) {
                    CityBillList();
                } else if (mPosition == 2 && getIntent().getIntExtra("gridid", 0) != 0) {
                    GridBillList();
                } else {
                    UserBillList();
                }
            }
        });
        //返回
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Auto-looping is turned off, so the pages change only when the user swipes.
        mBanner.isAutoLoop(false);
        //设置banner样式：画廊效果
        mBanner.setBannerGalleryMZ(15);
        //余额，城市余额，网格余额
        AccountMoneyInfo();
        // The adapter starts empty; rows arrive from the bill queries through setList.
        mUserInComeBottomAdapter = new UserInComeBottomAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mUserInComeBottomAdapter);

        // First load at mPage 1 with mPosition 0, matching the banner's first page.
        UserBillList();
    }

    /**
     * 零钱中心列表
     */
    private void UserBillList() {
        // The user id comes from PreferencesManager; the city and grid queries send the same id,
        // page and size and add one filter each.
        EasyHttp.get(this)//
                .api(new UserBillListApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setPageNum(mPage).setPageSize(10))
                .request(new HttpCallback<HttpData<UserIncomBottomEnity>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserIncomBottomEnity> data) {
                        if (200 == data.getCode()) {
                            // mPage 1 swaps mList for the response's records and ends a refresh;
                            // any later page appends to the current list and ends a load-more.
                            if (mPage == 1) {
                                mList = data.getData().getRecords();
                                mSmart.finishRefresh();
                            } else {
                                mList.addAll(data.getData().getRecords());
                                mSmart.finishLoadMore();
                            }
                            mUserInComeBottomAdapter.setList(mList);
                            mUserInComeBottomAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                            // A non-200 code is handled like a network failure, so the page step
                            // is undone and the indicator is closed as failed.
                            finishListLoadFailed();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        finishListLoadFailed();
                    }
                });
    }

    /**
     * 网格
     */

    private void GridBillList() {
        // Runs only when the intent's "gridid" is nonzero; that value is sent as gridCustomerId,
        // and the response is handled exactly as in UserBillList.
        EasyHttp.get(this)//
                .api(new UserBillListApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setPageNum(mPage).setPageSize(10)
                        .setGridCustomerId(getIntent().getIntExtra("gridid", 0) + ""))
                .request(new HttpCallback<HttpData<UserIncomBottomEnity>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserIncomBottomEnity> data) {
                        if (200 == data.getCode()) {
                            if (mPage == 1) {
                                mList = data.getData().getRecords();
                                mSmart.finishRefresh();
                            } else {
                                mList.addAll(data.getData().getRecords());
                                mSmart.finishLoadMore();
                            }
                            mUserInComeBottomAdapter.setList(mList);
                            mUserInComeBottomAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                            finishListLoadFailed();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        finishListLoadFailed();
                    }
                });
    }

    /**
     * 城市
     */
    private void CityBillList() {
        // The city id is sent in the request's cityId field.
        EasyHttp.get(this)//
                .api(new UserBillListApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setPageNum(mPage).setPageSize(10)
                        .setCityId(getIntent().getIntExtra("cityid", 0) + ""))
                .request(new HttpCallback<HttpData<UserIncomBottomEnity>>(this) {
                    // Response handling matches UserBillList: page 1 replaces mList, later pages
                    // append, and failures go through finishListLoadFailed.
                    @Override
                    public void onSucceed(HttpData<UserIncomBottomEnity> data) {
                        if (200 == data.getCode()) {
                            if (mPage == 1) {
                                mList = data.getData().getRecords();
                                mSmart.finishRefresh();
                            } else {
                                mList.addAll(data.getData().getRecords());
                                mSmart.finishLoadMore();
                            }
                            mUserInComeBottomAdapter.setList(mList);
                            mUserInComeBottomAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                            finishListLoadFailed();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        finishListLoadFailed();
                    }
                });
    }

    /**
     * 零钱中心头部金额数
     */
    private void AccountMoneyInfo() {
        EasyHttp.get(this)
                .api(new AccountInfoMoneyApi())
                .request(new HttpCallback<HttpData<AccountMoneyInfoEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<AccountMoneyInfoEntity> data) {
                        if (200 == data.getCode()) {
                            // The order of these adds fixes the page indexes 0, 1 and 2 that the
                            // position checks rely on. The list is appended to and never cleared.
                            // Amounts arrive as integer hundredths and show in yuan.
                            mBannerList.add(data.getData().getBalance() / 100.0 + "");
                            // Dividing by 100.0 gives a double, so 12345 shows as 123.45, while
                            // 1200 shows as 12.0.
                            mBannerList.add(data.getData().getCityIncome() / 100.0 + "");
                            mBannerList.add(data.getData().getGridIncome() / 100.0 + "");
                            // The adapter is created only after all three amounts are added, and
                            // the page listener is attached only after a successful response, so
                            // swiping cannot change the list before then.
                            mBanner.setAdapter(new UserInComeAdapter(mBannerList, UserInComeActivity.this));
                            initStaionBannerData();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed balance request leaves the banner without pages; the bill list
                        // still loads through UserBillList.
                        super.onFail(e);
                    }
                });
    }

    /**
     * 滑动监听
     */
    private void initStaionBannerData() {
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saved so that later refresh and load-more pulls repeat the query chosen for this
                // page.
                mPosition = position;
                //切换类别时从第一页重新加载
                mPage = 1;
                // For example, swiping to page 2 when the intent has "gridid" 7 runs GridBillList
                // for page 1 of that grid's bills; with no "gridid" extra it loads UserBillList.
                if (position == 1 && getIntent().getIntExtra("cityid", 0) != 0) {
                    CityBillList();
                } else if (position == 2 && getIntent().getIntExtra("gridid", 0) != 0) {
                    GridBillList();
                } else {
                    UserBillList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Closes whichever indicator the failed request started, marked as failed: a page-1 failure
     * ends the refresh, while a later page steps mPage back by one before ending the load-more.
     * mList is left unchanged in both cases.
     */
    private void finishListLoadFailed() {
        if (mPage == 1) {
            mSmart.finishRefresh(false);
        } else {
            mPage -= 1;
            mSmart.finishLoadMore(false);
        }
    }

    private void InitData(String province) {


    }

    /**
     * Present so the activity can serve as the OnHttpListener passed to each HttpCallback; both
     * bodies are empty.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
