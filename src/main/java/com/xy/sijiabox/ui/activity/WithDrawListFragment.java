/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. A
 * refresh resets pageNo to 1, and load-more moves it forward until pageTotal is reached. Both go
 * through initList to UserWithDrawalList, which sends an EasyHttp GET for that page. Its callback
 * replaces the adapter's rows for page 1 or appends them for later pages, then stops the matching
 * refresh or load-more animation. pageNo and pageTotal are shared between the listeners and that
 * callback.
 */
package com.xy.sijiabox.ui.activity;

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
import com.xy.sijiabox.api.UserWithDrawalListApi;
import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.bean.NewUserWithDrawalListEntity;
import com.xy.sijiabox.ui.adapter.WithDrawListAdapter;
import com.xy.sijiabox.ui.fragment.BaseFragment;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.ObservableTransformer;

public class WithDrawListFragment extends BaseFragment<MyAccountContract.View, MyAccountContract.Presenter> implements MyAccountContract.View, OnHttpListener {

    /**
     * Starts with no rows; the request callback fills it.
     */
    private WithDrawListAdapter mAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Current page, starting at 1, sent as pageNum; refresh and becoming visible set it back to 1.
     */
    private int pageNo = 1;
    /**
     * Until the first response with records arrives, this caps load-more at 10 pages.
     */
    private int pageTotal = 10;


    @Override
    public MyAccountContract.Presenter createPresenter() {
        return null;
    }

    @Override
    public MyAccountContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_account;
    }


    @Override
    public void initViews() {
        // Must exist before initListeners fires the first request, because the callback writes
        // into it.
        mAdapter = new WithDrawListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: a server total of 25 gives pageTotal 3, so pulling after page 3 shows
                // no-more-data instead of asking for page 4.
                if (pageNo >= pageTotal) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo += 1;
                    initList();
                }
            }
        });
        // Loads the first page during setup, since pageNo is still 1 here.
        initList();
    }

    /**
     * Reloads the page pageNo currently holds without resetting it, so a value above 1 appends
     * rows rather than replacing them.
     */
    public void setRefresh() {
        initList();
    }


    private void initList() {
        UserWithDrawalList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the fragment becomes visible, the first page is requested again.
        if (isVisibleToUser) {
            pageNo = 1;
            UserWithDrawalList();
        }
    }

    private void UserWithDrawalList() {
        // The page size of 10 matches the divisor used for pageTotal in the callback, so the two
        // must change together.
        EasyHttp.get(this)
                .api(new UserWithDrawalListApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setPageNum(pageNo)
                        .setPageSize(10))
                .request(new HttpCallback<com.xy.sijiabox.net.HttpData<NewUserWithDrawalListEntity>>(this) {

                    @Override
                    public void onSucceed(com.xy.sijiabox.net.HttpData<NewUserWithDrawalListEntity> data) {
                        if (data.getCode() == 200) {
                            if (null != data.getData().getRecords() && data.getData().getRecords().size() > 0) {
                                // pageTotal becomes the number of pages of 10 the server total makes.
                                pageTotal = (data.getData().getTotal() + 9) / 10;
                                // Page 1 replaces the whole list so a refresh does not duplicate
                                // rows; later pages are appended.
                                if (pageNo == 1) {
                                    mAdapter.setList(data.getData().getRecords());
                                    refreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(data.getData().getRecords());
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // With null or empty records, page 1 clears the list and shows the
                                // no-data view, while a later page only stops the load-more
                                // animation.
                                if (pageNo == 1) {
                                    refreshLayout.finishRefresh();
                                    mAdapter.setList(null);
                                    mAdapter.setEmptyView(mNoDataView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            // For a non-200 code the server message is shown and both animations
                            // are stopped, because the request may have come from either gesture;
                            // the rows stay as they were.
                            ToastUtil.showShortToast(data.getMessage());
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed first page hands off to getError, which shows the error view; a
                        // failed later page keeps the rows already shown.
                        if (pageNo == 1) {
                            getError(1);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void user_get_withdraw_list(BaseListEntity entity) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Passes on the base fragment's lifecycle binding.
        return bindToLifecycle();
    }

    @Override
    public void onSucceed(Object data) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void getError(int type) {
        // Both cases clear the list; type 1 shows the error view and any other value shows the
        // no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
