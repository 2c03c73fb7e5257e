/*
 * Lists the SMS send records that the server returns for list type 2, filters them by a period tab
 * and an optional phone number, and lets the user select rows and send them again. initView sets
 * up the adapter and calls setCurrentSearch, which highlights the selected tab and loads the first
 * page. Tab clicks change curSearchType and reload, and a search click reloads with the phone
 * number. The select-all radio button and changeAllCheck keep allCheck in step with each row's
 * selected flag. btn_send gathers the order numbers of the selected rows for requestSmsSubmit and
 * reloads the list when the server reports success.
 */
package com.xy.sijiabox.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.SmsSendData;
import com.xy.sijiabox.ui.activity.ParcelDetailActivity;
import com.xy.sijiabox.ui.adapter.wallet.FailDetailsAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.weight.edit.ClearEditText;
import com.xy.sijiabox.util.JudgeUtil;
import com.xy.sijiabox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SendFailDetailActivity extends BaseActivity {
    /**
     * Period codes passed to getSmsSendList as the date filter. curSearchType holds one of these
     * four values, and setCurrentSearch matches on it to choose which tab is highlighted.
     */
    private static final String SEARCH_TYPE_TODAY = "0D";
    private static final String SEARCH_TYPE_YESTERDAY = "-1D";
    private static final String SEARCH_TYPE_CURRENT_MONTH = "0M";
    private static final String SEARCH_TYPE_LAST_MONTH = "-1M";
    /**
     * Mirrors the select-all radio button. It is flipped by the button click, updated by
     * changeAllCheck, and reset to false before every load and after a successful resubmit.
     */
    private boolean allCheck;
    public static void launch(Context mActivity) {
        Intent intent = new Intent(mActivity, SendFailDetailActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Each period tab is a text view plus an indicator view. setCurrentSearch colours the selected
     * tab's text and shows only that tab's indicator.
     */
    @BindView(R.id.fail_today_view)
    View todayView;
    @BindView(R.id.fail_today_tv)
    TextView todayTv;
    @BindView(R.id.fail_yesterday_view)
    View yesterdayView;
    @BindView(R.id.fail_yesterday_tv)
    TextView yesterdayTv;
    @BindView(R.id.fail_cur_month_view)
    View curMonthView;
    @BindView(R.id.fail_cur_month_tv)
    TextView curMonthTv;
    @BindView(R.id.fail_last_month_view)
    View lastMonthView;
    @BindView(R.id.fail_last_month_tv)
    TextView lastMonthTv;
    @BindView(R.id.et_search_today)
    ClearEditText searchEdit;
    @BindView(R.id.fail_search_tv)
    TextView searchTv;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.btn_send)
    Button sendBtn;
    @BindView(R.id.rv_check)
    RadioButton rv_check;

    private FailDetailsAdapter detailsAdapter;
    /**
     * The screen starts on today, so the first request sent from initView carries "0D".
     */
    private String curSearchType = SEARCH_TYPE_TODAY;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_fail_detail;
    }

    @Override
    public void initView() {
        initTitle(R.string.fail_details);
        // setCurrentSearch ends with getFailData(""), so this call also sends the first request
        // and no separate load is needed.
        setCurrentSearch();
        ImmersionBar.with(this)
            .statusBarColorInt(Color.parseColor("#ffffff"))
            .statusBarDarkFont(true, 0.2f)
            .init();

        detailsAdapter = new FailDetailsAdapter(mActivity);
        detailsAdapter.setModel(1);
        // A row click opens the parcel detail for that row's order number, passing an empty string
        // as the second argument.
        detailsAdapter.setOnRecyclerItemClickListener((itemView, position) -> {
            // The LRecyclerView's refresh header takes position 0, so row i is at position i + 1.
            SmsSendData.SmsSendList item = (SmsSendData.SmsSendList) detailsAdapter.getDataList().get(position - 1);
            ParcelDetailActivity.startActivity(mActivity,item.getOrderNo(),"");
        });
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(detailsAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mActivity)
            .setHeight(1)
            .setColorResource(R.color.main_bg)
            .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        setRecyclerBasicParam(mActivity, recyclerView);
        // With refresh and load-more turned off, the list shows only the single page that
        // getFailData requests (page 1, 20 rows).
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);


    }

    @Override
    public void initEvents() {
        // Flips allCheck, copies it to every loaded row, then redraws the list so each row's check
        // state matches the button. On an empty list only the button changes.
        rv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allCheck=!allCheck;
                rv_check.setChecked(allCheck);
                for (SmsSendData.SmsSendList item: detailsAdapter.getDataList()) {
                    item.setSelect(allCheck);
                }
                detailsAdapter.notifyDataSetChanged();
            }
        });
    }

    //取消全选时直接同步；设为全选时需所有条目都已选中
    public void changeAllCheck(boolean isAllCheck){
        // When isAllCheck is false the loop never clears allSelect, so the button is unchecked at
        // once. When it is true, one unselected row leaves the state unchanged: with 3 rows and 2
        // selected, nothing happens. An empty list counts as all selected.
        boolean allSelect=true;
        for (SmsSendData.SmsSendList item: detailsAdapter.getDataList()) {
            if (isAllCheck&&!item.isSelect()){
                allSelect=false;
                break;
            }
        }
        if (allSelect){
            allCheck=isAllCheck;
            rv_check.setChecked(allCheck);
        }
    }

    /**
     * The six ids are wired to this method in SendFailDetailActivity_ViewBinding, and the switch
     * tells them apart by view id.
     */
    @OnClick({
        R.id.fail_today_layout,
        R.id.fail_yesterday_layout,
        R.id.fail_cur_month_layout,
        R.id.fail_last_month_layout,
        R.id.fail_search_tv,
        R.id.btn_send})
    public void onClickView(View view) {
        switch (view.getId()) {
            // Each tab stores its period code and calls setCurrentSearch, which repaints the tabs
            // and reloads without a phone filter.
            case R.id.fail_today_layout:
                curSearchType = SEARCH_TYPE_TODAY;
                setCurrentSearch();
                break;
            case R.id.fail_yesterday_layout:
                curSearchType = SEARCH_TYPE_YESTERDAY;
                setCurrentSearch();
                break;
            case R.id.fail_cur_month_layout:
                curSearchType = SEARCH_TYPE_CURRENT_MONTH;
                setCurrentSearch();
                break;
            case R.id.fail_last_month_layout:
                curSearchType = SEARCH_TYPE_LAST_MONTH;
                setCurrentSearch();
                break;
            case R.id.fail_search_tv:
                // The search keeps the current period. If JudgeUtil.checkPhone rejects the text,
                // no request is sent and this method shows no message.
                String phone = searchEdit.getText().toString();
                boolean checkPhone = JudgeUtil.checkPhone(phone);
                if (checkPhone) {
                    getFailData(phone);
                }
                break;
            case R.id.btn_send:
                reSubmit();
                break;
            default:
                break;

        }
    }

    /**
     * Each case sets all four tabs explicitly, so the previous highlight never needs to be known.
     * An unknown code changes no tab but still triggers a reload.
     */
    private void setCurrentSearch() {
        switch (curSearchType) {
            case SEARCH_TYPE_TODAY:
                todayTv.setTextColor(getResources().getColor(R.color.main_tab_selected));
                todayView.setVisibility(View.VISIBLE);
                yesterdayTv.setTextColor(getResources().getColor(R.color.main_txt_666));
                yesterdayView.setVisibility(View.GONE);
                curMonthTv.setTextColor(getResources().getColor(R.color.main_txt_666));
                curMonthView.setVisibility(View.GONE);
                lastMonthTv.setTextColor(getResources().getColor(R.color.main_txt_666));
                lastMonthView.setVisibility(View.GONE);
                break;
            case SEARCH_TYPE_YESTERDAY:
                todayTv.setTextColor(getResources().getColor(R.color.main_txt_666));
                todayView.setVisibility(View.GONE);
                yesterdayTv.setTextColor(getResources().getColor(R.color.main_tab_selected));
                yesterdayView.setVisibility(View.VISIBLE);
                curMonthTv.setTextColor(getResources().getColor(R.color.main_txt_666));
                curMonthView.setVisibility(View.GONE);
                lastMonthTv.setTextColor(getResources().getColor(R.color.main_txt_666));
                lastMonthView.setVisibility(View.GONE);
                break;
            case SEARCH_TYPE_CURRENT_MONTH:
                todayTv.setTextColor(getResources().getColor(R.color.main_txt_666));
                todayView.setVisibility(View.GONE);
                yesterdayTv.setTextColor(getResources().getColor(R.color.main_txt_666));
                yesterdayView.setVisibility(View.GONE);
                curMonthTv.setTextColor(getResources().getColor(R.color.main_tab_selected));
                curMonthView.setVisibility(View.VISIBLE);
                lastMonthTv.setTextColor(getResources().getColor(R.color.main_txt_666));
                lastMonthView.setVisibility(View.GONE);
                break;
            case SEARCH_TYPE_LAST_MONTH:
                todayTv.setTextColor(getResources().getColor(R.color.main_txt_666));
                todayView.setVisibility(View.GONE);
                yesterdayTv.setTextColor(getResources().getColor(R.color.main_txt_666));
                yesterdayView.setVisibility(View.GONE);
                curMonthTv.setTextColor(getResources().getColor(R.color.main_txt_666));
                curMonthView.setVisibility(View.GONE);
                lastMonthTv.setTextColor(getResources().getColor(R.color.main_tab_selected));
                lastMonthView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Every tab change reloads with an empty phone string, even when the search box holds a
        // number.
        getFailData("");
    }

    /**
     * Requests page 1 with 20 rows, list type 2, the phone (or an empty string), an empty string,
     * and the current period code. Select-all is reset first because the rows are about to be
     * replaced.
     */
    private void getFailData(String phone) {
        showLoading();
        allCheck=false;
        rv_check.setChecked(allCheck);
        mApiImpl.getSmsSendList(1, 20, 2, phone, "", curSearchType, new ApiCallback<MiddleResponse<SmsSendData>>() {
            @Override
            public void onSuccess(MiddleResponse<SmsSendData> response) {
                dismissLoading();
                // A null response, a null payload or null records empties the list without a
                // message. A response that is not a success empties the list and shows the server
                // message.
                if (response == null) {
                    detailsAdapter.setItems(null);
                    return;
                }
                if (response.isSucceed()) {
                    if (response.getData() == null || response.getData().getRecords() == null) {
                        detailsAdapter.setItems(null);
                        return;
                    }
                    detailsAdapter.setItems(response.getData().getRecords());
                } else {
                    detailsAdapter.setItems(null);
                    ToastUtils.showToast(response.message());
                }

            }

            @Override
            public void onError(int code, String errorMessage) {
                dismissLoading();
                detailsAdapter.setItems(null);
                ToastUtils.showToast(errorMessage);
            }
        });
    }

    private void reSubmit() {
        // Collects the order numbers of the selected rows, in list order. When none are selected,
        // a toast is shown and no request is made.
        List<String> orderNos = new ArrayList<>();
        for (SmsSendData.SmsSendList item : detailsAdapter.getDataList()) {
            if (item.isSelect()) {
                orderNos.add(item.getOrderNo());
            }
        }
        if(orderNos.isEmpty()){
            ToastUtils.showToast("请选择重新发送的短信");
            return;
        }
        showLoading();
        mApiImpl.requestSmsSubmit("1", orderNos, "1", new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                dismissLoading();
                // Only a successful response clears the selection and reloads. Otherwise the rows
                // stay selected and the failure message is shown.
                if (response.isSucceed()) {
                    ToastUtils.showToast("发送成功");
                    // The reload uses the current period but drops any phone filter. getFailData
                    // already resets allCheck, and the next two lines set it again as soon as the
                    // request is sent.
                    detailsAdapter.clearSelectList();
                    getFailData("");
                    allCheck=false;
                    rv_check.setChecked(allCheck);
                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                dismissLoading();
                ToastUtils.showToast(errorMessage);
            }
        });
    }
}
