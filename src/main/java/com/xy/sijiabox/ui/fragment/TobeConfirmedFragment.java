/*
 * Shows one status tab of the order list as a pull-to-refresh, load-more list of 10-order pages,
 * filtered by one of three header choices: time order, area or price order. GetOrderList builds
 * each request from the shared fields pageNo, status, time, address and money. The refresh,
 * load-more, popup, visibility and EventBus paths all reset or advance pageNo before calling it,
 * and its reply either replaces or extends the adapter's data. Taps on an item's child views call,
 * copy, show a price breakdown or open a detail screen, and each records order_id first. initViews
 * must create mAdapter before initListeners attaches its click listener to it.
 */
package com.xy.sijiabox.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetGridListApi;
import com.xy.sijiabox.api.GetOrderListApi;
import com.xy.sijiabox.api.ReceivingPresenter;
import com.xy.sijiabox.bean.AreaEntity;
import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.bean.CategoryEntity;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.bean.NewGridListBeanEntity;
import com.xy.sijiabox.bean.OrderListBeanEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.CreateIncomeDetailsActivity;
import com.xy.sijiabox.ui.activity.OrderDetailsActivity;
import com.xy.sijiabox.ui.activity.ScanCodeActivity;
import com.xy.sijiabox.ui.adapter.SelectTimeAdapter;
import com.xy.sijiabox.ui.adapter.TobeConfirmedAdapter;
import com.xy.sijiabox.ui.weight.dialog.InfoDialog;
import com.xy.sijiabox.ui.weight.dialog.OrderPriceDetailDialogFragment;
import com.xy.sijiabox.util.ReceivingContract;
import com.xy.sijiabox.util.ScreenUtils;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own ReceivingContract view through createView, and as the OnHttpListener that each
 * EasyHttp callback here receives as `this`.
 */
public class TobeConfirmedFragment extends BaseFragment<ReceivingContract.View, ReceivingContract.Presenter>
        implements ReceivingContract.View, OnHttpListener {
    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.mTvAddress)
    TextView mTvAddress;
    @BindView(R.id.mTvMoney)
    TextView mTvMoney;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * pageNo is the 1-based page to request next; pageTotal is the page count from the last
     * non-empty reply. pageTotal starts at 1, so a load-more before any reply ends with no more
     * data.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    /**
     * Index of the list item whose child view was last tapped.
     */
    private int selectPosition = 0;
    /**
     * Order status sent with every list request. "2" picks the income-details screen on item tap,
     * and "3" and "4" decide which scan events this tab reacts to.
     */
    private String status = "";
    /**
     * Kept in the order time, area, money so indices 0, 1 and 2 in changeDrawable and
     * onViewClicked match these headers.
     */
    private TextView[] mTextViews;
    private Drawable downDrawable;
    private Drawable upDrawable;
    private TobeConfirmedAdapter mAdapter;
    /**
     * Id of the order last tapped or auto-opened, kept as a string. onActivityResult reuses it
     * after a scan.
     */
    private String order_id = "";
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击的时间间隔
    private long lastClickTime = 0;
    private PopupWindow timePopupWindow;
    private List<CategoryEntity> mTimeList = new ArrayList<>();
    private PopupWindow addressPopupWindow;
    private List<CategoryEntity> mAddressList = new ArrayList<>();
    private PopupWindow moneyPopupWindow;
    private List<CategoryEntity> moneyList = new ArrayList<>();
    /**
     * time, address and money are the three request filters. Picking an entry in one popup sets
     * its own value and resets the other two, so only one filter applies at a time; address starts
     * null until a pick.
     */
    private String time = "1";
    private String address;
    private String money = "0";
    /**
     * Holds "取" or "派" after a matching event. The next successful load reads it to open the first
     * order, then clears it.
     */
    private String mQuStr ="";

    @Override
    public ReceivingContract.Presenter createPresenter() {
        return new ReceivingPresenter(mContext);
    }

    @Override
    public ReceivingContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initListeners() {

        // 设置下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-down always starts over from page 1, and page 1 results replace the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
                initList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                // Example: a total of 25 records gives pageTotal 3. After pages 1 to 3 have
                // loaded, the next pull stops with no more data and sends no request.
                if (pageNo >= pageTotal) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo += 1;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                // order_id is set before the switch, so every child tap updates it, copy and call
                // included, not only the ones that open details.
                List<OrderListBeanEntity.RecordsDTO> mList = adapter.getData();
                selectPosition = position;
                order_id = mList.get(position).getId() + "";
                switch (view.getId()) {
                    case R.id.mLayCall:  //联系商家
                        // The dialog shows the order's phone number as its message. Cancel just
                        // closes it, and confirm opens the dialer.
                        InfoDialog callDialog = new InfoDialog(mContext, "", mList.get(position).getPhone());
                        callDialog.setCancelButtonText("取消");
                        callDialog.setConfirmButtonText("呼叫");
                        //取消点击事件
                        callDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        callDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // ACTION_DIAL only fills the number into the dialer, so the user
                                // still places the call and no call permission is used.
                                startActivity(new Intent("android.intent.action.DIAL",
                                        Uri.parse("tel:" + mList.get(position).getPhone())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                            }
                        });
                        callDialog.show();


                        break;
                    case R.id.mIvCopy:
                        // Copies the order's dispatch number to the clipboard as plain text.
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        //创建ClipData对象
                        ClipData clipData = ClipData.newPlainText("Label", mList.get(position).getDispatchNo());
                        //添加ClipData对象到剪切板中
                        cm.setPrimaryClip(clipData);
                        ToastUtil.showShortToast("已复制到剪切板");
                        break;
                    case R.id.img_gth:
                        // Every price field is turned into a string with + "", so a null value
                        // arrives in the dialog as the text "null". The problem count stays an
                        // int.
                        OrderPriceDetailDialogFragment dialog = new OrderPriceDetailDialogFragment(getActivity());
                        Bundle bundle = new Bundle();
                        bundle.putString("allprice", mList.get(position).getOrderPrice() + "");
                        bundle.putString("addprice", mList.get(position).getAddPrice() + "");
                        bundle.putString("price", mList.get(position).getBondPrice() + "");
                        bundle.putInt("problemCount", mList.get(position).getProblemCount());
                        bundle.putString("dj", mList.get(position).getUnitPrice());
                        dialog.setArguments(bundle);
                        dialog.show(getChildFragmentManager(), "order");
                        break;
                    case R.id.mLayout:
                        // Taps closer together than 1000 ms are dropped, and only an accepted tap
                        // moves lastClickTime. Example: taps at 5000, 5600 and 6100 ms open,
                        // ignore, then open again, since 6100 - 5000 = 1100.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        // 记录上一次点击的时间
                        lastClickTime = System.currentTimeMillis();
                        //点击详情
                        if (status.equals("2"))
                            startActivity(new Intent(mContext, CreateIncomeDetailsActivity.class)
                                    .putExtra("id", order_id));
                        else
                            startActivity(new Intent(mContext, OrderDetailsActivity.class)
                                    .putExtra("id", order_id));

                        break;
                    case R.id.mTvButton: //按钮操作
                        // Orders in status 3 and 4 both open the order details screen. Any other
                        // status makes the button do nothing.
                        if (mList.get(position).getStatus() == 3) {
                            startActivity(new Intent(mContext, OrderDetailsActivity.class)
                                    .putExtra("id", order_id));
                        } else if (mList.get(position).getStatus() == 4) {
                            startActivity(new Intent(mContext, OrderDetailsActivity.class)
                                    .putExtra("id", order_id));
                        }
                        break;
                }
            }
        });


    }

    /**
     * Asks for the camera permission. Once it is granted, ScanCodeActivity opens with request code
     * 1, which onActivityResult matches; the two parameters are not read.
     */
    private void startScan(int AvatarActivity_RESULT, Class activityClass) {
        RxPermissions rxPermission1 = new RxPermissions(this);
        rxPermission1.requestEachCombined(Manifest.permission.CAMERA).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Permission permission) {
                // A denied permission ends the flow quietly, with no message.
                if (permission.granted) {
                    startActivityForResult(new Intent(getActivity(), ScanCodeActivity.class), 1);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sets the status filter for later loads. Any value set here is overwritten the next time the
     * page becomes visible.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroyView, so events only arrive while the view
        // exists.
        EventBus.getDefault().register(this);
        mTextViews = new TextView[]{mTvTime, mTvAddress, mTvMoney};
        downDrawable = getResources().getDrawable(R.mipmap.icon_down);
        upDrawable = getResources().getDrawable(R.mipmap.icon_down_select);

        // Time option ids are sent as time. "默认排序" and "由近到远" share id "1", and only "0" resets
        // the header text to "时间".
        mTimeList.add(new CategoryEntity("默认排序", "1"));
        mTimeList.add(new CategoryEntity("由近到远", "1"));
        mTimeList.add(new CategoryEntity("由远到近", "0"));

        // Money option ids are sent as money. "默认排序" and "由低到高" share id "0", and that id keeps
        // the header text "金额".
        moneyList.add(new CategoryEntity("默认排序", "0"));
        moneyList.add(new CategoryEntity("由低到高", "0"));
        moneyList.add(new CategoryEntity("由高到低", "1"));
        // Starts the asynchronous area request, which fills mAddressList for the area popup.
        InitGridList();

        // The adapter starts empty. initListeners attaches to this instance, and GetOrderList
        // fills it.
        mAdapter = new TobeConfirmedAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.mLayTime, R.id.mLayAddress, R.id.mLayMoney})
    public void onViewClicked(View view) {
        // Each header layout maps to its index in mTextViews.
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
     * 高亮选中的筛选项并弹出对应的选择框
     *
     * @param index 0 时间，1 地区，2 金额
     */
    private void changeDrawable(int index, View view) {
        // 恢复选中之前的 TextView 的状态
        for (int k = 0; k < mTextViews.length; k++) {
            // Resets all three headers to the down arrow and normal color before the chosen one is
            // highlighted.
            mTextViews[k].setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            mTextViews[k].setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
        }
        //设置当前选中子项颜色
        mTextViews[index].setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
        mTextViews[index].setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
        // Opens the popup for the chosen header. The highlight stays after the popup closes.
        switch (index) {
            case 0: //时间
                showTimeDialog(view);
                break;
            case 1: //地区
                showAddressDialog(view);
                break;
            case 2:
                showMoneyDialog(view);
                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the page becomes visible, status is re-read from the lobby fragment and
            // the list reloads. pageNo is reset to 1 here, so the first page replaces the list.
            // The count-refresh event is then posted.
            status = OrderLobbyFragment.orderLobbyFragment.GetViewPageIndex();
            pageNo = 1;
            initList();
            EventBus.getDefault().post(new EventMessageEntity("刷新数量"));
        }
    }

    /**
     * autoRefresh shows the header animation and fires the refresh listener, which resets pageNo
     * to 1 and reloads.
     */
    public void setRefresh() {
        refreshLayout.autoRefresh();
    }

    private void initList() {
        GetOrderList();
    }

    private void GetOrderList(){
        // Always asks for pages of 10 with type "2" and an empty dispatch number. The page size
        // here must stay 10 to match the page-count arithmetic below.
        EasyHttp.get(this)
                .api(new GetOrderListApi().setAoiId(address).setPriceOrder(money).setTimeOrder(time).setDispatchNo("").setPageNum(pageNo).setPageSize(10).setStatus(status).setType("2"))
                .request(new HttpCallback<HttpData<OrderListBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<OrderListBeanEntity> data) {
                        // Only code 200 counts as success. Any other code still stops the active
                        // spinner and shows the server message.
                        if (data.getCode() == 200) {
                            List<OrderListBeanEntity.RecordsDTO> mList = data.getData().getRecords();
                            if (mList != null && mList.size() > 0) {
                                // The reply's total counts records; pageTotal is in pages of 10.
                                pageTotal = (data.getData().getTotal() + 9) / 10;
                                // Example: a total of 21 gives (21 + 9) / 10 = 3 pages. Page 1
                                // replaces the list and ends the refresh; later pages are appended
                                // and end the load-more.
                                if (pageNo == 1) {
                                    mAdapter.setList(mList);
                                    refreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(mList);
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // An empty first page clears the list and shows the no-data view.
                                // An empty later page only stops the load-more spinner, and
                                // pageTotal keeps its old value.
                                if (pageNo == 1) {
                                    refreshLayout.finishRefresh();
                                    mAdapter.setList(null);
                                    mAdapter.setEmptyView(mNoDataView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                            // Runs after the list is updated, so JumpDetail sees the new first
                            // item. Clearing the marker keeps later loads from opening details
                            // again.
                            if (mQuStr.equals("取")||mQuStr.equals("派")){
                                JumpDetail();
                                mQuStr = "";
                            }
                        } else {

                            if (pageNo == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed later page rolls pageNo back so the next pull asks for the same
                        // page again. Example: if page 3 fails, pageNo returns to 2. A failed page
                        // 1 keeps the old list.
                        if (pageNo == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            pageNo -= 1;
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * Loads the areas for the area popup. A failed request keeps whatever mAddressList already
     * holds.
     */
    private void InitGridList(){
        EasyHttp.get(this)
                .api(new GetGridListApi())
                .request(new HttpCallback<HttpData<NewGridListBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewGridListBeanEntity> data) {
                        if (data.getCode() == 200) {
                            // A null data body leaves the list as it was.
                            if (data.getData()!=null){
                                // The default entry with an empty id goes first, followed by one
                                // entry per area. Each load replaces the previous list.
                                mAddressList.clear();
                                mAddressList.add(new CategoryEntity("默认排序", ""));
                                List<NewGridListBeanEntity.DataDTO> entityModels = data.getData().getData();
                                if (entityModels != null && entityModels.size() > 0) {
                                    for (int i = 0; i < entityModels.size(); i++) {
                                        mAddressList.add(new CategoryEntity(entityModels.get(i).getAoiName(), entityModels.get(i).getAoiId()));
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
    @Override
    public void user_get_area_list(BaseListEntity entityModel) {
        if (entityModel != null) {
            mAddressList.add(new CategoryEntity("默认排序", ""));
            List<AreaEntity> mList = entityModel.getData().getDatalist();
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    mAddressList.add(new CategoryEntity(mList.get(i).getArea_name(), mList.get(i).getArea_code()));
                }
            }
        }
    }

    /**
     * Measures the space from the bottom of the header to the bottom of the screen. Example: on a
     * 2000 px screen, a header at y 300 and 100 px tall gives 1600, and the popup is placed at y
     * 2000 - 1600 = 400, right below it.
     */
    private void showTimeDialog(View anchor) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int needHeight = ScreenUtils.getScreenHeight() - loc[1] - anchor.getMeasuredHeight();
        // 创建 PopupWindow 显示的内容
        LinearLayout popupViewTls = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        // Hides the root section of the shared layout and shows only the sub list. Tapping the
        // translucent backdrop dismisses the popup.
        popupViewTls.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout menu = popupViewTls.findViewById(R.id.popupwindow);
        menu.setBackgroundResource(R.color.translucent_40_color);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePopupWindow.dismiss();
            }
        });

        RecyclerView subListView = popupViewTls.findViewById(R.id.sub_listview);
        popupViewTls.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);

        // The adapter shares mTimeList itself, so its select flags persist between openings of
        // this popup.
        SelectTimeAdapter srAdapter = new SelectTimeAdapter(mTimeList);
        subListView.setLayoutManager(new LinearLayoutManager(mContext));
        subListView.setAdapter(srAdapter);
        // Marks only the tapped entry, sets time from its id, and clears the area and money picks.
        // Here money becomes "" and address "". autoRefresh then reloads from page 1 through the
        // refresh listener.
        srAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<CategoryEntity> mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(false);
                            if (i == position) {
                                mList.get(i).setSelect(true);
                                if (mList.get(i).getId().equals("0")) {
                                    mTvTime.setText("时间");
                                } else {
                                    mTvTime.setText(mList.get(i).getCategory_name());
                                }
                                time = mList.get(i).getId();
                                address = "";
                                mTvAddress.setText("地区");
                                for (int k = 0; k < mAddressList.size(); k++) {
                                    mAddressList.get(k).setSelect(false);
                                }
                                money ="";
                                mTvMoney.setText("金额");
                                for (int k = 0; k < moneyList.size(); k++) {
                                    moneyList.get(k).setSelect(false);
                                }
                            }

                        }
                        srAdapter.notifyDataSetChanged();
                        timePopupWindow.dismiss();
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });
        // A new window is built on every open and stored in the field, so the backdrop click and
        // the item click dismiss the window currently shown.
        timePopupWindow = new PopupWindow(popupViewTls,
                ScreenUtils.getScreenWidth(),
                needHeight, true
        );

        // A non-null background lets the focusable popup close on touches outside it and on back.
        timePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        timePopupWindow.showAtLocation(anchor, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - needHeight);
        timePopupWindow.update();
    }

    /**
     * Same layout and placement as the time popup, listing mAddressList, which InitGridList or
     * user_get_area_list fill.
     */
    private void showAddressDialog(View anchor) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int needHeight = ScreenUtils.getScreenHeight() - loc[1] - anchor.getMeasuredHeight();
        // 创建 PopupWindow 显示的内容
        LinearLayout popupViewTls = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        popupViewTls.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout menu = popupViewTls.findViewById(R.id.popupwindow);
        menu.setBackgroundResource(R.color.translucent_40_color);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressPopupWindow.dismiss();
            }
        });

        RecyclerView subListView = popupViewTls.findViewById(R.id.sub_listview);
        popupViewTls.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);

        SelectTimeAdapter srAdapter = new SelectTimeAdapter(mAddressList);
        subListView.setLayoutManager(new LinearLayoutManager(mContext));
        subListView.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<CategoryEntity> mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(false);
                            if (i == position) {
                                mList.get(i).setSelect(true);
                                // An id of "0" shows "地址". The default area entry has id "", so it
                                // shows its own name, and an empty address is sent.
                                if (mList.get(i).getId().equals("0")) {
                                    mTvAddress.setText("地址");
                                } else {
                                    mTvAddress.setText(mList.get(i).getCategory_name());
                                }
                                // Sets address from the picked id and resets time and money, both
                                // to "0" in this popup.
                                address = mList.get(i).getId();
                                time = "0";
                                mTvTime.setText("时间");
                                for (int k = 0; k < mTimeList.size(); k++) {
                                    mTimeList.get(k).setSelect(false);
                                }
                                money = "0";
                                mTvMoney.setText("金额");
                                for (int k = 0; k < moneyList.size(); k++) {
                                    moneyList.get(k).setSelect(false);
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
        addressPopupWindow = new PopupWindow(popupViewTls,
                ScreenUtils.getScreenWidth(),
                needHeight, true
        );

        addressPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        addressPopupWindow.showAtLocation(anchor, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - needHeight);
        addressPopupWindow.update();
    }

    /**
     * Same layout and placement as the time popup, listing moneyList.
     */
    private void showMoneyDialog(View anchor) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int needHeight = ScreenUtils.getScreenHeight() - loc[1] - anchor.getMeasuredHeight();
        // 创建 PopupWindow 显示的内容
        LinearLayout popupViewTls = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        popupViewTls.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout menu = popupViewTls.findViewById(R.id.popupwindow);
        menu.setBackgroundResource(R.color.translucent_40_color);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyPopupWindow.dismiss();
            }
        });
        RecyclerView subListView = popupViewTls.findViewById(R.id.sub_listview);
        popupViewTls.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);

        SelectTimeAdapter srAdapter = new SelectTimeAdapter(moneyList);
        subListView.setLayoutManager(new LinearLayoutManager(mContext));
        subListView.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<CategoryEntity> mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(false);
                            if (i == position) {
                                mList.get(i).setSelect(true);
                                if (mList.get(i).getId().equals("0")) {
                                    mTvMoney.setText("金额");
                                } else {
                                    mTvMoney.setText(mList.get(i).getCategory_name());
                                }
                                // Sets money from the picked id and resets time and address, both
                                // to "" in this popup.
                                money = mList.get(i).getId();
                                time = "";
                                mTvTime.setText("时间");
                                for (int k = 0; k < mTimeList.size(); k++) {
                                    mTimeList.get(k).setSelect(false);
                                }
                                address = "";
                                mTvAddress.setText("地区");
                                for (int k = 0; k < mAddressList.size(); k++) {
                                    mAddressList.get(k).setSelect(false);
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
        moneyPopupWindow = new PopupWindow(popupViewTls,
                ScreenUtils.getScreenWidth(),
                needHeight, true
        );
        moneyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        moneyPopupWindow.showAtLocation(anchor, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - needHeight);
        moneyPopupWindow.update();
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return super.bindToLifecycle();
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void order_get_list(BaseListEntity entity) {

    }

    @Override
    public void getError(int type) {
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    /**
     * Public entry that reloads the area list, replacing its entries on success.
     */
    public void getAreaList(){
        InitGridList();
    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String scan_result = bundle.getString("code");
                    startActivity(new Intent(mContext, OrderDetailsActivity.class)
                            .putExtra("id", order_id)
                            .putExtra("logistic_no", scan_result));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageEntity event) {
        if (event.getMsg().equals("取2")){
            if (status.equals("3")){
                mQuStr = "取";
                pageNo =1;
                initList();
            }
         }else if (event.getMsg().equals("派2")){
            if (status.equals("4")){
                mQuStr = "派";
                pageNo =1;
                initList();
            }
        }

        if (event.getMsg().equals("指定接单人")){
            pageNo =1;
            initList();
        }
        if (event.getMsg().equals("刷新订单")){
            pageNo =1;
            initList();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Opens the first order in the adapter with jump "1" when its status is 3 or 4. An empty list
     * or any other status opens nothing, and the first order's id still becomes order_id when the
     * list is not empty.
     */
    private void JumpDetail(){
        List<OrderListBeanEntity.RecordsDTO> mList = mAdapter.getData();
        if (mList.size()>0){
            order_id = mList.get(0).getId() + "";
            if (mList.get(0).getStatus() == 3) {
                startActivity(new Intent(mContext, OrderDetailsActivity.class)
                        .putExtra("id", order_id).putExtra("jump", "1"));
            } else if (mList.get(0).getStatus() == 4) {
                startActivity(new Intent(mContext, OrderDetailsActivity.class)
                        .putExtra("id", order_id).putExtra("jump", "1"));
            }
        }

    }
}
