/*
 * Shows a paged, pull-to-refresh list of the user's bill records, ten per page, loaded through
 * EasyHttp directly rather than through the presenter, which createPresenter leaves null. Refresh
 * and the first load request page 1 and replace the adapter's data, while load-more requests the
 * next page and appends it. The shared state is pageNo and pageTotal. Each non-empty success
 * resets pageTotal from the server's total, and each failed load-more undoes its page increment so
 * the same page is requested again.
 */
package com.xy.sijiabox.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.xy.sijiabox.api.MyAccountContract;
import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.bean.NewUserWithDrawalListEntity;
import com.xy.sijiabox.bean.UserBillListApi;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.MyAccountAdapter;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.ObservableTransformer;

public class MyAccountFragment extends BaseFragment<MyAccountContract.View, MyAccountContract.Presenter> implements MyAccountContract.View, OnHttpListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private MyAccountAdapter mAdapter;

    private int pageNo = 1;
    /**
     * The number of pages, the limit pageNo is compared to for load-more. Each non-empty response
     * sets it from the total reported by the server (10 records a page).
     */
    private int pageTotal = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_account;
    }

    @Override
    public MyAccountContract.View createView() {
        return this;
    }

    @Override
    public MyAccountContract.Presenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        // The adapter starts with no data, and the first successful response fills it through
        // setList.
        mAdapter = new MyAccountAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3 and pageNo 3, load-more ends with the no-more-data
                // footer and sends no request. Until the first non-empty response arrives, the
                // limit is still the initial 10.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        // Starts the first load of page 1 once both listeners are installed.
        initList();
    }


    /**
     * pageNo is reset to 1 here, so the response replaces the list.
     */
    public void setRefresh() {
        pageNo = 1;
        initList();
    }

    private void initList() {
        UserBillList();
    }

    @Override
    public void user_get_withdraw_list(BaseListEntity entity) {

    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
        finishFailedRequest();
    }

    /**
     * Ends whichever indicator the failed request started. Page 1 comes from refresh or the
     * initial load, and higher pages come from load-more, whose pageNo++ is undone here. For
     * example, a failed page 3 leaves pageNo at 2, so the next load-more asks for page 3 again.
     */
    private void finishFailedRequest() {
        if (pageNo == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            pageNo--;
        }
    }

    private void UserBillList() {
        // The page size of 10 set below must match the divisor in the pageTotal calculation in
        // onSucceed.
        EasyHttp.get(this)
                .api(new UserBillListApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setPageNum(pageNo)
                        .setPageSize(10)
                        .setBussType("DPJS")
                )
                .request(new HttpCallback<HttpData<NewUserWithDrawalListEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserWithDrawalListEntity> result) {
                        // Any code other than 200 is shown as a toast and then rolled back the
                        // same way as a network failure.
                        if (result.getCode() == 200) {
                            if (result.getData().getRecords() != null && result.getData().getRecords().size() > 0) {
                                // Ceiling division by the page size: a total of 23 gives (23 + 9)
                                // / 10 = 3 pages, and a total of 20 gives 29 / 10 = 2.
                                pageTotal = (result.getData().getTotal() + 9) / 10;
                                if (pageNo == 1) {
                                    mAdapter.setList(result.getData().getRecords());
                                    refreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(result.getData().getRecords());
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // An empty page 1 clears the list and shows the no-data view. An
                                // empty later page only stops the load-more indicator, which
                                // leaves pageNo advanced and pageTotal unchanged.
                                if (pageNo == 1) {
                                    refreshLayout.finishRefresh();
                                    mAdapter.setList(null);
                                    mAdapter.setEmptyView(mNoDataView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                            finishFailedRequest();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // super.onFail hands the error to the listener given to this callback.
                        // That listener is this fragment, whose onFail shows the message and rolls
                        // back pageNo.
                        super.onFail(e);
                    }
                });
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Only the refresh indicator is stopped here. errorCode 1 shows the error view and any other
     * code shows the no-data view, in both cases over an emptied list.
     */
    @Override
    public void getError(int errorCode) {
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorCode == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

}
