/*
 * Shows the SMS send records that the server returns for list type 1, with no period filter, under
 * a year and month header and a total count. initView builds the list and loads it straight away.
 * The search button reloads the list for a phone number that passes JudgeUtil.checkPhone. Each
 * successful load replaces the rows and then calls setData to fill the header from DateUtil and
 * the response total.
 */
package com.xy.sijiabox.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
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
import com.xy.sijiabox.ui.adapter.wallet.FailDetailsAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.weight.edit.ClearEditText;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.JudgeUtil;
import com.xy.sijiabox.util.ToastUtils;

public class SendMonthActivity extends BaseActivity {
    public static void launch(Context mActivity) {
        Intent intent = new Intent(mActivity, SendMonthActivity.class);
        mActivity.startActivity(intent);
    }

    @BindView(R.id.month_year_tv)
    TextView yearTv;
    @BindView(R.id.month_month_tv)
    TextView monthTv;
    @BindView(R.id.month_count)
    TextView countTv;

    @BindView(R.id.et_search_today)
    ClearEditText searchEdit;
    @BindView(R.id.fail_search_tv)
    TextView searchTv;

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;

    private FailDetailsAdapter detailsAdapter;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_send_month;
    }


    @Override
    public void initView() {
        initTitle(R.string.send_month);
        ImmersionBar.with(this)
            .statusBarColorInt(Color.parseColor("#ffffff"))
            .statusBarDarkFont(true, 0.2f)
            .init();

        detailsAdapter = new FailDetailsAdapter(mActivity);
        // This screen uses adapter model 1's counterpart, 0, and sets no row click listener, so
        // its rows open nothing.
        detailsAdapter.setModel(0);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(detailsAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mActivity)
                .setHeight(1)
                .setColorResource(R.color.main_bg)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        setRecyclerBasicParam(mActivity, recyclerView);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        // The first load happens here with no phone filter, because initEvents does nothing.
        getSmsSendData("");
    }

    @Override
    public void initEvents() {

    }

    @OnClick({
        R.id.fail_search_tv})
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.fail_search_tv:
                String phone = searchEdit.getText().toString();
                boolean checkPhone = JudgeUtil.checkPhone(phone);
                if (checkPhone) {
                    getSmsSendData(phone);
                }
                break;
            default:
                break;

        }
    }

    private void getSmsSendData(String phone) {
        showLoading();
        // Requests page 1 with 20 rows and list type 1, with empty strings for the last two
        // filters, so no period code is sent.
        mApiImpl.getSmsSendList(1, 20, 1, phone, "", "", new ApiCallback<MiddleResponse<SmsSendData>>() {
            @Override
            public void onSuccess(MiddleResponse<SmsSendData> response) {
                dismissLoading();
                if (response.isSucceed()) {
                    // A success with null records returns early, so the previous rows and the
                    // header are kept. A failed response only shows a toast and also keeps the old
                    // rows, whereas onError empties the list.
                    if (response.getData().getRecords() == null) {
                        return;
                    }
                    detailsAdapter.setItems(response.getData().getRecords());
                    setData(response.getData());
                } else {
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

    private void setData(SmsSendData data) {
        // The year and month are taken from DateUtil rather than from the response, and each gets
        // a 年 or 月 suffix.
        yearTv.setText(DateUtil.getYear() + "年");
        monthTv.setText(DateUtil.getMonth() + "月");
        // With null data the count text keeps its previous value. Otherwise getTotal is appended
        // to an empty string to make it text.
        if (data == null) return;
        countTv.setText(data.getTotal() + "");
    }

}
