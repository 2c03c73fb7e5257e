/*
 * Shows a paged list of parcels fetched from the server, with a slide-down filter panel for time
 * range, notice status and express company, plus a batch mode that signs parcels or sends notices
 * for those selected. A page request is built in getData from the current page index and the
 * filter indices chosen in onConfirm. Refresh, load-more, a confirmed filter and a successful
 * batch action all restart at page 1, and load-more moves one page ahead. Selection state lives on
 * the adapter's beans, and this fragment reads it back to build the batch requests and the
 * select-all box.
 */
package com.xy.sijiabox.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.common.BaseRecords;
import com.xy.sijiabox.bean.parce.ParceSearchBean;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.activity.ParcelDetailActivity;
import com.xy.sijiabox.ui.adapter.ParcelCenterAdapter;
import com.xy.sijiabox.ui.base.BaseFragment;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 包裹列表，支持筛选、批量签收和批量发短信
 */
public class ParcelCenterFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the jump type that initView reads back; the jump
     * type decides whether the batch-operation button is shown and is passed on to the adapter and
     * the detail screen.
     */
    public static final String JUMP_TYPE = "jump_type";
    public static final String JUMP_TYPE_CENTER_1 = "jump_type_center_1";
    public static final String JUMP_TYPE_CENTER_2 = "jump_type_center_2";
    public static final String JUMP_TYPE_CENTER_3 = "jump_type_center_3";
    /**
     * Pattern shared by date2String and string2Date; zero-padded year-month-day text sorts in the
     * same order as the dates, which onConfirm relies on when it compares the start and end labels
     * as strings.
     */
    public static final String FORMAT_TEMPLATE = "yyyy-MM-dd";
    public static final String JUMP_TYPE_CENTER_0 = "jump_type_center_0";
    public static final String JUMP_TYPE_home_0 = "jump_type0";
    public static final String JUMP_TYPE_home_1 = "jump_type1";
    public static final String JUMP_TYPE_home_2 = "jump_type2";
    public static final String JUMP_TYPE_home_3 = "jump_type3";
    public static final String JUMP_TYPE_home_4 = "jump_type4";
    @BindView(R.id.tv_screening)
    TextView tvScreening;
    @BindView(R.id.crime_set_empty_text_view)
    TextView mEmptyTextView;
    @BindView(R.id.rv_batch_operation)
    TextView rv_batch_operation;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.rlt_frg_title)
    View rltFrgTitle;
    @BindView(R.id.screen_layout)
    View screenLayout;
    @BindView(R.id.ll_root)
    View llRoot;
    @BindView(R.id.background)
    View mbackgroundView;
    @BindView(R.id.rv_parcel)
    LRecyclerView rvParcel;
    @BindView(R.id.rv_check)
    RadioButton rv_check;
    @BindView(R.id.rv_sms)
    Button rv_sms;
    @BindView(R.id.rv_bottomview)
    LinearLayout rv_bottomview;
    @BindView(R.id.rv_confirm)
    Button rv_confirm;
    /**
     * Wrapped by an LRecyclerViewAdapter in initView; its beans carry the per-parcel selection
     * flags that the batch actions read.
     */
    private ParcelCenterAdapter mAdapter;
    /**
     * True while batch mode is on; it toggles the bottom action bar and the adapter's checkbox
     * display together.
     */
    private boolean operate = false;
    /**
     * Select-all flag mirrored onto rv_check; it is reset to false after each successful batch
     * action because the list is reloaded.
     */
    private boolean allCheck = false;
    private String mJumpType;
    /**
     * Page most recently requested; load-more increments it before the request, and onError steps
     * it back so a failed page is asked for again.
     */
    public int mPageIndex = 1;
    /**
     * Sent as pageSize with every request, so each page adds at most this many records.
     */
    private int mPageSize = 10;
    private TimePickerView mTimePickerView;
    /**
     * Sent unchanged as the type parameter of every list request.
     */
    public int postScanStatus = 1;
    private String mStartTime;
    private String mEndTime;
    /**
     * Filter selections as indexes into mTimeArr, mSmsArr and mExpressArr; -1 means no filter and
     * the parameter is left out. Only time index 3 also sends mStartTime and mEndTime.
     */
    private int mTimeType = -1;
    private int mMsgType = -1;
    private int mExpressType = -1;
    /**
     * Filled lazily by showPopupWindow; they are read only when a filter index is not -1, which
     * onConfirm sets only from inside the panel that showPopupWindow opens.
     */
    public String[] mTimeArr;
    public String[] mSmsArr;
    public String[] mExpressArr;

    /**
     * 创建 fragment 并传递参数
     */
    public static ParcelCenterFragment newInstance(String jumpType) {
        ParcelCenterFragment fragment = new ParcelCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(JUMP_TYPE, jumpType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Requires the fragment to have been created through newInstance, since getArguments must
        // hold the jump type.
        mJumpType = getArguments().getString(JUMP_TYPE);
        mAdapter = new ParcelCenterAdapter(mActivity, mJumpType);
        // Gives the adapter a back reference to this fragment.
        mAdapter.fangment = this;
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        DividerDecoration dividerDecoration = new DividerDecoration.Builder(mActivity)
                .setHeight(40.0F)
                .setColor(Color.parseColor("#f9f9f9"))
                .build();
        rvParcel.addItemDecoration(dividerDecoration);
        rvParcel.setPullRefreshEnabled(true);
        rvParcel.setAdapter(lRecyclerViewAdapter);
        // Applies shared list settings from the base class after the adapter is attached.
        setRecyclerBasicParam(mActivity, rvParcel);
        initView(screenLayout);
        // Batch operations are offered only for these two jump types; for every other type the
        // toggle stays hidden, so batch mode cannot be entered.
        if (mJumpType.equals(JUMP_TYPE_home_2) || mJumpType.equals(JUMP_TYPE_CENTER_0)) {
            rv_batch_operation.setVisibility(View.VISIBLE);
        } else {
            rv_batch_operation.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvents() {
        rvParcel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from the first page, so the success callback
                // clears the adapter before adding records.
                mPageIndex = 1;
                getData(mPageIndex);
            }
        });

        // Moves the page index forward before requesting; if the request fails, onError undoes the
        // increment.
        rvParcel.setOnLoadMoreListener(() -> {
            mPageIndex++;
            getData(mPageIndex);
        });

        mAdapter.setOnRecyclerItemClickListener((view, position) -> {
            // The list reports the click position one higher than the adapter index, so one is
            // subtracted before looking up the parcel whose id opens the detail screen.
            ParcelDetailActivity.startActivity(mActivity, mAdapter.getItem(position - 1).getId(), mJumpType);
        });
    }


    /**
     * Recomputes the select-all box from the beans: it is checked only if no bean is unselected.
     * With an empty list the loop never runs and the box ends up checked.
     */
    public void changeAllCheck() {
        boolean flag = true;
        for (ParceSearchBean bean : mAdapter.getDataList()) {
            if (!bean.isSelect()) {
                flag = false;
                break;
            }
        }
        allCheck = flag;
        rv_check.setChecked(allCheck);
    }

    /**
     * Sends a notice request for every selected parcel, identified by order number, with fixed
     * dataType and rknt values.
     */
    public void smsAction() {
        final List<String> orderIds = new ArrayList<>();
        for (ParceSearchBean bean : mAdapter.getDataList()) {
            if (bean.isSelect()) {
                orderIds.add(bean.getOrderNo());
            }
        }
        // With nothing selected no request is made and the user is only prompted to choose.
        if (orderIds.size() > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("dataType", "1");
            params.put("orderNos", orderIds);
            params.put("rknt", "1");
            mActivity.showLoading();
            // The loading dialog is dismissed on both success and error paths; on success the list
            // restarts at page 1, so old selections disappear and the select-all box is cleared to
            // match.
            mApiImpl.submitAfterScan(params, new ApiCallback<MiddleResponse<Object>>() {
                @Override
                public void onSuccess(MiddleResponse<Object> response) {
                    mActivity.dismissLoading();
                    if (response.isSucceed()) {
                        ToastUtils.showToast("操作成功");
                        mPageIndex = 1;
                        getData(mPageIndex);
                        allCheck = false;
                        rv_check.setChecked(allCheck);
                    } else {
                        ToastUtils.showToast(response.message());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    mActivity.dismissLoading();
                    ToastUtils.showToast(msg);
                }
            });
        } else {
            ToastUtils.showToast("请选择");
        }
    }

    /**
     * Builds one scan record per selected parcel and submits them all in a single batch sign
     * request; the reply is handled the same way as in smsAction.
     */
    public void signAction() {
        final List<Map<String, Object>> orderIds = new ArrayList<>();
        for (ParceSearchBean bean : mAdapter.getDataList()) {
            if (bean.isSelect()) {
                Map<String, Object> map = new HashMap<>();
                // Every record in one batch gets its own call to new Date(), formatted down to the
                // second, so records built in the same call can differ by a second.
                map.put("scanTime", DateUtil.dateStr(new Date(), "yyyy-MM-dd HH:mm:ss"));//自带时分秒
                map.put("scanDataType", "2");
                map.put("datatype", 201);

                map.put("expressCode", bean.getExpressCode());
                map.put("mobile", bean.getMobile());
                map.put("orderNo", bean.getOrderNo());
                map.put("booksNo", bean.getBooksNo());
                orderIds.add(map);
            }
        }

        if (orderIds.size() > 0) {

            Map<String, Object> params = new HashMap<>();
            params.put("orderScanVos", orderIds);
            // The station id comes from the logged-in user's info held by the application object.
            params.put("stationId", PostApplication.getApp().getUserInfo().getStationIdFist());

            mActivity.showLoading();
            // Unlike the notice request, this one sends the whole parameter map serialized to a
            // JSON string by Gson, so the nested list of record maps becomes a JSON array.
            mApiImpl.scansBatch(new Gson().toJson(params), new ApiCallback<MiddleResponse<Object>>() {
                @Override
                public void onSuccess(MiddleResponse<Object> response) {
                    mActivity.dismissLoading();
                    if (response.isSucceed()) {
                        ToastUtils.showToast("操作成功");
                        mPageIndex = 1;
                        getData(mPageIndex);
                        allCheck = false;
                        rv_check.setChecked(allCheck);
                    } else {
                        ToastUtils.showToast(response.message());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    mActivity.dismissLoading();
                    ToastUtils.showToast(msg);
                }
            });
        } else {
            ToastUtils.showToast("请选择");
        }
    }

    /**
     * Public entry point for a fresh load; load-more is re-enabled because reaching the last page
     * turns it off.
     */
    public void loadData() {
        mPageIndex = 1;
        rvParcel.setLoadMoreEnabled(true);
        getData(mPageIndex);
    }

    /**
     * Builds the query from the page number, page size, postScanStatus and any active filters,
     * then fills or extends the adapter. Page 1 replaces the list and later pages append to it.
     */
    public void  getData(int pageIndex){
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(mPageSize));
        params.put("type", String.valueOf(postScanStatus));
        // The time filter sends the string at mTimeArr[mTimeType]; index 3 is the custom range,
        // and only that index adds startDate and endDate, each only if it has been set.
        if (mTimeType != -1) {
            params.put("tt", mTimeArr[mTimeType]);
            if (mTimeType == 3) {
                if (mStartTime != null) {
                    params.put("startDate", mStartTime);
                }
                if (mEndTime != null) {
                    params.put("endDate", mEndTime);
                }
            }
        }
        if (mMsgType != -1) {
            params.put("noticeStatu", mSmsArr[mMsgType]);
        }
        if (mExpressType != -1) {
            params.put("expressCode", mExpressArr[mExpressType]);
        }
        // The API object is created here if the base class has not yet set it, so a request can
        // run before anything else has initialized it.
        if (mApiImpl == null) {
            mApiImpl = new ApiImpl();
        }
        mApiImpl.simpleInfoSearchList(params, new ApiCallback<MiddleResponse<BaseRecords>>() {
            @Override
            public void onSuccess(MiddleResponse<BaseRecords> response) {
                // The callback can arrive after the view is gone, so every view update is skipped
                // when the list view is null.
                if (rvParcel != null) {
                    // Stops the refresh or load-more indicator whether or not the response
                    // succeeded.
                    rvParcel.refreshComplete(pageIndex);
                    if (response.isSucceed()) {
                        if (response.getData() != null && response.getData().getRecords() != null) {
                            // A first-page response replaces the list, so a refresh or a new
                            // filter does not keep stale rows.
                            if (pageIndex == 1) {
                                mAdapter.removeAllItems();
                            }
                            mAdapter.addItems(response.getData().getRecords());
                            // Load-more stays on only while fewer items are shown than the server
                            // total. With total 23 and page size 10, and one adapter item per
                            // record, pages 1 and 2 leave 10 and 20 items, so it stays on; page 3
                            // brings 23 and turns it off.
                            rvParcel.setLoadMoreEnabled(mAdapter.getItemCount() < response.getData().getTotal());
                            // The total label is blank when the list is empty, otherwise it shows
                            // the server total, not the loaded count.
                            tvTotalNumber.setText(mAdapter.getItemCount() > 0 ? "共" + response.getData().getTotal() + "条" : "");
                        }

                        // Chooses between the empty-state text and the list from the adapter's
                        // count, so an earlier page's items keep the list visible even if a later
                        // page returns no records.
                        if (mAdapter.getItemCount() > 0) {
                            mEmptyTextView.setVisibility(View.GONE);
                            rvParcel.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyTextView.setVisibility(View.VISIBLE);
                            rvParcel.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showToast(response.message() != null ? response.message() : "请求失败");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (rvParcel != null) {
                    rvParcel.refreshComplete(pageIndex);
                }
                // Rolls back the increment made by load-more so the next load-more asks for the
                // same page again. Page 3 failing sets mPageIndex back to 2, and the next
                // load-more requests 3 again. The index is left alone if a newer request has
                // already changed it, or for page 1.
                if (pageIndex > 1 && pageIndex == mPageIndex) {
                    mPageIndex--;
                }
                ToastUtils.showToast(msg);
            }
        });
    }


    @Override
    public int getContentViewResId() {
        return R.layout.fragment_parcel_center;
    }

    @OnClick({R.id.tv_screening, R.id.rv_batch_operation, R.id.rv_check, R.id.rv_confirm, R.id.rv_sms})
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggling batch mode also closes the filter panel and its dim background, so the two
            // never show at the same time.
            case R.id.rv_batch_operation:
                operate = !operate;
                rv_bottomview.setVisibility(operate ? View.VISIBLE : View.GONE);
                // The adapter reads this flag to show or hide per-item checkboxes, so the notify
                // that follows redraws every row.
                mAdapter.shouCheck = operate;
                mAdapter.notifyDataSetChanged();
                rv_batch_operation.setText(operate ? "取消" : "批量操作");
                screenLayout.setVisibility(View.GONE);
                mbackgroundView.setVisibility(View.GONE);
                break;
            case R.id.tv_screening:
                showPopupWindow();
                break;
            // rv_check is a RadioButton, which checks itself on any click; calling setChecked with
            // the flipped flag lets the same button uncheck, and every bean is set to match.
            case R.id.rv_check:
                allCheck = !allCheck;
                rv_check.setChecked(allCheck);
                for (ParceSearchBean bean : mAdapter.getDataList()) {
                    bean.setSelect(allCheck);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.rv_confirm:
                signAction();
                break;
            case R.id.rv_sms:
                smsAction();
                break;

        }
    }

    /**
     * Fills the lookup arrays before the panel can first be confirmed, since getData indexes them
     * with the chosen filter positions, then toggles the panel and its dim background together.
     */
    private void showPopupWindow() {

        // The positions line up with the time buttons: 0 is thirty days, 1 is seven days, 2 is
        // today and 3 is the custom range. The two date buttons at 4 and 5 are folded into 3 by
        // onConfirm.
        if (mTimeArr == null) {
            mTimeArr = new String[]{"30D", "7D", "NOW", "SPEC"};
        }
        if (mSmsArr == null) {
            mSmsArr = new String[]{"-1", "1", "2", "0"};
        }
        if (mExpressArr == null) {
            // mExpressType from the express button group is used directly as an index into this
            // array.
            mExpressArr = PostManage.shareInstance().getExpressImageArr();
        }
        if (screenLayout.getVisibility() == View.VISIBLE) {
            screenLayout.setVisibility(View.GONE);
            mbackgroundView.setVisibility(View.GONE);
        } else if (screenLayout.getVisibility() == View.GONE) {
            mbackgroundView.setVisibility(View.VISIBLE);
            screenLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the filter panel inside the given view: tapping outside closes it, each button group
     * behaves as one exclusive choice, cancel clears the choices, and confirm applies them.
     */
    private void initView(View view) {
        mbackgroundView.setOnClickListener(v -> {
            if (screenLayout.getVisibility() == View.VISIBLE) {
                screenLayout.setVisibility(View.GONE);
                mbackgroundView.setVisibility(View.GONE);
            }
        });

        // The empty listener makes the panel consume its own taps, so touches on its blank areas
        // do not fall through and close it.
        screenLayout.setOnClickListener(v -> {
        });

        llRoot.setOnClickListener(v -> {
            if (screenLayout.getVisibility() == View.VISIBLE) {
                screenLayout.setVisibility(View.GONE);
                mbackgroundView.setVisibility(View.GONE);
            }
        });

        /**
         * 时间
         */
        RadioButton[] timeArr = {
                view.findViewById(R.id.tv_thirty_day),
                view.findViewById(R.id.tv_seven_day),
                view.findViewById(R.id.tv_today),
                view.findViewById(R.id.tv_custom_day),
                view.findViewById(R.id.tv_start_day),
                view.findViewById(R.id.tv_end_day)};
        // Passing true makes buttons 3 to 5 of this group open the date pickers, while the first
        // three are plain exclusive choices.
        initClick(timeArr, true);
        /**
         * 短信
         */
        RadioButton[] msgArr = {
                view.findViewById(R.id.tv_state_all),
                view.findViewById(R.id.tv_state_success),
                view.findViewById(R.id.tv_state_faile),
                view.findViewById(R.id.tv_state_unkown)};
        // Positions 0 to 3 index mSmsArr when the notice-status filter is applied.
        initClick(msgArr, false);

        /**
         * 快递公司
         */
        RadioButton[] epxressArr = {
                view.findViewById(R.id.tv_express_jd),
                view.findViewById(R.id.tv_express_sf),
                view.findViewById(R.id.tv_express_zt),
                view.findViewById(R.id.tv_express_yt),
                view.findViewById(R.id.tv_express_st),
                view.findViewById(R.id.tv_express_bs),
                view.findViewById(R.id.tv_express_wph),
                view.findViewById(R.id.tv_express_yz),
                view.findViewById(R.id.tv_express_ems),
                view.findViewById(R.id.tv_express_yto),
                view.findViewById(R.id.tv_express_temp)};
        // The index of the checked button in this group is what mExpressType stores.
        initClick(epxressArr, false);

        // Cancel clears the checks in the panel and restores the placeholder labels on the two
        // date buttons; filters already applied stay in force until the next confirm.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            resetClick(timeArr);
            resetClick(msgArr);
            resetClick(epxressArr);
            timeArr[4].setText("开始时间");
            timeArr[5].setText("结束时间");
        });
        // The arrays are captured by the lambda, so confirm reads the same button instances this
        // method wired up.
        view.findViewById(R.id.btn_confrim).setOnClickListener(v -> {
            onConfirm(timeArr, msgArr, epxressArr);
        });
    }

    /**
     * Validates the panel and, if valid, stores the chosen indices and reloads page 1 with the new
     * filters; any early return leaves the previous filters unchanged.
     */
    private void onConfirm(RadioButton[] timeArr, RadioButton[] msgArr, RadioButton[] epxressArr) {
        int timeIndex = typeIndex(timeArr);
        // A checked start or end date button, index 4 or 5, counts as the custom range.
        if (timeIndex > 3) {
            timeIndex = 3;//其他时间
        }
        if (timeIndex == 3) {
            String startTime = timeArr[4].getText().toString();
            if ("开始时间".equals(startTime)) {
                ToastUtils.showToast("请选择开始时间");
                return;
            }
            String endTime = timeArr[5].getText().toString();
            if ("结束时间".equals(endTime)) {
                ToastUtils.showToast("请选择结束时间");
                return;
            }
            // The labels are compared as strings, which matches date order for zero-padded
            // yyyy-MM-dd text. An equal start and end passes, so a single-day range is allowed.
            if (endTime.compareTo(startTime) >= 0) {
                mStartTime = startTime;
                mEndTime = endTime;
            } else {
                ToastUtils.showToast("结束时间应大于等于开始时间");
                return;
            }
        }
        // When no time button is checked this becomes -1; the saved start and end stay in the
        // fields but are sent only for index 3.
        mTimeType = timeIndex;
        mMsgType = typeIndex(msgArr);
        mExpressType = typeIndex(epxressArr);
        // A new filter can change the result count, so paging restarts at the first page.
        mPageIndex = 1;
        getData(mPageIndex);
        screenLayout.setVisibility(View.GONE);
        mbackgroundView.setVisibility(View.GONE);

        Log.e("&&&&&&&", mStartTime + " : " + mEndTime + " : " + mTimeType + " : " + mMsgType + " : " + mExpressType);
    }

    /**
     * Returns the position of the first checked button, or -1 if none is checked.
     */
    private int typeIndex(RadioButton[] typeArr) {
        for (int i = 0; i < typeArr.length; i++) {
            RadioButton rb = typeArr[i];
            if (rb.isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For the time group, buttons after position 2 get their own index so their listener opens a
     * date picker; all other buttons get -1 and act as plain exclusive radios.
     */
    private void initClick(RadioButton[] radioArr, boolean timeIndex) {
        for (int i = 0; i < radioArr.length; i++) {
            // Buttons in separate layouts do not exclude each other automatically, so each
            // listener gets the whole array to clear the others itself.
            if (timeIndex && i > 2) {
                radioArr[i].setOnClickListener(new RadioClickListener(radioArr[i], radioArr, i));
            } else {
                radioArr[i].setOnClickListener(new RadioClickListener(radioArr[i], radioArr, -1));
            }
        }
    }

    /**
     * Unchecks every button in the group, so typeIndex on it returns -1 until a new choice is
     * made.
     */
    private void resetClick(RadioButton[] radioArr) {
        for (RadioButton ratioButton : radioArr) {
            if (ratioButton.isChecked()) {
                ratioButton.setChecked(false);
            }
        }
    }

    /**
     * Makes a set of RadioButtons act as one exclusive group; in the time group, the custom and
     * date buttons also open the date pickers.
     */
    private class RadioClickListener implements View.OnClickListener {
        /**
         * Position of a time-range button at 3 or above, or -1 for a plain exclusive button.
         */
        private int index;
        private RadioButton radioButton;
        private RadioButton[] radioButtons;

        private RadioClickListener(RadioButton radioButton, RadioButton[] radioButtons, int index) {
            this.radioButton = radioButton;
            this.radioButtons = radioButtons;
            this.index = index;
        }

        /**
         * Position 5 opens the end-date picker on itself; positions 3 and 4 both open the
         * start-date picker on button 4.
         */
        private void onClick(int i) {
            if (i == 5) {//结束时间
                showDate(radioButtons, radioButtons[i], "结束时间");
            } else {
                showDate(radioButtons, radioButtons[4], "开始时间");
            }
        }

        @Override
        public void onClick(View v) {
            // Only the custom and date buttons have an index above zero; each of them first marks
            // the custom range as the single checked choice.
            if (index > 0) {
                radioButtons[3].setChecked(true);
                for (int i = 0; i < radioButtons.length; i++) {
                    if (i != 3) {
                        if (radioButtons[i].isChecked()) {
                            radioButtons[i].setChecked(false);
                        }
                    }
                }
                // showDate then moves the check onto the date button being edited, and a confirmed
                // end date moves it back to position 3.
                onClick(index);
            } else {
                // A plain button checks itself and clears every other button in its group.
                radioButton.setChecked(true);
                for (RadioButton button : radioButtons) {
                    if (button != radioButton) {
                        if (button.isChecked()) {
                            button.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示时间下拉框
     */
    private void showDate(RadioButton[] timeArr, RadioButton textView, String title) {
        // The picker opens on startDate, and the allowed range runs from nowdate to endDate, which
        // is today, so future days cannot be picked.
        final Calendar startDate = Calendar.getInstance();//起始时间
        final Calendar endDate = Calendar.getInstance();
        final Calendar nowdate = Calendar.getInstance();
        // Leaves only the date button being edited checked.
        for (RadioButton radioButton : timeArr) {//其它时间都不选中
            if (radioButton == textView) {
                continue;
            }
            if (radioButton.isChecked()) {
                radioButton.setChecked(false);
            }
        }
        textView.setChecked(true);
        //以按钮上已选的日期作为初始日期，没有则用当前时间
        Date date = string2Date(textView.getText().toString());
        // The placeholder label does not parse, so string2Date returns null and the picker opens
        // on today.
        if (date == null) {
            startDate.setTime(new Date());
        } else {
            startDate.setTime(date);
        }
        // 时间选择器
        endDate.setTime(new Date());
        // Calendar months count from zero, so month index 1 is February; this is the earliest
        // selectable date.
        nowdate.set(2010, 1, 1);
        // The picked date is written into the button label in yyyy-MM-dd form, which is where
        // onConfirm and the next picker read it back.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), (pickedDate, v) -> {
            textView.setText(date2String(pickedDate));
        });
        timePickerBuilder.setTitleBgColor(getResources().getColor(R.color.color_text_light));      //顶部标题栏的背景色
        timePickerBuilder.setLineSpacingMultiplier(1.8f);    //设置条目间距倍数
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.main_color));//确定按钮文字颜色
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.main_color));//取消按钮文字颜色
        timePickerBuilder.setDividerColor(getResources().getColor(R.color.main_color));        // 分隔线颜色
        timePickerBuilder.isCyclic(false);    //设置是否循环滚动 ture:循环 false:不循环
        timePickerBuilder.setDate(startDate);    //初始显示的日期
        timePickerBuilder.setTitleText(title);    //设置标题文字
        timePickerBuilder.setTitleSize((int) (getResources().getDimension(R.dimen.dp14))); //设置标题文字大小
        timePickerBuilder.setTitleColor(getResources().getColor(R.color.main_color));//标题文字颜色
        timePickerBuilder.setRangDate(nowdate, endDate); //设置年份选择范围

        // Uses a custom layout, so its cancel and submit buttons are wired here to the picker held
        // in mTimePickerView.
        timePickerBuilder.setLayoutRes(R.layout.pickerview_time, v -> {
            v.findViewById(R.id.btnCancel).setOnClickListener(v1 -> mTimePickerView.dismiss());
            v.findViewById(R.id.btnSubmit).setOnClickListener(v12 -> {
                // returnData runs the select callback above, which updates the label; the picker
                // is dismissed before any chained call to showDate replaces mTimePickerView.
                mTimePickerView.returnData();
                mTimePickerView.dismiss();
                // After a start date is confirmed, the end-date picker opens at once, so a range
                // is picked in two steps.
                if ("开始时间".equals(title)) {
                    showDate(timeArr, timeArr[5], "结束时间");
                } else {
                    // After an end date is confirmed, the custom range becomes the checked choice,
                    // so onConfirm reads index 3 and takes both dates from the labels.
                    timeArr[3].setChecked(true);
                    for (int i = 0; i < timeArr.length; i++) {
                        if (i != 3) {
                            if (timeArr[i].isChecked()) {
                                timeArr[i].setChecked(false);
                            }
                        }
                    }
                }
            });
        });

        //只显示年月日
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        // The flags show year, month and day and hide hour, minute and second.
        timePickerBuilder.setType(type);    //设置显示类型
        timePickerBuilder.isCenterLabel(true);  //只在选中项显示单位
        // The field holds the newest picker, which the custom submit and cancel buttons refer to.
        mTimePickerView = timePickerBuilder.build();
        mTimePickerView.show();//弹出选择时间
    }

    /**
     * Formats with FORMAT_TEMPLATE; if formatting throws, the stack trace is printed and null is
     * returned.
     */
    public static String date2String(Date output) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TEMPLATE, Locale.getDefault());
        try {
            String time = sdf.format(output);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses with FORMAT_TEMPLATE and returns null for text that does not parse, such as the
     * placeholder labels, which showDate turns into today's date.
     */
    public static Date string2Date(String output) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TEMPLATE, Locale.getDefault());
        try {
            Date returnDate = sdf.parse(output);
            return returnDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
