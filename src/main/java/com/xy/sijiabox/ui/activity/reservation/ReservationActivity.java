/*
 * Lists reservation pickup records page by page from requestsMessageYyqj, with a time filter and a
 * batch mode that sends the ids of selected records to requestsMessageRead. The inherited mPageNum
 * is shared by refresh, load-more, filter clicks and confirm. getData takes the page as an
 * argument and, on failure, rolls mPageNum back only while it still equals that page.
 * showPopupWindow shows and hides the filter panel together with its backdrop, and builds timeMap
 * on first use. Batch mode (operate) shows the bottom bar and the adapter checkboxes, and allCheck
 * tracks the select-all button.
 */
package com.xy.sijiabox.ui.activity.reservation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.reservation.ReservationBean;
import com.xy.sijiabox.bean.reservation.ReservationRecords;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.activity.ParcelDetailActivity;
import com.xy.sijiabox.ui.adapter.reservation.ReservationAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约取件
 */

public class ReservationActivity extends BaseActivity {

    @BindView(R.id.rv_reservationlist)
    LRecyclerView rv_reservationlist;
    @BindView(R.id.rv_check)
    RadioButton rv_check;
    @BindView(R.id.rv_bottomview)
    LinearLayout rv_bottomview;
    @BindView(R.id.rv_confirm)
    Button rv_confirm;
    @BindView(R.id.rv_total_number)
    TextView tv_total_number;
    @BindView(R.id.rv_batch_operation)//批量操作
    TextView rv_batch_operation;
    @BindView(R.id.rv_screening)//筛选
    TextView rv_screening;
    @BindView(R.id.background)
    View mbackgroundView;
    @BindView(R.id.screen_layout)//筛选框布局
    View screenLayout;
    @BindView(R.id.crime_set_empty_text_view)
    TextView mEmptyTextView;
    private ReservationAdapter mAdapter;
    private ApiImpl mApiImpl = new ApiImpl();
    /**
     * True while batch-selection mode is on. It drives the bottom bar, the adapter's shouCheck
     * flag and the button text.
     */
    private boolean operate = false;
    /**
     * State of the select-all button. A click on rv_check flips it, and changeAllCheck recomputes
     * it from the items.
     */
    private boolean allCheck = false;
    /**
     * Null until the first showPopupWindow call. RadioClickListener calls showPopupWindow before
     * its lookup, so the map exists by then.
     */
    private Map<String, String> timeMap;
    /**
     * Null or empty means getData sends no timeType parameter.
     */
    private String timeType;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ReservationActivity.class));
    }

    @Override
    public void initEvents() {
        rv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAction();
            }
        });
        rv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rv_check is a RadioButton, and a user click does not uncheck a RadioButton, so
                // the state is kept in allCheck and set on the button explicitly.
                allCheck = !allCheck;
                rv_check.setChecked(allCheck);
                // Applies only to items already loaded, so items from pages fetched later arrive
                // with their own select state.
                for (ReservationBean wareBean : mAdapter.getDataList()) {
                    wareBean.setSelect(allCheck);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        rv_batch_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving batch mode hides the checkboxes but does not clear the items' select
                // flags. Every toggle also closes the filter panel.
                operate = !operate;
                rv_bottomview.setVisibility(operate ? View.VISIBLE:View.GONE);
                mAdapter.shouCheck = operate;
                mAdapter.notifyDataSetChanged();
                rv_batch_operation.setText(operate ? "取消" : "批量操作");
                screenLayout.setVisibility(View.GONE);
                mbackgroundView.setVisibility(View.GONE);
            }
        });

        rv_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves batch mode first. performClick hides the panel, so the showPopupWindow
                // toggle that follows then opens it. Without batch mode, a click while the panel
                // is open closes it.
                if (operate) {
                    rv_batch_operation.performClick();
                }
                showPopupWindow();
            }
        });

        rv_reservationlist.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned back on because getData disables it once every record has
                // been loaded.
                mPageNum = 1;
                rv_reservationlist.setLoadMoreEnabled(true);
                getData(mPageNum);
            }
        });

        rv_reservationlist.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request, and getData lowers it again if the
                // request fails.
                mPageNum++;
                getData(mPageNum);
            }
        });
        mAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the list has a header row, so adapter positions start at 1
                ReservationBean wareBean = mAdapter.getItem(position - 1);
                ParcelDetailActivity.startActivity(mActivity, wareBean.getBussId(), "");
            }
        });
    }

    @Override
    public void initView() {
        initTitle("预约取件");
        // White status bar with dark status icons.
        ImmersionBar.with(this).statusBarColorInt(Color.parseColor("#ffffff")).statusBarDarkFont(true, 0.2f).init();
        mAdapter = new ReservationAdapter(this);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        rv_reservationlist.setAdapter(lRecyclerViewAdapter);
        setRecyclerBasicParam(mActivity, rv_reservationlist);
        final RadioButton oneRadioButton= screenLayout.findViewById(R.id.tv_one);
        final RadioButton fifRadioButton= screenLayout.findViewById(R.id.tv_15);
        final RadioButton thiRadioButton= screenLayout.findViewById(R.id.tv_30);
        final RadioButton allRadioButton= screenLayout.findViewById(R.id.tv_all);
        // Array order sets each listener's index: tv_15 is 0, tv_30 is 1, tv_one is 2 and tv_all
        // is 3. Through timeMap these send "2", "3" and "4", and for tv_all nothing is sent.
        RadioButton[] radioButtons={fifRadioButton,thiRadioButton,oneRadioButton,allRadioButton};
        for (int i=0;i<radioButtons.length;i++){
            radioButtons[i].setOnClickListener(new RadioClickListener(radioButtons[i],radioButtons,i));
        }
        // First load uses the current mPageNum with no timeType filter.
        getData(mPageNum);
    }

    /**
     * Checks only its own button among the four, closes the panel, and reloads page 1 with the
     * timeType for its index.
     */
    private class RadioClickListener implements View.OnClickListener {
        private RadioButton[] radioButtons;
        private RadioButton radioButton;
        private int index;

        private RadioClickListener(RadioButton radioButton,RadioButton[] radioButtons,int index) {
            this.radioButton = radioButton;
            this.radioButtons = radioButtons;
            this.index=index;
        }

        @Override
        public void onClick(View v) {
            for (RadioButton radioButton : radioButtons) {
                radioButton.setChecked(radioButton.equals(this.radioButton));
            }
            // Called before the lookup so that timeMap exists. The buttons sit inside the open
            // panel, so this call hides it.
            showPopupWindow();
            // For example, index 1 gives "3", while index 3 gives "", which getData leaves out.
            timeType=timeMap.get(String.valueOf(index));
            // A new filter restarts paging, so getData replaces the list instead of appending to
            // it.
            mPageNum=1;
            getData(mPageNum);
        }
    }

    /**
     * Sets allCheck to true only if every loaded item is selected. It stops at the first
     * unselected item, and an empty list gives true.
     */
    public void changeAllCheck() {
        boolean allBox = true;
        for (ReservationBean wareBean : mAdapter.getDataList()) {
            if (!wareBean.isSelect()) {
                allBox = false;
                break;
            }
        }
        allCheck = allBox;
        rv_check.setChecked(allCheck);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_reservation;
    }

    /**
     * Toggles the panel and its backdrop together. If the panel is INVISIBLE, neither branch
     * matches and nothing changes.
     */
    private void showPopupWindow() {
        if (timeMap == null) {
            timeMap = new HashMap<>();
            timeMap.put("0", "2");
            timeMap.put("1", "3");
            timeMap.put("2", "4");
            timeMap.put("3", "");
        }
        if (screenLayout.getVisibility() == View.VISIBLE) {
            screenLayout.setVisibility(View.GONE);
            mbackgroundView.setVisibility(View.GONE);
        } else if (screenLayout.getVisibility() == View.GONE) {
            mbackgroundView.setVisibility(View.VISIBLE);
            screenLayout.setVisibility(View.VISIBLE);
        }
    }

    public void getData(final int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", mPageSize);
        params.put("pageNum", pageNum);
        if (timeType != null && !timeType.isEmpty()) {
            params.put("timeType", timeType);
        }
        showLoading();
        mApiImpl.requestsMessageYyqj(params, new ApiCallback<MiddleResponse<ReservationRecords>>() {
            @Override
            public void onSuccess(MiddleResponse<ReservationRecords> response) {
                dismissLoading();
                // Called before the success check, so the refresh or load-more indicator stops on
                // every outcome.
                rv_reservationlist.refreshComplete(pageNum);
                if (response.isSucceed()) {
                    if (response.getData() != null && response.getData().getRecords() != null) {
                        // Page 1 replaces the list, and later pages are appended to it.
                        if (pageNum == 1) {
                            mAdapter.removeAllItems();
                        }
                        mAdapter.addItems(response.getData().getRecords());
                        // For example, with a total of 25 and a page size of 10, the item count
                        // after page 3 is 25, which is not below the total, so load-more is turned
                        // off.
                        rv_reservationlist.setLoadMoreEnabled(mAdapter.getItemCount() < response.getData().getTotal());
                        if (mAdapter.getDataList().size() > 0) {
                            mEmptyTextView.setVisibility(View.GONE);
                            rv_reservationlist.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyTextView.setVisibility(View.VISIBLE);
                            rv_reservationlist.setVisibility(View.GONE);
                        }
                        // The total text is shown only when items exist, and the count comes from
                        // the server total rather than the loaded count.
                        tv_total_number.setText(mAdapter.getItemCount() > 0 ? "共" + response.getData().getTotal() + "条" : "");
                    }
                } else {
                    // The rollback happens only if mPageNum still equals this page, so a refresh
                    // that has since reset it to 1 is not undone. A successful response with null
                    // data changes nothing here.
                    if (pageNum > 1 && mPageNum == pageNum) mPageNum--;
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                rv_reservationlist.refreshComplete(pageNum);
                if (pageNum > 1 && mPageNum == pageNum) mPageNum--;
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Collects the ids of selected loaded items and sends them as a Gson JSON array, for example
     * [12,15].
     */
    public void confirmAction() {
        List<Long> param = new ArrayList<>();
        for (ReservationBean wareBean : mAdapter.getDataList()) {
            if (wareBean.isSelect()) {
                param.add(wareBean.getId());
            }
        }
        // With nothing selected, only a prompt is shown and no request is sent.
        if (param.size() <= 0) {
            ToastUtils.showToast("请选择");
            return;
        }
        showLoading();
        mApiImpl.requestsMessageRead(new Gson().toJson(param), new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                dismissLoading();
                if (response.isSucceed()) {
                    ToastUtils.showToast("操作成功");
                    // On success, page 1 is reloaded so the list shows the server's state after
                    // the change.
                    mPageNum = 1;
                    getData(mPageNum);
                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                ToastUtils.showToast(message);
            }
        });
    }
}
