/*
 * Shows a paged list of order records from GetOrderListApi, filtered by one of three header
 * dropdowns (time, area, money), with pull-to-refresh and load-more. On every onStart, initList
 * fires three independent requests: user info, which stores attestation_status and then fetches
 * orders; the area list, which fills the area dropdown or repeatedly prompts with GoAreaDialog
 * when it is empty; and top messages for the marquee. Tapping an order re-checks identity through
 * UserInfoStatusApi and routes by attestation_status to the details screen or to a dialog. The
 * requests share pageNo/pageTotal, the time/address/money filter fields and attestation_status.
 */
package com.xy.sijiabox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.GetGridListApi;
import com.xy.sijiabox.api.GetHomeTopListApi;
import com.xy.sijiabox.api.GetOrderListApi;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.api.HomeContract;
import com.xy.sijiabox.api.HomePresenter;
import com.xy.sijiabox.api.UserInfoStatusApi;
import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.bean.CategoryEntity;
import com.xy.sijiabox.bean.HomeTopList;
import com.xy.sijiabox.bean.Marquee;
import com.xy.sijiabox.bean.NewGridListBeanEntity;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.bean.OrderListBeanEntity;
import com.xy.sijiabox.bean.UserStatusEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.sitemanage.SiteManageActivity;
import com.xy.sijiabox.ui.adapter.HomeAdapter;
import com.xy.sijiabox.ui.adapter.SelectTimeAdapter;
import com.xy.sijiabox.ui.weight.OrderTopMarqueeView;
import com.xy.sijiabox.ui.weight.dialog.CheckDialog;
import com.xy.sijiabox.ui.weight.dialog.CheckFailDialog;
import com.xy.sijiabox.ui.weight.dialog.GoAreaDialog;
import com.xy.sijiabox.ui.weight.dialog.GoAuthenticationDialog;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ScreenUtils;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能描述:自主创收
 */

public class CreateIncomeActivity extends BaseActivity<HomeContract.View, HomeContract.Presenter> implements HomeContract.View, OnHttpListener {
    /**
     * Minimum gap in milliseconds between accepted taps on an order row; a tap within 1000 ms of
     * the previous accepted tap is dropped.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.mTvAddress)
    TextView mTvAddress;
    @BindView(R.id.mTvMoney)
    TextView mTvMoney;
    @BindView(R.id.img_share)
    ImageView mImgShare;

    /**
     * Holds order records: replaced when pageNo is 1, appended for later pages, and cleared by
     * getError or an empty response.
     */
    private HomeAdapter mAdapter;
    /**
     * Filled in initData in the order time, address, money, so indexes 0, 1 and 2 in
     * changeDrawable and onViewClicked must keep that order.
     */
    private TextView[] mTextViews;
    /**
     * The down arrow marks idle headers; upDrawable marks the header whose popup was opened last.
     */
    private Drawable downDrawable;
    private Drawable upDrawable;
    /**
     * Built once in initData; the id of the chosen entry is copied straight into time.
     */
    private List<CategoryEntity> mTimeList = new ArrayList<>();
    /**
     * Replaced by a new list on each successful area response: a default entry first, then one
     * entry per area with its AOI id as the id.
     */
    private List<CategoryEntity> mAddressList = new ArrayList<>();
    private List<CategoryEntity> moneyList = new ArrayList<>();
    /**
     * A new popup is built on every header tap; the field lets the backdrop click and the item
     * listener dismiss that instance.
     */
    private PopupWindow timePopupWindow, addressPopupWindow, moneyPopupWindow;
    /**
     * Current filter values sent by GetOrderList. Choosing an option in any one dropdown
     * overwrites the other two, so only one filter is applied at a time. address starts unset.
     */
    private String time = "1", address, money = "0";

    OrderTopMarqueeView orderTopMarqueeView;
    /**
     * Shared marquee list that InitList clears and refills.
     */
    List<Marquee> topmarquees = new ArrayList<>();

    /**
     * pageNo is the 1-based page to request next. pageTotal is recomputed from the server total on
     * each order response, and the load-more listener compares the two.
     */
    private int pageNo = 1, pageTotal = 1;
    private long lastClickTime = 0;

    @Override
    public HomeContract.Presenter createPresenter() {
        // The presenter's view callbacks (banner_get_list, order_get_list) are empty here; all
        // loading goes through EasyHttp directly.
        return new HomePresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar below the status bar; dark status-bar icons suit the white
        // toolbar set next.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setTextColor(Color.parseColor("#000000"));
        mTvTitle.setText("自主创收");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_create_income;
    }

    @Override
    public HomeContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        orderTopMarqueeView = findViewById(R.id.ordertopmarquee);
        mImgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity(Class) is a BaseActivity helper taking the target class.
                startActivity(QrCodeActivity.class);
            }
        });
        // Starts with no rows; GetOrderList supplies them.
        mAdapter = new HomeAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Everything reloads each time the screen becomes visible, including on return from
     * AuthenticationActivity, SiteManageActivity or QrCodeActivity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initList();
    }

    @Override
    public void initListeners() {
        // The classic header and footer draw the pull-to-refresh and load-more indicators.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so GetOrderList replaces rows instead of appending; initList also
                // reloads user info, areas and the marquee.
                pageNo = 1;
                initList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: total 25 gives pageTotal 3; once pageNo reaches 3, the next pull shows
                // the no-more-data footer without a request.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The page number is advanced before the request; because pageNo is then above
                    // 1, GetOrderList appends the new rows.
                    pageNo += 1;
                    initList();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The adapter's data list is the same list of order records set by GetOrderList.
                List<OrderListBeanEntity.RecordsDTO> lists = adapter.getData();
                switch (view.getId()){
                    case R.id.mLayout:
                        // Debounce: lastClickTime changes only on accepted taps, so repeated fast
                        // taps keep being dropped until 1000 ms have passed since the last
                        // accepted one.
                        if(System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // The order id is turned into a string and becomes the "id" extra if
                        // CheckStatus opens the details screen.
                        CheckStatus(lists.get(position).getId()+"");
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Queries identity status with the real name and id code saved in PreferencesManager. The
     * argument holds the order id, not a list position. The branch below reads attestation_status
     * as already held; getUserInfo updates it only when its own response arrives.
     */
    private void CheckStatus(String position) {
        EasyHttp.get(this).api(new UserInfoStatusApi().setUserName(PreferencesManager.getInstance().getRealName()).setIdCard(PreferencesManager.getInstance().getIDCode())).request(new HttpCallback<HttpData<UserStatusEntity>>(this) {
            @Override
            public void onSucceed(HttpData<UserStatusEntity> bean) {
                // A code of 200 counts as success: the returned id code and real name overwrite
                // the saved ones, and user info is fetched again.
                if (bean.getCode() == 200) {
                    getUserInfo();
                    PreferencesManager.getInstance().setIDCode(bean.getData().getIdcode());
                    PreferencesManager.getInstance().setRealName(bean.getData().getRealName());
                }
                // Routing: status "0" with a saved id code shows CheckDialog; "0" without one asks
                // the user to authenticate; "1" opens the details screen; "2" shows the failure
                // dialog. Any other value, including the initial "", does nothing.
                if (!PreferencesManager.getInstance().getIDCode().equals("") && attestation_status.equals("0")) {
                    showCheckDialog();
                } else if (attestation_status.equals("0")) {
                    showGoAuthenticationDialog();
                } else if(attestation_status.equals("1")){
                    startActivity(new Intent(mContext, CreateIncomeDetailsActivity.class).putExtra("id",""+position));
                } else if(attestation_status.equals("2")){
                    showFailDialog("身份信息异常");
                }
            }
            @Override
            public void onFail(Exception e) {
                // On failure only the default callback handling runs; no dialog or navigation
                // happens.
                super.onFail(e);
            }
        });

    }

    /**
     * The dialog's button opens AuthenticationActivity with request code 1026 and then dismisses
     * the dialog. Returning triggers onStart, which reloads everything.
     */
    public void showFailDialog(String message) {
        CheckFailDialog dialog = new CheckFailDialog(mContext,message);
        dialog.setClickListener(new CheckFailDialog.ClickListener() {
            @Override
            public void onClick(String msg) {
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class), 1026);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @SuppressLint("HandlerLeak")
    Handler handler=new Handler();
    /**
     * Holds the current repeating area prompt so that onPause and later area responses can cancel
     * it.
     */
    Runnable runnable;

    /**
     * Fetches the user's areas. It rebuilds the address dropdown options, or, when the server
     * returns an empty list, schedules a repeating GoAreaDialog prompt.
     */
    private void InitGridList() {
        EasyHttp.get(this).api(new GetGridListApi()).request(new HttpCallback<HttpData<NewGridListBeanEntity>>(this) {
            @Override
            public void onSucceed(HttpData<NewGridListBeanEntity> bean) {
                if (bean.getCode() == 200) {
                    // A fresh list is built each time, so a popup opened later sees the new
                    // options; a popup already open keeps the old list.
                    mAddressList = new ArrayList<>();
                    mAddressList.add(new CategoryEntity("默认排序", ""));
                    List<NewGridListBeanEntity.DataDTO> dtoList = bean.getData().getData();
                    // Only an empty, non-null list triggers the prompt. A null list takes the else
                    // branch and leaves just the default entry.
                    if(dtoList!=null&&dtoList.size()==0) {
                        GoAreaDialog dialog=new GoAreaDialog(mContext);
                        dialog.setClickListener(new GoAreaDialog.ClickListener() {
                            @Override
                            public void onClick(String msg) {
                                // Leads to SiteManageActivity; returning runs onStart, which
                                // reloads the areas and cancels the prompt if some now exist.
                                startActivityForResult(new Intent(mContext, SiteManageActivity.class), 1026);
                                dialog.dismiss();
                            }
                        });
                        // Keep asking every 5 seconds until an area has been set
                        handler.removeCallbacks(runnable);
                        // The runnable re-posts itself every 5000 ms. It shows the dialog only
                        // when the dialog is hidden and the activity is not finishing, so the
                        // chain stops only through removeCallbacks.
                        runnable=new Runnable() {
                            @Override
                            public void run() {
                                if(!dialog.isShowing()&&!CreateIncomeActivity.this.isFinishing()){
                                    dialog.show();
                                }
                                handler.postDelayed(this,5000);
                            }
                        };
                        // The first prompt appears after 5 seconds, not at once.
                        handler.postDelayed(runnable,5000);
                    }else {
                        if (dtoList != null) {
                            for (int i = 0; i < dtoList.size(); i++) {
                                mAddressList.add(new CategoryEntity(dtoList.get(i).getAoiName(), dtoList.get(i).getAoiId()));
                            }
                        }
                        // Areas exist, so any pending prompt chain is cancelled.
                        handler.removeCallbacks(runnable);
                    }
                } else {
                    ToastUtil.showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the prompt while the screen is paused; the reload in onStart schedules it again if
        // the area list is still empty.
        handler.removeCallbacks(runnable);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Exposes the base activity's lifecycle transformer to the presenter.
        return bindToLifecycle();
    }


    /**
     * Holds getSfIdFlag from the last successful user-info response; CheckStatus compares it with
     * "0", "1" and "2".
     */
    private String attestation_status = "";

    public void showCheckDialog() {
        // CheckDialog is shown without a click listener, so this screen runs no follow-up action.
        CheckDialog dialog = new CheckDialog(mContext);
        dialog.show();
    }

    public void showGoAuthenticationDialog() {
        GoAuthenticationDialog dialog = new GoAuthenticationDialog(mContext);
        dialog.setClickListener(new GoAuthenticationDialog.ClickListener() {
            @Override
            public void onClick(String msg) {
                // Uses the same request code 1026 as the failure dialog's path.
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class), 1026);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void banner_get_list(BaseListEntity list) {

    }

    @Override
    public void order_get_list(BaseListEntity list) {

    }

    @Override
    public void initData() {
        // Requires the @BindView fields to be bound already, which the base activity's setup must
        // do before initData.
        mTextViews = new TextView[]{mTvTime, mTvAddress, mTvMoney};

        downDrawable = getResources().getDrawable(R.mipmap.icon_down);
        upDrawable = getResources().getDrawable(R.mipmap.icon_down_select);
        // Ids go directly into time and setTimeOrder. Example: choosing the third entry sets time
        // to "0", and because its id is "0" the header shows the generic label instead of the
        // entry's name.
        mTimeList.add(new CategoryEntity("默认排序", "1"));
        mTimeList.add(new CategoryEntity("由近到远", "1"));
        mTimeList.add(new CategoryEntity("由远到近", "0"));

        // Example: the third entry sets money to "1" and the header shows its name; the first two
        // both send "0" and show the generic label.
        moneyList.add(new CategoryEntity("默认排序", "0"));
        moneyList.add(new CategoryEntity("由低到高", "0"));
        moneyList.add(new CategoryEntity("由高到低", "1"));
    }

    /**
     * The three requests start together without waiting for each other. Orders load only from
     * getUserInfo's success path, so a user-info failure shows the error view and no orders.
     */
    private void initList() {
        getUserInfo();
        InitGridList();
        InitList();
    }

    private void getUserInfo() {
        // Looks up the profile by the app user id saved in PreferencesManager.
        EasyHttp.get(this).api(new GetUserInfoApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId())).request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
            @Override
            public void onSucceed(HttpData<NewUserBeanEntity> bean) {
                if (bean.getCode() == 200) {
                    // Status is stored before the order request so a tap on a freshly loaded row
                    // sees it.
                    attestation_status = bean.getData().getSfIdFlag();
                    GetOrderList();
                } else {
                    ToastUtil.showShortToast(bean.getMessage());
                    // Status 1 makes getError show the error view rather than the no-data view.
                    getError(1);
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                getError(1);
            }
        });
    }

    private void InitTopScroBanner() {
        for (int i = 0; i < 10; i++) {
            Marquee marquee=new Marquee();
            marquee.setTitle("张女士刚完成了任务，获得一张20元星巴克卡券"+i );
            topmarquees.add(marquee);
        }
        orderTopMarqueeView.setImage(true);
        orderTopMarqueeView.startWithList(topmarquees);
    }

    private void GetOrderList() {
        // Page size 10 must match the divisor in the pageTotal calculation; status "1" and type
        // "2" are fixed, and time, address and money come from the dropdown fields.
        EasyHttp.get(this).api(new GetOrderListApi().setPageNum(pageNo).setAoiId(address).setPriceOrder(money).setTimeOrder(time).setPageSize(10).setStatus("1").setType("2")).request(new HttpCallback<HttpData<OrderListBeanEntity>>(this) {
            @Override
            public void onSucceed(HttpData<OrderListBeanEntity> bean) {
                if (bean.getCode() == 200) {
                    List<OrderListBeanEntity.RecordsDTO> dtoList = bean.getData().getRecords();
                    // Ceiling division by the page size: total 25 gives (25 + 9) / 10 = 3, total
                    // 20 gives 2, and total 0 gives 0, so the next load-more stops at once.
                    pageTotal = (bean.getData().getTotal() + 9) / 10;
                    if (dtoList != null && dtoList.size() > 0) {
                        if (pageNo == 1) {
                            // Page 1 replaces all rows and ends the refresh animation; later pages
                            // append and end the load-more animation.
                            mAdapter.setList(dtoList);
                            refreshLayout.finishRefresh();
                        } else {
                            mAdapter.addData(dtoList);
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        // An empty page, at any pageNo, clears all rows and shows the inherited
                        // no-data view.
                        refreshLayout.finishRefresh();
                        mAdapter.setList(null);
                        mAdapter.setEmptyView(mNoDataView);
                    }
                } else {
                    ToastUtil.showShortToast(bean.getMessage());
                    getError(1);
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                getError(1);
            }
        });
    }

    @Override
    public void getError(int status) {
        // Ends the refresh animation and empties the list, then shows the inherited error view for
        // status 1 and the no-data view for any other status.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (status == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @OnClick({R.id.mLayAddress, R.id.mLayTime, R.id.mLayMoney})
    public void onViewClicked(View v) {
        // Maps each header layout to its index in mTextViews.
        switch (v.getId()) {
            case R.id.mLayTime:
                changeDrawable(0, v);
                break;
            case R.id.mLayAddress:
                changeDrawable(1, v);
                break;
            case R.id.mLayMoney:
                changeDrawable(2, v);
                break;
        }
    }

    private void changeDrawable(int index, View v) {
        // Every header is reset to the down arrow and normal color first, so only the tapped one
        // ends up highlighted.
        for (int i = 0; i < mTextViews.length; i++) {
            mTextViews[i].setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            mTextViews[i].setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
        }
        mTextViews[index].setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
        mTextViews[index].setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
        switch (index) {
            case 0:
                showTimeDialog(v);
                break;
            case 1:
                showAddressDialog(v);
                break;
            case 2:
                showMoneyDialog(v);
                break;
        }
    }

    @SuppressLint("InflateParams")
    private void showTimeDialog(View v) {
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        // Example: screen height 2000, header top at 300 and header height 100 give a 1600-pixel
        // popup, placed below at y = 2000 - 1600 = 400, directly under the header.
        int needPopupWindowHeight = ScreenUtils.getScreenHeight() - locations[1] - v.getMeasuredHeight();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        // Hides the layout's root section and shows only the sub-list; the surrounding popupwindow
        // layout acts as a dimmed backdrop that dismisses on tap.
        layout.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout linearLayout = layout.findViewById(R.id.popupwindow);
        linearLayout.setBackgroundResource(R.color.translucent_40_color);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePopupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.sub_listview);
        layout.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);
        // The same SelectTimeAdapter class renders all three option lists.
        SelectTimeAdapter selectTimeAdapter = new SelectTimeAdapter(mTimeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(selectTimeAdapter);
        selectTimeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> lists = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        // Every flag is cleared and only the tapped entry is flagged, so a single
                        // option stays selected.
                        for (int i = 0; i < lists.size(); i++) {
                            lists.get(i).setSelect(false);
                            if (i == position) {
                                lists.get(i).setSelect(true);
                                if (lists.get(i).getId().equals("0")) {
                                    mTvTime.setText("时间");
                                } else {
                                    mTvTime.setText(lists.get(i).getCategory_name());
                                }
                                // The chosen id becomes the time filter; area and money are then
                                // reset together with their selection flags.
                                time = lists.get(i).getId();
                                address = "";
                                mTvAddress.setText("地区");
                                for (int j = 0; j < mAddressList.size(); j++) {
                                    mAddressList.get(j).setSelect(false);
                                }
                                money = "";
                                mTvMoney.setText("金额");
                                for (int j = 0; j < moneyList.size(); j++) {
                                    moneyList.get(j).setSelect(false);
                                }
                            }
                        }
                        // autoRefresh fires the OnRefreshListener, which sets pageNo to 1 and
                        // reloads with the new filter.
                        selectTimeAdapter.notifyDataSetChanged();
                        timePopupWindow.dismiss();
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });
        // Focusable, so back and outside touches close it; an explicit background drawable is what
        // lets a PopupWindow dismiss on outside touch on older platform versions.
        timePopupWindow = new PopupWindow(layout, ScreenUtils.getScreenWidth(), needPopupWindowHeight, true);
        timePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The y offset equals the header's bottom edge, as in the worked example above.
        timePopupWindow.showAtLocation(v, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - needPopupWindowHeight);
        timePopupWindow.update();
    }

    @SuppressLint("InflateParams")
    private void showAddressDialog(View v) {
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        int needPopupWindowHeight = ScreenUtils.getScreenHeight() - locations[1] - v.getMeasuredHeight();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        layout.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout linearLayout = layout.findViewById(R.id.popupwindow);
        linearLayout.setBackgroundResource(R.color.translucent_40_color);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressPopupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.sub_listview);
        layout.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);
        // Binds the address list held when the header is tapped, so options from a later area
        // response appear only on the next open.
        SelectTimeAdapter selectTimeAdapter = new SelectTimeAdapter(mAddressList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(selectTimeAdapter);
        selectTimeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> lists = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        for (int i = 0; i < lists.size(); i++) {
                            lists.get(i).setSelect(false);
                            if (i == position) {
                                lists.get(i).setSelect(true);
                                if (lists.get(i).getId().equals("0")) {
                                    mTvAddress.setText("地址");
                                } else {
                                    mTvAddress.setText(lists.get(i).getCategory_name());
                                }
                                // The area id from the server becomes the filter; time and money
                                // are reset together with their selection flags.
                                address = lists.get(i).getId();
                                time = "0";
                                mTvTime.setText("时间");
                                for (int j = 0; j < mTimeList.size(); j++) {
                                    mTimeList.get(j).setSelect(false);
                                }
                                money = "0";
                                mTvMoney.setText("金额");
                                for (int j = 0; j < moneyList.size(); j++) {
                                    moneyList.get(j).setSelect(false);
                                }
                            }
                        }
                        selectTimeAdapter.notifyDataSetChanged();
                        addressPopupWindow.dismiss();
                        // Triggers the same page-1 reload as a pull-to-refresh.
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });
        addressPopupWindow = new PopupWindow(layout, ScreenUtils.getScreenWidth(), needPopupWindowHeight, true);
        addressPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        addressPopupWindow.showAtLocation(v, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - needPopupWindowHeight);
        addressPopupWindow.update();
    }

    @SuppressLint("InflateParams")
    private void showMoneyDialog(View v) {
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        int needPopupWindowHeight = ScreenUtils.getScreenHeight() - locations[1] - v.getMeasuredHeight();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        layout.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout linearLayout = layout.findViewById(R.id.popupwindow);
        linearLayout.setBackgroundResource(R.color.translucent_40_color);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyPopupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.sub_listview);
        layout.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);
        // Ids here are the values sent as the price order.
        SelectTimeAdapter selectTimeAdapter = new SelectTimeAdapter(moneyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(selectTimeAdapter);
        selectTimeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> lists = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        for (int i = 0; i < lists.size(); i++) {
                            lists.get(i).setSelect(false);
                            if (i == position) {
                                lists.get(i).setSelect(true);
                                if (lists.get(i).getId().equals("0")) {
                                    mTvMoney.setText("金额");
                                } else {
                                    mTvMoney.setText(lists.get(i).getCategory_name());
                                }
                                // The chosen id becomes the money filter; time and address are
                                // reset together with their selection flags.
                                money = lists.get(i).getId();
                                time = "";
                                mTvTime.setText("时间");
                                for (int j = 0; j < mTimeList.size(); j++) {
                                    mTimeList.get(j).setSelect(false);
                                }
                                address = "";
                                mTvAddress.setText("地区");
                                for (int j = 0; j < mAddressList.size(); j++) {
                                    mAddressList.get(j).setSelect(false);
                                }
                            }
                        }
                        selectTimeAdapter.notifyDataSetChanged();
                        moneyPopupWindow.dismiss();
                        // Triggers the same page-1 reload as a pull-to-refresh.
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });
        moneyPopupWindow = new PopupWindow(layout, ScreenUtils.getScreenWidth(), needPopupWindowHeight, true);
        moneyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        moneyPopupWindow.showAtLocation(v, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - needPopupWindowHeight);
        moneyPopupWindow.update();
    }


    /**
     * Empty OnHttpListener callbacks; the activity passes itself as the listener to each
     * HttpCallback it creates.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }



    /**
     * Loads top messages with msgType "3". A non-empty result replaces the marquee items and
     * restarts scrolling; a null or empty result hides the marquee. The response code is not
     * checked here.
     */
    private void InitList() {
        EasyHttp.get(this).api(new GetHomeTopListApi().setMsgType("3")).request(new HttpCallback<HttpData<List<HomeTopList>>>(this) {
            @Override
            public void onSucceed(HttpData<List<HomeTopList>> bean) {

                if(bean.getData()!=null&&bean.getData().size()>0){
                    topmarquees.clear();
                    for(int i=0;i<bean.getData().size();i++){
                        Marquee marquee=new Marquee();
                        marquee.setTitle(bean.getData().get(i).getTitle());
                        topmarquees.add(marquee);
                    }
                    orderTopMarqueeView.setVisibility(View.VISIBLE);
                    orderTopMarqueeView.setImage(true);
                    orderTopMarqueeView.startWithList(topmarquees);
                }else {
                    orderTopMarqueeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Exception e) {
                // On failure the marquee keeps whatever it was last showing.
                super.onFail(e);
            }
        });
    }
}
