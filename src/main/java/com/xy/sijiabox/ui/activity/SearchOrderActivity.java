/*
 * Searches for an order by number and shows the match in a pull-to-refresh list. From the list,
 * each row can open its details, dial the row's phone number, copy its dispatch number or start a
 * barcode scan. Submitting the search field calls autoRefresh, and its refresh listener resets
 * pageNo to 1 and calls SearchOrder. SearchOrder wraps the single returned record in a list that
 * replaces the adapter data, or it shows the empty or error view. A row tap stores the row id in
 * order_id. onActivityResult later sends that stored id, together with the code returned by
 * ScanCodeActivity, when it opens OrderDetailsActivity. Layout, presenter and lifecycle hooks come
 * from BaseActivity.
 */
package com.xy.sijiabox.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.GetOrderListApi;
import com.xy.sijiabox.api.ReceivingPresenter;
import com.xy.sijiabox.api.SearchOrderApi;
import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.bean.OrderListBeanEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.TobeConfirmedAdapter;
import com.xy.sijiabox.ui.weight.dialog.InfoDialog;
import com.xy.sijiabox.util.ReceivingContract;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderActivity extends BaseActivity<ReceivingContract.View, ReceivingContract.Presenter> implements ReceivingContract.View, View.OnClickListener, OnHttpListener {

    /**
     * Minimum gap in milliseconds between two row taps that open a detail screen; faster repeats
     * are ignored.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private TobeConfirmedAdapter mAdapter;

    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;

    /**
     * order_no holds the trimmed search text sent to SearchOrderApi. order_id holds the id of the
     * last tapped row and is read again in onActivityResult, so a row tap must set it before a
     * scan result comes back.
     */
    private String order_no = "";
    private String order_id = "";
    /**
     * Time of the last accepted row tap, compared against FAST_CLICK_DELAY_TIME.
     */
    private long lastClickTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_search_order;
    }

    @Override
    public void initData() {

    }

    @Override
    public ReceivingContract.Presenter createPresenter() {
        // The presenter is built on the base class's mContext, and createView hands it this
        // activity as its view.
        return new ReceivingPresenter(mContext);
    }

    @Override
    public ReceivingContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable(true) makes ImmersionBar adjust the layout when the search field's soft
        // keyboard opens.
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    public void initViews() {
        // The adapter starts with no data; rows arrive only when a search succeeds.
        mAdapter = new TobeConfirmedAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs this, not only the search key. Blank text after trim
                // shows a prompt and sends no request; otherwise autoRefresh shows the header and
                // fires the refresh listener below. The keyboard is hidden in both cases, and
                // returning false leaves the default action handling in place.
                order_no = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(order_no)) {
                    ToastUtil.showShortToast("请输入订单号进行搜索");
                } else {
                    refreshLayout.autoRefresh();
                }
                hideSoftKeyBoard();
                return false;
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so the response replaces the list
                // instead of being appended.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageTotal keeps its initial value of 1. With pageNo at 1 the check 1 >= 1 holds,
                // so load-more stops at once with the no-more-data footer.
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
                // Position and id are captured before the switch because the call and scan
                // branches use them later, after the dialog closes or the scan returns.
                List<OrderListBeanEntity.RecordsDTO> mList = adapter.getData();
                selectPosition = position;
                order_id = mList.get(position).getId() + "";
                // Status becomes text for the row-tap branch, where "1" and "2" open the income
                // details screen and every other status opens the order details.
                String type = mList.get(position).getStatus() + "";
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Debounce example: with lastClickTime at 4500, a tap at 5200 gives 700 <
                        // 1000 and is dropped. A tap at 5600 passes and becomes the new
                        // lastClickTime.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        } else {
                            lastClickTime = System.currentTimeMillis();
                        }
                        if (type.equals("1") || type.equals("2")) {
                            startActivity(new Intent(mContext, CreateIncomeDetailsActivity.class)
                                    .putExtra("id", order_id));
                        } else {
                            startActivity(new Intent(mContext, OrderDetailsActivity.class)
                                    .putExtra("id", order_id));
                        }
                        break;
                    case R.id.mLayCall:
                        // The dialog shows the row's phone number. Confirming opens the dialer
                        // prefilled with it through ACTION_DIAL, which lets the user place the
                        // call rather than placing it directly.
                        InfoDialog dialog = new InfoDialog(mContext, "", mList.get(position).getPhone());
                        dialog.setCancelButtonText("取消");
                        dialog.setConfirmButtonText("呼叫");
                        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mList.get(position).getPhone()))
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.mIvCopy:
                        ClipboardManager mClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the dispatch number as plain text; "Label" is only the clip's
                        // description.
                        ClipData mClipData = ClipData.newPlainText("Label", mList.get(position).getDispatchNo());
                        mClipboard.setPrimaryClip(mClipData);
                        ToastUtil.showShortToast("已复制到剪切板");
                        break;
                    case R.id.mTvButton:
                        // Status 3 starts a scan whose result arrives in onActivityResult, status
                        // 4 opens the order details, and other statuses do nothing.
                        int status = mList.get(position).getStatus();
                        if (status == 3) {
                            startScan(1001, ScanActivity.class);
                        } else if (status == 4) {
                            startActivity(new Intent(mContext, OrderDetailsActivity.class)
                                    .putExtra("id", order_id));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Requests the camera permission and, only if it is granted, opens ScanCodeActivity with
     * request code 1, the code onActivityResult checks. If the permission is denied, the screen
     * stays as it is.
     */
    private void startScan(int requestCode, Class cls) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Permission permission) {
                        // requestEachCombined emits one combined result for the listed permission,
                        // so granted here means the camera may be used.
                        if (permission.granted) {
                            startActivityForResult(new Intent(SearchOrderActivity.this, ScanCodeActivity.class), 1);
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvCancel:
                finish();
                break;
        }
    }

    /**
     * Refresh and load-more both enter here, so the request that fills the list is chosen in one
     * place.
     */
    private void initList() {
        SearchOrder();
    }

    private void SearchOrder() {
        // SearchOrderApi returns a single order as its data rather than a page of records.
        EasyHttp.get(this)
                .api(new SearchOrderApi(order_no))
                .request(new HttpCallback<HttpData<OrderListBeanEntity.RecordsDTO>>(SearchOrderActivity.this) {
                    @Override
                    public void onSucceed(HttpData<OrderListBeanEntity.RecordsDTO> response) {
                        if (response.getCode() == 200) {
                            // Wrapping the one record in a list lets the same setList/addData
                            // paths handle it. A null record leaves the list empty, which shows
                            // the no-data view.
                            List<OrderListBeanEntity.RecordsDTO> mList_data = new ArrayList<>();
                            if (response.getData() != null) {
                                mList_data.add(response.getData());
                            }
                            if (mList_data != null && mList_data.size() > 0) {
                                // Page 1 replaces the rows and closes the refresh header; any
                                // later page appends and closes the footer instead.
                                if (pageNo == 1) {
                                    mAdapter.setList(mList_data);
                                    refreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(mList_data);
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mAdapter.setList(null);
                                mAdapter.setEmptyView(mNoDataView);
                            }
                        } else {
                            // A non-200 code stops the spinner and shows the server's message, and
                            // the previous rows stay in place.
                            refreshLayout.finishRefresh();
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A request failure clears the list and shows the error view through
                        // getError(1).
                        getError(1);
                    }
                });
    }

    private void GetOrderList() {
        EasyHttp.get(this)
                .api(new GetOrderListApi().setDispatchNo(order_no).setPageNum(pageNo).setPageSize(10).setType("2"))
                .request(new HttpCallback<HttpData<OrderListBeanEntity>>(SearchOrderActivity.this) {
                    @Override
                    public void onSucceed(HttpData<OrderListBeanEntity> response) {
                        if (response.getCode() == 200) {
                            List<OrderListBeanEntity.RecordsDTO> mList_data = response.getData().getRecords();
                            if (mList_data != null && mList_data.size() > 0) {
                                if (pageNo == 1) {
                                    mAdapter.setList(mList_data);
                                    refreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(mList_data);
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mAdapter.setList(null);
                                mAdapter.setEmptyView(mNoDataView);
                            }
                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the transformer from bindToLifecycle so that its Rx streams can be
        // tied to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void onSucceed(Object object) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void getError(int type) {
        // Both cases clear the list and stop the refresh header. Type 1 marks a request failure
        // and shows the error view; any other type shows the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void user_get_area_list(BaseListEntity entity) {

    }

    @Override
    public void order_get_list(BaseListEntity entity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data from the scan started in startScan (request code 1)
        // is handled; a cancelled scan is ignored.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // "code" is the key under which ScanCodeActivity returns the decoded value. It is
                // sent as logistic_no along with the order_id stored when the row's button was
                // tapped.
                String code = bundle.getString("code");
                startActivity(new Intent(mContext, OrderDetailsActivity.class)
                        .putExtra("id", order_id)
                        .putExtra("logistic_no", code));
            }
        }
    }
}
