/*
 * Shows a paged list of orders fetched with EasyHttp, with pull-to-refresh and load-more driven by
 * pageNo and pageTotal, and three filter popups (time order, area, price order) whose chosen ids
 * go into the next order request. Picking an option in one popup clears the other two, so at most
 * one filter is active. Loading the fragment starts a chain: user info sets attestation_status,
 * and only a successful user-info reply goes on to load the area list into mAddressList. Tapping
 * an order first runs an identity-status request, then branches on attestation_status to show a
 * dialog or open the order's detail screen. Activity results with code 1026 reload the area list.
 */
package com.xy.sijiabox.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetGridListApi;
import com.xy.sijiabox.api.GetOrderListApi;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.api.ReceivingPresenter;
import com.xy.sijiabox.api.UserInfoStatusApi;
import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.bean.CategoryEntity;
import com.xy.sijiabox.bean.NewGridListBeanEntity;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.bean.OrderListBeanEntity;
import com.xy.sijiabox.bean.UserStatusEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.sitemanage.SiteManageActivity;
import com.xy.sijiabox.ui.activity.AuthenticationActivity;
import com.xy.sijiabox.ui.activity.CreateIncomeDetailsActivity;
import com.xy.sijiabox.ui.adapter.ReceivingAdapter;
import com.xy.sijiabox.ui.adapter.SelectTimeAdapter;
import com.xy.sijiabox.ui.weight.dialog.CheckDialog;
import com.xy.sijiabox.ui.weight.dialog.CheckFailDialog;
import com.xy.sijiabox.ui.weight.dialog.GoAreaDialog;
import com.xy.sijiabox.ui.weight.dialog.GoAuthenticationDialog;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ReceivingContract;
import com.xy.sijiabox.util.ScreenUtils;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment serves as its own ReceivingContract.View and as the OnHttpListener handed to every
 * HttpCallback below, so those callbacks report back into this class.
 */
public class ReceivingFragment extends BaseFragment<ReceivingContract.View, ReceivingContract.Presenter> implements ReceivingContract.View, OnHttpListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initViews with no data; initListeners dereferences it, so it depends on initViews
     * having run first.
     */
    private ReceivingAdapter mAdapter;

    /**
     * One-based page number sent with each order request; refresh, onStart and becoming visible
     * all set it back to 1, which makes the next reply replace the list instead of appending to
     * it.
     */
    private int pageNo = 1;

    /**
     * Number of pages the server reports; load-more stops once pageNo reaches it. It starts at 1,
     * so before any data arrives, load-more reports that there is no more data.
     */
    private int pageTotal = 1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Index order matters: positions 0, 1 and 2 are the time, area and money headers that
     * changeDrawable highlights.
     */
    private TextView[] mTextViews;

    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.mTvAddress)
    TextView mTvAddress;
    @BindView(R.id.mTvMoney)
    TextView mTvMoney;

    /**
     * downDrawable marks the headers that are not active, and upDrawable marks the one whose popup
     * is open.
     */
    private Drawable downDrawable, upDrawable;

    /**
     * Each popup is rebuilt every time its header is tapped; the field is kept so the listeners
     * inside the popup can dismiss the current instance.
     */
    private PopupWindow timePopupWindow;
    private PopupWindow addressPopupWindow;
    private PopupWindow moneyPopupWindow;

    /**
     * Taps on an order row are dropped if they come less than this many milliseconds after the
     * last accepted tap.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Example: a tap accepted at 5000 ms makes a tap at 5800 return early, while one at 6000
     * passes, because 6000 − 5000 is not below 1000.
     */
    private long lastClickTime = 0;

    @Override
    public ReceivingContract.View createView() {
        return this;
    }

    @Override
    public ReceivingContract.Presenter createPresenter() {
        return new ReceivingPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * Option lists for the three popups; each entry's id is the value sent to the server, and its
     * select flag drives the popup's highlight.
     */
    private List<CategoryEntity> mTimeList = new ArrayList<>();
    private List<CategoryEntity> mAddressList = new ArrayList<>();
    private List<CategoryEntity> moneyList = new ArrayList<>();

    /**
     * time and money start as "", while address stays null until an option is picked and is passed
     * to setAoiId as it stands.
     */
    private String time = "";
    private String address;
    private String money = "";

    @Override
    public void initViews() {
        // Fills mTextViews in header order, then prepares both arrow icons and the fixed time and
        // money options.
        mTextViews = new TextView[]{mTvTime, mTvAddress , mTvMoney};
        downDrawable = getResources().getDrawable(R.mipmap.icon_down);
        upDrawable = getResources().getDrawable(R.mipmap.icon_down_select);

        // Time option ids are "", "1" and "0"; the popup puts the default header text back only
        // for id "0", which is the third entry here, so the first entry shows its own label.
        mTimeList.add(new CategoryEntity("默认排序", ""));
        mTimeList.add(new CategoryEntity("由近到远", "1"));
        mTimeList.add(new CategoryEntity("由远到近", "0"));//时间排序

        // Money option ids are "", "0" and "1"; as with time, id "0" is the second entry here and
        // restores the default header text.
        moneyList.add(new CategoryEntity("默认排序", ""));
        moneyList.add(new CategoryEntity("由低到高", "0"));
        moneyList.add(new CategoryEntity("由高到低", "1"));//按照价格正逆排序

        // Starts the user-info request; a successful reply sets attestation_status and then
        // requests the area list.
        getUserInfo();
        // The adapter starts empty and is filled later by GetOrderList replies.
        mAdapter = new ReceivingAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at the first page so that the reply replaces the old
                // rows.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: a total of 23 records gives pageTotal 3; at pageNo 3 the footer shows
                // no more data and no request is sent.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<OrderListBeanEntity.RecordsDTO> StatusList;
                // getData is cast unchecked to order records; position indexes that list as it is
                // at the moment of the tap.
                StatusList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Debounce check; only the mLayout child of a row is handled, and other
                        // child ids fall through.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // The order id is turned into a string and only used if CheckStatus ends
                        // in the verified branch.
                        CheckStatus(""+StatusList.get(position).getId());
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // The list is also requested from onStart and whenever the page becomes visible. Both of
        // these paths reset pageNo to 1 first.
        initList();
    }
    //获取用户信息判断是否认证身份
    private void getUserInfo() {
        // The request is tied to this fragment through EasyHttp.get(this); the callback gets this
        // fragment as its listener.
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> result) {
                        // Only code 200 updates attestation_status; the area list is requested
                        // only on this path, so a failed user-info call leaves mAddressList as it
                        // was.
                        if (result.getCode() == 200) {
                            attestation_status = result.getData().getSfIdFlag();

                            //获取区域信息列表
                            InitGridList();
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    //判断用户是否认证
    private String attestation_status = "";
    /**
     * Sends the stored real name and ID code. On a 200 reply it stores the returned values and
     * starts getUserInfo again, but the branch below runs at once on any reply and reads
     * attestation_status as it stands, because that user-info reply only arrives later.
     */
    private void CheckStatus(String id) {
        EasyHttp.get(this)
                .api(new UserInfoStatusApi()
                                .setUserName(PreferencesManager.getInstance().getRealName())
                                .setIdCard(PreferencesManager.getInstance().getIDCode())
                )
                .request(new HttpCallback<HttpData<UserStatusEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserStatusEntity> result) {
                        if (result.getCode() == 200) {
                            getUserInfo();
                            PreferencesManager.getInstance().setIDCode(result.getData().getIdcode());
                            PreferencesManager.getInstance().setRealName(result.getData().getRealName());
                        }
                        // Branch order: a stored ID code with status "0" shows the check dialog;
                        // status "0" without one asks the user to authenticate; "1" opens the
                        // order detail with the order id; "2" shows the failure dialog. Any other
                        // value does nothing.
                        if (!PreferencesManager.getInstance().getIDCode().equals("") && attestation_status.equals("0")){
                            showCheckDialog();
                        }else if (attestation_status.equals("0")){
                            showGoAuthenticationDialog();
                        }else if (attestation_status.equals("1")){
                        startActivity(new Intent(mContext, CreateIncomeDetailsActivity.class).putExtra("id", ""+id));
                        }else if (attestation_status.equals("2")){
                            showFailDialog("身份信息异常");
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }



    /**
     * Each header tap is mapped to its mTextViews position before the popup opens.
     */
    @OnClick({R.id.mLayTime, R.id.mLayAddress, R.id.mLayMoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayTime:
                changeDrawable(0, view);
                break;
            case R.id.mLayAddress:
                changeDrawable(1, view);
                break;
            case R.id.mLayMoney:
                changeDrawable(2, view);
                break;
        }
    }

    /**
     * Resets all three headers to the down arrow and normal color, then highlights the chosen one
     * and opens its popup.
     */
    private void changeDrawable(int position, View view) {
        for (int i = 0; i < mTextViews.length; i++) {
            mTextViews[i].setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            mTextViews[i].setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
        }
        mTextViews[position].setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
        mTextViews[position].setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
        switch (position) {
            case 0:
                showTimeDialog(view);
                break;
            case 1:
                showAddressDialog(view);
                break;
            case 2:
                showMoneyDialog(view);
                break;
        }
    }

    /**
     * autoRefresh runs the refresh listener set in initListeners, which resets pageNo to 1 and
     * reloads.
     */
    public void setRefresh(){
        refreshLayout.autoRefresh();
    }

    private void initList() {
        GetOrderList();
    }

    /**
     * Reloads the first page each time the fragment starts, using whatever filters are set.
     */
    @Override
    public void onStart() {
        super.onStart();
        pageNo = 1;
        initList();
    }

    /**
     * Reloads the first page each time the fragment is shown to the user; becoming hidden triggers
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pageNo = 1;
            initList();
        }
    }

    //获取订单列表
    private void GetOrderList() {
        // Sends the current filters and page. The page size of 10 must stay in step with the
        // division by 10 that derives pageTotal. Status "1", type "2" and an empty dispatch number
        // are fixed for this list.
        EasyHttp.get(this)
                .api(new GetOrderListApi()
                        .setAoiId(address)
                        .setPriceOrder(money)
                        .setTimeOrder(time)
                        .setDispatchNo("")
                        .setPageNum(pageNo)
                        .setPageSize(10)
                        .setStatus("1")
                        .setType("2")
                )
                .request(new HttpCallback<HttpData<OrderListBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<OrderListBeanEntity> result) {
                        if (result.getCode() == 200) {
                            List<OrderListBeanEntity.RecordsDTO> DataList = result.getData().getRecords();
                            if (DataList != null && DataList.size() > 0) {
                                // pageTotal is updated only from a non-empty page. An empty reply
                                // keeps the previous value. The reply's total counts records, so
                                // it is turned into pages of 10.
                                pageTotal = (result.getData().getTotal() + 9) / 10;
                                // The first page replaces the adapter's data; later pages are
                                // appended. Each path ends only the indicator it started.
                                if (pageNo == 1) {
                                    mAdapter.setList(DataList);
                                    refreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(DataList);
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // An empty first page clears the list and shows the no-data view;
                                // an empty later page just ends the load-more indicator.
                                if (pageNo == 1) {
                                    refreshLayout.finishRefresh();
                                    mAdapter.setList(null);
                                    mAdapter.setEmptyView(mNoDataView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }else {
                            // On a non-200 reply the matching indicator is still ended so the
                            // spinner stops, then the server message is shown.
                            if (pageNo == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A network failure ends the same indicator as the success path, chosen by
                        // pageNo, and shows the exception message.
                        super.onFail(e);
                        if (pageNo == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }
    /**
     * Contract callback with an empty body; the list is loaded through GetOrderList instead.
     */
    @Override
    public void order_get_list(BaseListEntity data) {

    }

    /**
     * With a non-null argument this only resets mAddressList to its default entry (id "0"); the
     * argument's contents are not read.
     */
    @Override
    public void user_get_area_list(BaseListEntity areaList) {
        if (areaList != null) {
            mAddressList.clear();
            mAddressList.add(new CategoryEntity("默认排序", "0"));
        }
    }

    //获取区域列表
    private void InitGridList(){
        // Rebuilds mAddressList as the default entry (id "0") followed by one entry per area name
        // and id. If the reply has no data object, the list is left unchanged. If the area list is
        // empty or null, the order list is requested instead.
        EasyHttp.get(this)
                .api(new GetGridListApi())
                .request(new HttpCallback<HttpData<NewGridListBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewGridListBeanEntity> result) {
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                mAddressList.clear();
                                mAddressList.add(new CategoryEntity("默认排序", "0"));
                                List<NewGridListBeanEntity.DataDTO> DataList = result.getData().getData();
                                if (DataList != null && DataList.size() > 0) {
                                    for (int i = 0; i<DataList.size();i++){
                                        mAddressList.add(new CategoryEntity(DataList.get(i).getAoiName(), DataList.get(i).getAoiId()));
                                    }
                                } else {
                                    GetOrderList();
                                }
                            }

                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void getError(int from) {
        // Clears the list and shows the error view when from is 1, or the no-data view otherwise.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (from == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    /**
     * Opens SiteManageActivity with request code 1026 when the dialog's button is tapped, then
     * closes the dialog.
     */
    private void showAreaDialog() {
        GoAreaDialog goAreaDialog = new GoAreaDialog(mContext);
        goAreaDialog.setClickListener(new GoAreaDialog.ClickListener() {
            @Override
            public void onClick(String type) {
                startActivityForResult(new Intent(mContext, SiteManageActivity.class), 1026);
                goAreaDialog.dismiss();
            }
        });
        goAreaDialog.show();
    }

    /**
     * Public entry point that reloads the area options, used from onActivityResult.
     */
    public void getAreaList(){
        InitGridList();
    }

    public void showCheckDialog() {
        CheckDialog checkDialog = new CheckDialog(mContext);
        checkDialog.show();
    }
    /**
     * Shows the given message; its button opens AuthenticationActivity with request code 1026.
     */
    public void showFailDialog(String fail_inf) {
        CheckFailDialog checkfailDialog = new CheckFailDialog(mContext, fail_inf);
        checkfailDialog.setClickListener(new CheckFailDialog.ClickListener() {
            @Override
            public void onClick(String type) {
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class), 1026);
                checkfailDialog.dismiss();
            }
        });
        checkfailDialog.show();
    }
    /**
     * Shown when the user has status "0" and no stored ID code; its button opens
     * AuthenticationActivity with request code 1026.
     */
    public void showGoAuthenticationDialog() {
        GoAuthenticationDialog Dialog = new GoAuthenticationDialog(mContext);
        Dialog.setClickListener(new GoAuthenticationDialog.ClickListener() {
            @Override
            public void onClick(String type) {
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class), 1026);
                Dialog.dismiss();
            }
        });
        Dialog.show();
    }
    /**
     * The popup fills the screen below the header. Example: a screen height of 1920, a header top
     * of 300 and a header height of 120 give a 1500-pixel popup shown at y = 1920 − 1500 = 420,
     * just under the header.
     */
    private void showTimeDialog(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int statusHeight = location[1];
        int popupHeight = ScreenUtils.getScreenHeight() - statusHeight - view.getMeasuredHeight();
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        // The layout is shared by all three popups; the root section is hidden and the sub-list
        // section is shown.
        linearLayout.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout popLayout = linearLayout.findViewById(R.id.popupwindow);
        // The translucent backdrop closes the popup when it is tapped.
        popLayout.setBackgroundResource(R.color.translucent_40_color);
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePopupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = linearLayout.findViewById(R.id.sub_listview);
        linearLayout.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);
        SelectTimeAdapter srAdapter = new SelectTimeAdapter(mTimeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> classifyList = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        // Clears every option's select flag and sets it only on the tapped
                        // position, so exactly one time option is marked.
                        for (int i = 0; i < classifyList.size(); i++) {
                            classifyList.get(i).setSelect(false);
                            if (i == position) {
                                classifyList.get(i).setSelect(true);
                                if (classifyList.get(i).getId().equals("0")) {
                                    mTvTime.setText("时间");
                                } else {
                                    mTvTime.setText(classifyList.get(i).getCategory_name());
                                }
                                // Saves the chosen time id and clears the area and money filters,
                                // both their values and their select flags, so they are not
                                // combined.
                                time = classifyList.get(i).getId();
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
                        srAdapter.notifyDataSetChanged();
                        timePopupWindow.dismiss();
                        // Closing the popup and then calling autoRefresh reloads page 1 with the
                        // new filter.
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });
        // The width is the full screen and the height is the space below the header; the window is
        // focusable.
        timePopupWindow = new PopupWindow(linearLayout, ScreenUtils.getScreenWidth(), popupHeight, true);
        timePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        timePopupWindow.showAtLocation(view, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - popupHeight);
        timePopupWindow.update();
    }

    /**
     * Same layout and sizing as the time popup, but lists mAddressList. Picking an option sets
     * address to its id and clears the time and money filters.
     */
    private void showAddressDialog(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int statusHeight = location[1];
        int popupHeight = ScreenUtils.getScreenHeight() - statusHeight - view.getMeasuredHeight();
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        linearLayout.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout popLayout = linearLayout.findViewById(R.id.popupwindow);
        popLayout.setBackgroundResource(R.color.translucent_40_color);
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressPopupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = linearLayout.findViewById(R.id.sub_listview);
        linearLayout.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);
        SelectTimeAdapter srAdapter = new SelectTimeAdapter(mAddressList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> classifyList = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        for (int i = 0; i < classifyList.size(); i++) {
                            classifyList.get(i).setSelect(false);
                            if (i == position) {
                                classifyList.get(i).setSelect(true);
                                // Id "0" is the default entry that InitGridList puts first, so
                                // picking it restores the header's default text and sends "0" as
                                // the area id.
                                if (classifyList.get(i).getId().equals("0")) {
                                    mTvAddress.setText("地址");
                                } else {
                                    mTvAddress.setText(classifyList.get(i).getCategory_name());
                                }
                                address = classifyList.get(i).getId();
                                time = "";
                                mTvTime.setText("时间");
                                for (int j = 0; j < mTimeList.size(); j++) {
                                    mTimeList.get(j).setSelect(false);
                                }
                                money = "";
                                mTvMoney.setText("金额");
                                for (int j = 0; j < moneyList.size(); j++) {
                                    moneyList.get(j).setSelect(false);
                                }
                            }
                        }
                        srAdapter.notifyDataSetChanged();
                        addressPopupWindow.dismiss();
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });
        addressPopupWindow = new PopupWindow(linearLayout, ScreenUtils.getScreenWidth(), popupHeight, true);
        addressPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        addressPopupWindow.showAtLocation(view, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - popupHeight);
        addressPopupWindow.update();
    }

    /**
     * Same layout and sizing as the time popup, but lists moneyList. Picking an option sets money
     * to its id and clears the time and area filters.
     */
    private void showMoneyDialog(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int statusHeight = location[1];
        int popupHeight = ScreenUtils.getScreenHeight() - statusHeight - view.getMeasuredHeight();
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        linearLayout.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout popLayout = linearLayout.findViewById(R.id.popupwindow);
        popLayout.setBackgroundResource(R.color.translucent_40_color);
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyPopupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = linearLayout.findViewById(R.id.sub_listview);
        linearLayout.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);
        SelectTimeAdapter srAdapter = new SelectTimeAdapter(moneyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> classifyList = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        for (int i = 0; i < classifyList.size(); i++) {
                            classifyList.get(i).setSelect(false);
                            if (i == position) {
                                classifyList.get(i).setSelect(true);
                                // Id "0" belongs to the second money option, so picking it
                                // restores the default header text while the price order "0" is
                                // still sent.
                                if (classifyList.get(i).getId().equals("0")) {
                                    mTvMoney.setText("金额");
                                } else {
                                    mTvMoney.setText(classifyList.get(i).getCategory_name());
                                }
                                money = classifyList.get(i).getId();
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
                        srAdapter.notifyDataSetChanged();
                        moneyPopupWindow.dismiss();
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });
        moneyPopupWindow = new PopupWindow(linearLayout, ScreenUtils.getScreenWidth(), popupHeight, true);
        moneyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        moneyPopupWindow.showAtLocation(view, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - popupHeight);
        moneyPopupWindow.update();
    }

    /**
     * These OnHttpListener methods have empty bodies, so HttpCallback events passed on to this
     * fragment have no further effect here.
     */
    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
    }

    /**
     * Hands the base fragment's lifecycle transformer to callers of the contract.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares resultCode, not requestCode, with 1026; when it matches, the area options are
        // reloaded from the server.
        if (resultCode == 1026) {
            getAreaList();
        }
    }
}
