/*
 * Shows a paged list of take-order records for one dispatch number and lets the user act on a
 * single record. getInstance packs index, modelStatus, dispatchNo and searchStatus into the
 * arguments, and initView reads them back, sets up the list and sends the first reqTakeOrderList.
 * Each response goes to wareList, which replaces the items on page 1 and appends them on later
 * pages. mPageNum is the shared page cursor; load-more, refreshByOrderNo and failed requests all
 * move it. Tapping a record opens a menu that calls itemSignAction, itemRgAction, itemDeleteAction
 * or the host's problem callback, and each successful scan request calls onRequestDetails on
 * fragmentCallback.
 */
package com.xy.sijiabox.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.AppLog;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.common.KeyValueInfo;
import com.xy.sijiabox.bean.takeorder.TakeOrderExpressBean;
import com.xy.sijiabox.ui.activity.takeorder.TakeOrderDetailActivity;
import com.xy.sijiabox.ui.adapter.takeorder.TakeOrderDetailListAdapter;
import com.xy.sijiabox.ui.base.BaseFragment;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TaskOrderRecordFragment extends BaseFragment {

    /**
     * Sent as pageSize on every request and also passed to refreshComplete, so both sides agree on
     * how many rows a page holds.
     */
    private int mPageSize = 20;
    /**
     * 1-based page cursor. A value of 1 makes wareList clear the adapter before adding; any higher
     * value appends.
     */
    private int mPageNum = 1;
    /**
     * Sent to the server as the scanType filter. It is a different value from the per-record
     * scanType that picks the menu entries.
     */
    private int searchStatus;
    /**
     * Stays null until refreshByOrderNo sets it. From then on it is sent as orderNo with every
     * request, load-more pages included.
     */
    private String mSearchOrderNo;
    public TakeOrderDetailListAdapter mAdapter;
    private LRecyclerView rvParcel;
    private TextView emptyView;
    /**
     * Returned unchanged to the host in onGetCurrentTotal, so the host can tell which instance is
     * reporting.
     */
    private int index;
    /**
     * Boxed Integer, compared with Objects.equals against PostManage constants to decide whether a
     * record tap opens the action menu.
     */
    private Integer modelStatus;
    public String dispatchNo;

    public TaskOrderRecordFragment() {

    }

    /**
     * Builds the fragment through arguments instead of constructor parameters. initView needs all
     * four keys, so create the fragment here rather than with the empty constructor.
     */
    public static TaskOrderRecordFragment getInstance(int index, int modelStatus, String dispatchNo, int searchStatus) {
        TaskOrderRecordFragment contentFragment = new TaskOrderRecordFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("modelStatus", modelStatus);
        args.putString("dispatchNo", dispatchNo);
        args.putInt("searchStatus", searchStatus);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    /**
     * Set after construction and may be null. Most call sites check for null, but wareList calls
     * it directly whenever a page has records.
     */
    TakeOrderDetailActivity.IFragmentCallback fragmentCallback;

    public void setFragmentCallback(TakeOrderDetailActivity.IFragmentCallback fragmentCallback){
        this.fragmentCallback = fragmentCallback;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_takeorder_record;
    }

    @Override
    public void initView() {
        AppLog.i("initView");
        // requireNonNull throws if the fragment was created without arguments. The Bundle getters
        // return their default for a missing key.
        dispatchNo = Objects.requireNonNull(getArguments()).getString("dispatchNo");
        modelStatus = Objects.requireNonNull(getArguments()).getInt("modelStatus");
        searchStatus = Objects.requireNonNull(getArguments()).getInt("searchStatus");
        index = Objects.requireNonNull(getArguments()).getInt("index");
        emptyView = mContentView.findViewById(R.id.crime_set_empty_text_view);
        rvParcel = mContentView.findViewById(R.id.rv_parcel);
        mAdapter = new TakeOrderDetailListAdapter(mActivity);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        DividerDecoration.Builder builder = new DividerDecoration.Builder(mActivity);
        builder.setHeight(20);
        builder.setColor(Color.parseColor("#f9f9f9"));
        rvParcel.addItemDecoration(builder.build());
        // With pull-to-refresh off, pages change only through load-more and refreshByOrderNo.
        rvParcel.setPullRefreshEnabled(false);
        rvParcel.setAdapter(lRecyclerViewAdapter);
        setRecyclerBasicParam(mActivity, rvParcel);
        rvParcel.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The page number is raised before the request. onError lowers it again, so a failed
        // load-more is retried with the same page.
        rvParcel.setOnLoadMoreListener(() -> {
            mPageNum++;
            reqTakeOrderList();
        });
        mAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            // Records of any other modelStatus ignore taps.
            @Override
            public void onItemClick(View view, int position) {
                //点击事件
                if (Objects.equals(modelStatus, PostManage.PostTakeOrderWaitPick) ||
                        Objects.equals(modelStatus, PostManage.PostTakeOrderDelivery) ||
                        Objects.equals(modelStatus, PostManage.PostTakeOrderWaitScanfirm)){
                    // The click position is one above the data index: position 1 reads the first
                    // record of getDataList.
                    TakeOrderExpressBean.TakeOrderExpressSonBean bean =
                            (TakeOrderExpressBean.TakeOrderExpressSonBean) mAdapter.getDataList().get(position - 1);
                    Integer scanType = bean.getScanType();
                    String[] data = new String[]{};
                    // A record whose dataType is 6 uses the case-6 menu whatever its own scanType
                    // is.
                    if (bean.getDataType() == 6){
                        scanType = 6;
                    }
                    // Worked example: scanType 2 gives three entries with no "签收". Any value other
                    // than 1, 2, 6 or 7 leaves data as an empty array, so the popup opens with no
                    // choices.
                    switch (scanType){
                        case 1:
                            data = new String[]{"签收", "问题件", "入柜", "删除",};
                            break;
                        case 2:
                            data = new String[]{"问题件", "入柜", "删除"};
                            break;
                        case 7:
                            data = new String[]{"签收", "问题件", "删除"};
                            break;
                        case 6:
                            data = new String[]{"签收", "入柜", "删除"};
                            break;
                    }
                    // The title is the express name and order number joined with no separator.
                    new XPopup.Builder(mActivity)
                            .asCenterList(bean.getExpressName()+bean.getOrderNo(),data,
                                    (position1, text) -> {
                                        // The choice is matched on label text, so these strings
                                        // must stay identical to the ones in the menu arrays
                                        // above.
                                        if (text.equals("签收")){
                                            itemSignAction(bean);
                                        }else if (text.equals("问题件")){
                                            if (fragmentCallback != null){
                                                fragmentCallback.onProblemAction(bean);
                                            }
                                        }else if (text.equals("入柜")){
                                            itemRgAction(bean);
                                        }else if (text.equals("删除")){
                                            itemDeleteAction(bean);
                                        }
                                    }).show();
                }
            }
        });
        AppLog.i("initView-reqTakeOrderList");
        reqTakeOrderList();
    }

    @Override
    public void initEvents() {

    }

    /**
     * Resetting to page 1 makes wareList drop the old rows. The new order number is then sent with
     * the first and every later page.
     */
    public void refreshByOrderNo(String orderNo){
        mPageNum = 1;
        mSearchOrderNo = orderNo;
        reqTakeOrderList();
    }



    /**
     * Builds the query map. orderNo and dispatchNo are added only when they are non-null, so a
     * null value is never sent as a key.
     */
    private void reqTakeOrderList(){
        Map<String, Object> param = new HashMap<>();
        param.put("pageSize", mPageSize);
        param.put("pageNum", mPageNum);
        param.put("scanType", searchStatus);
        if(mSearchOrderNo != null){
            param.put("orderNo", mSearchOrderNo);
        }
        if(dispatchNo != null){
            param.put("dispatchNo", dispatchNo);
        }
        mApiImpl.requestDispatcherOrderSimpleInfoSispatchNo(param, new ApiCallback<MiddleResponse<TakeOrderExpressBean>>() {
            @Override
            public void onSuccess(MiddleResponse<TakeOrderExpressBean> response) {
                // Runs before the success check, so the list's loading state ends even when the
                // server reports failure.
                rvParcel.refreshComplete(mPageSize);
                // A failed response, null data or a null page leaves the list and the page cursor
                // as they were.
                if (response.isSucceed()) {
                    TakeOrderExpressBean bean = response.getData();
                    if(bean != null){
                        TakeOrderExpressBean.OrderPage orderPage = bean.getOrderPage();
                        if(orderPage != null){
                            if (fragmentCallback != null){
                                // Reports the server's total across all pages, not the number of
                                // rows loaded so far.
                                fragmentCallback.onGetTotalOrder(orderPage.getTotal());
                            }
                            List<TakeOrderExpressBean.TakeOrderExpressSonBean> records = orderPage.getRecords();
                            wareList(records);
                            // Example: current 2 of 3 pages keeps load-more on, while current 3 of
                            // 3 turns it off.
                            rvParcel.setLoadMoreEnabled(orderPage.getCurrent() < orderPage.getPages());
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                rvParcel.refreshComplete(mPageSize);
                // Undoes the increment from load-more. If page 3 fails, mPageNum goes back to 2
                // and the next scroll asks for 3 again. Page 1 is never lowered.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 展示列表
     *
     * @param list
     */
    public void wareList(List<TakeOrderExpressBean.TakeOrderExpressSonBean> list){
        //显示列表为空的页面
        if (list != null && list.size() > 0){
            emptyView.setVisibility(View.GONE);
            rvParcel.setVisibility(View.VISIBLE);
            // Sends the size of this page's records only, not the running count in the adapter.
            fragmentCallback.onGetCurrentTotal(index,list.size());
        }else{
            emptyView.setVisibility(View.VISIBLE);
            rvParcel.setVisibility(View.GONE);
        }
        // Page 1 replaces the rows and later pages append. The adapter is then fully redrawn.
        if (mPageNum == 1) {
            mAdapter.removeAllItems();
        }
        mAdapter.addItems(list);
        mAdapter.notifyDataSetChanged();
    }


    public void itemSignAction(TakeOrderExpressBean.TakeOrderExpressSonBean bean){
        if (bean == null){
            return;
        }
        // Opens a custom confirm popup with consignee chips. A new popup instance is built on each
        // call, so its chip list and selection start fresh.
        new XPopup.Builder(mActivity)
                .asCustom(new CenterPopupView(mActivity) {
                    TextView tvTitle;
                    TextView tvCancel;
                    TextView tvConfirm;
                    RecyclerView consigneeRv;

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        tvTitle = findViewById(R.id.tv_title);
                        tvCancel = findViewById(R.id.tv_cancel);
                        tvConfirm = findViewById(R.id.tv_confirm);
                        consigneeRv = findViewById(R.id.rv_consignee);
                        tvTitle.setText("确认签收");
                        tvCancel.setOnClickListener(v -> dismiss());
                        // Confirming builds a single-record scan. stationId comes from the
                        // logged-in user and is left out when null.
                        tvConfirm.setOnClickListener(v -> {
                            Map<String, Object> param = new HashMap<>();
                            String stationIdFist = PostApplication.getApp().getUserInfo().getStationIdFist();
                            if (stationIdFist != null) {
                                param.put("stationId", stationIdFist);
                            }
                            if (dispatchNo != null) {
                                param.put("dispatchNo", dispatchNo);
                            }
                            // Uses the device's current time in the "yyyy-MM-dd HH:mm:ss" format.
                            String dateStr = DateUtil.dateStr(new Date(),"yyyy-MM-dd HH:mm:ss");
                            param.put("scanTime", dateStr);
                            // These codes are sent as strings, not numbers, in the JSON body.
                            param.put("scanDataType", "2");
                            param.put("datatype", "201");
                            param.put("orderNo",bean.getOrderNo());
                            // the chosen consignee chip's key ("0" 本人 ... "5" 物业), when one is chosen
                            if (mCurrentConsigneeInfo != null) param.put("consignee", mCurrentConsigneeInfo.getKey());
                            // Gson turns the map into the JSON string that scan expects.
                            Gson gson = new Gson();
                            String paramStr = gson.toJson(param);
                            mApiImpl.scan(paramStr, new ApiCallback<MiddleResponse<Object>>() {
                                @Override
                                public void onSuccess(MiddleResponse<Object> response) {
                                    if (response.isSucceed()) {
                                        ToastUtils.showToast("操作成功");
                                        PostManage.shareInstance().playSound("操作成功", null, mActivity, true);
                                        //刷新
                                        if (fragmentCallback != null){
                                            // On success, the host is asked to reload details
                                            // rather than this list reloading itself.
                                            fragmentCallback.onRequestDetails();
                                        }
                                    }else{
                                        ToastUtils.showToast(response.message());
                                    }
                                }
                                @Override
                                public void onError(int code, String msg) {
                                    ToastUtils.showToast(msg);
                                }
                            });
                            // Closes the popup as soon as the request is sent. The result is shown
                            // later only as a toast.
                            dismiss();
                        });

                        // The six chips are added in onCreate. The list was created empty along
                        // with the popup, so each popup holds these six entries.
                        mConsigneeList.add(new KeyValueInfo("0", "本人"));
                        mConsigneeList.add(new KeyValueInfo("1", "同事/同学"));
                        mConsigneeList.add(new KeyValueInfo("2", "家人"));
                        mConsigneeList.add(new KeyValueInfo("3", "前台"));
                        mConsigneeList.add(new KeyValueInfo("4", "门卫"));
                        mConsigneeList.add(new KeyValueInfo("5", "物业"));
                        initConsigneeLayout();
                    }

                    // Field initializers run when the anonymous popup is constructed, before
                    // onCreate, so both fields are ready when onCreate uses them. A null selection
                    // means no consignee key is sent.
                    KeyValueInfo<String, String> mCurrentConsigneeInfo = null;
                    List<KeyValueInfo<String, String>> mConsigneeList = new ArrayList<>();

                    private BaseQuickAdapter<KeyValueInfo<String, String>, BaseViewHolder> mConsigneeAdapter;

                    // Each chip is drawn blue with light text when its key matches the current
                    // selection, and white with black text otherwise.
                    private BaseQuickAdapter<KeyValueInfo<String, String>, BaseViewHolder> getConsigneeAdapter() {
                        return new BaseQuickAdapter<KeyValueInfo<String, String>, BaseViewHolder>(R.layout.layout_consignee) {
                            @Override
                            protected void convert(@NotNull BaseViewHolder helper, KeyValueInfo<String, String> item) {
                                helper.setText(R.id.tv_consignee_item, item.getValue());
                                // Matching by key rather than by reference is required, because
                                // the click handler stores a copy of the tapped entry.
                                if (mCurrentConsigneeInfo != null && TextUtils.equals(item.getKey(), mCurrentConsigneeInfo.getKey())) {
                                    helper.setBackgroundResource(R.id.tv_consignee_item, R.drawable.shape_bg_base_blue_8);
                                    helper.setTextColor(R.id.tv_consignee_item, Color.rgb(250, 250, 250));
                                } else {
                                    helper.setBackgroundResource(R.id.tv_consignee_item, R.drawable.shape_bg_base_white_8);
                                    helper.setTextColor(R.id.tv_consignee_item, ContextCompat.getColor(helper.itemView.getContext(), R.color.black));
                                }
                            }
                        };
                    }

                    private void initConsigneeLayout() {
                        mConsigneeAdapter = getConsigneeAdapter();
                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                        consigneeRv.setLayoutManager(flexboxLayoutManager);
                        consigneeRv.setAdapter(mConsigneeAdapter);
                        mConsigneeAdapter.setOnItemClickListener((adapter, view, position) -> {
                            KeyValueInfo<String,String> info = mConsigneeList.get(position);
                            // Tapping the selected chip clears the selection, and tapping another
                            // chip replaces it. So at most one consignee is ever chosen.
                            if (mCurrentConsigneeInfo != null && TextUtils.equals(mCurrentConsigneeInfo.getKey(), info.getKey())) {
                                mCurrentConsigneeInfo = null;
                            } else {
                                mCurrentConsigneeInfo = new KeyValueInfo<>(info.getKey(), info.getValue());
                            }
                            // Every chip is redrawn so the old selection loses its highlight.
                            mConsigneeAdapter.notifyDataSetChanged();
                        });
                        // Hands over the already filled list, so all six chips show on first draw.
                        mConsigneeAdapter.setNewInstance(mConsigneeList);
                    }


                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.layout_xpopup_consignee_sign_pupup; // 返回自定义弹窗的布局
                    }
                })
                .show();
    }

    /**
     *  删除
     */
    public void itemDeleteAction(TakeOrderExpressBean.TakeOrderExpressSonBean sonBean){
        // A null record opens no popup.
        if (sonBean == null){
            return;
        }
        new XPopup.Builder(mActivity)
                .asConfirm(null, "确认删除", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //执行删除的操作
                        Map<String, Object> param = new HashMap<>();
                        String stationIdFist = PostApplication.getApp().getUserInfo().getStationIdFist();
                        if (stationIdFist != null) {
                            param.put("stationId", stationIdFist);
                        }
                        if (dispatchNo != null) {
                            param.put("dispatchNo", dispatchNo);
                        }
                        String dateStr = DateUtil.dateStr(new Date(),"yyyy-MM-dd HH:mm:ss");
                        param.put("scanTime", dateStr);
                        // Same single-record scan as signing, but with different scanDataType and
                        // datatype codes and no consignee.
                        param.put("scanDataType", "5");
                        param.put("datatype", "0");
                        param.put("orderNo",sonBean.getOrderNo());
                        Gson gson = new Gson();
                        String paramStr = gson.toJson(param);
                        mApiImpl.scan(paramStr, new ApiCallback<MiddleResponse<Object>>() {
                            @Override
                            public void onSuccess(MiddleResponse<Object> response) {
                                if (response.isSucceed()) {
                                    ToastUtils.showToast("操作成功");
                                    PostManage.shareInstance().playSound("操作成功", null, mActivity, true);
                                    //刷新
                                    if (fragmentCallback != null){
                                        fragmentCallback.onRequestDetails();
                                    }
                                }else{
                                    ToastUtils.showToast(response.message());
                                }
                            }
                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.showToast(msg);
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * 入柜
     */
    public void itemRgAction(TakeOrderExpressBean.TakeOrderExpressSonBean sonBean){
        // A null record opens no popup.
        if (sonBean == null){
            return;
        }
        new XPopup.Builder(mActivity).asConfirm(null, "确认入柜", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //执行入柜的操作
                        List<Map<String, Object>> orderScanVos = new ArrayList<>();
                        Map<String, Object> param1 = new HashMap<>();
                        String dateStr = DateUtil.dateStr(new Date(),"yyyy-MM-dd HH:mm:ss");
                        param1.put("scanTime", dateStr);
                        param1.put("scanDataType", "7");
                        param1.put("datatype", "0");
                        param1.put("orderNo",sonBean.getOrderNo());
                        orderScanVos.add(param1);
                        Map<String, Object> param = new HashMap<>();
                        param.put("orderScanVos",orderScanVos);
                        String stationIdFist = PostApplication.getApp().getUserInfo().getStationIdFist();
                        if (stationIdFist != null) {
                            param.put("stationId", stationIdFist);
                        }
                        if (dispatchNo != null) {
                            param.put("dispatchNo", dispatchNo);
                        }
                        Gson gson = new Gson();
                        String paramStr = gson.toJson(param);
                        // Posts to scansBatch rather than scan. Success and failure handling match
                        // the other actions.
                        mApiImpl.scansBatch(paramStr, new ApiCallback<MiddleResponse<Object>>() {
                            @Override
                            public void onSuccess(MiddleResponse<Object> response) {
                                if (response.isSucceed()) {
                                    PostManage.shareInstance().playSound("操作成功", null, mActivity, true);
                                    ToastUtils.showToast("操作成功");
                                    //刷新
                                    if (fragmentCallback != null){
                                        fragmentCallback.onRequestDetails();
                                    }
                                }else{
                                    ToastUtils.showToast(response.message());
                                }
                            }
                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.showToast(msg);
                            }
                        });
                    }
                })
                .show();
    }
}
