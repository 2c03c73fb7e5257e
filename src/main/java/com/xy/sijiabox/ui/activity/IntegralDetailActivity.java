/*
 * Shows the user's points total above a paged list of point records, with pull-to-refresh and
 * load-more. initData starts the score request and the first page request, then wires the rules
 * link, the refresh listeners and the adapter. The requests are asynchronous, so their callbacks
 * arrive after the adapter exists. mPage is shared state: refresh resets it to 1, load-more adds
 * 1, and the list callback rolls it back by one when a later page is empty, rejected or fails.
 * Page 1 replaces the list and later pages append to it.
 */
package com.xy.sijiabox.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.UserInteralInfoApi;
import com.xy.sijiabox.api.UserScoreApi;
import com.xy.sijiabox.bean.IntegarlListEntity;
import com.xy.sijiabox.bean.UserScoreEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.IntergalListAdapter;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailActivity extends BaseActivity implements OnHttpListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.ll_gz)
    LinearLayout mLLGz;

    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * The adapter is created only at the end of initData and always shows mList through setList.
     */
    IntergalListAdapter intergalListAdapter;

    /**
     * The 1-based page number of the most recent request. The callback reads it to choose between
     * replacing and appending and to pick the indicator to close.
     */
    private int mPage = 1;
    List<IntegarlListEntity.RecordsDTO> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    public void initViews() {
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvTitle.setTextColor(Color.parseColor("#000000"));
        mTvTitle.setText("积分明细");
    }

    @Override
    public void initData() {

        // The request is sent here but answered later, after the adapter below has been created,
        // so its callback can use it.
        GetIntegralList();
        InitData();

        mLLGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntrgalInfoActivity.class);

            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from the first page, so the callback replaces the whole
                // list instead of appending.
                mPage = 1;
                GetIntegralList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, load-more asks for page 3. If page 3 comes
                // back empty, mPage returns to 2, so the next load-more asks for page 3 again.
                mPage = mPage + 1;
                GetIntegralList();
            }
        });

        intergalListAdapter = new IntergalListAdapter(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(intergalListAdapter);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onSucceed(Object result) {

    }

    /**
     * Left empty, so errors passed on from HttpCallback.super.onFail produce no message here.
     */
    @Override
    public void onFail(Exception e) {

    }


    private void InitData() {
        EasyHttp.get(this).api(new UserScoreApi()).request(new HttpCallback<HttpData<UserScoreEntity>>(this) {
            @Override
            public void onSucceed(HttpData<UserScoreEntity> result) {
                // Appending "" turns the score into a string for setText.
                mTvNum.setText(result.getData().getScore() + "");
            }


            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void GetIntegralList() {
        // Each request sends the stored app user id, the current mPage and a fixed page size of 10
        // records.
        EasyHttp.get(this).api(new UserInteralInfoApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId()).setPageNum(mPage).setPageSize(10)).request(new HttpCallback<HttpData<IntegarlListEntity>>(this) {
            @Override
            public void onSucceed(HttpData<IntegarlListEntity> result) {
                // A transport-level success can still carry a server code other than 200. That
                // case is handled below like a failed page.
                if (result.getCode() == 200) {
                    if (mPage == 1) {
                        // mList now refers to the response's own list, so later pages are appended
                        // into that object.
                        mList = result.getData().getRecords();

                        intergalListAdapter.setList(mList);
                        intergalListAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefresh();
                    } else {
                        // No more records: step back to the last loaded page
                        if (result.getData().getRecords() == null || result.getData().getRecords().size() <= 0) {
                            mPage--;
                            smartRefreshLayout.finishLoadMore();
                            return;
                        }
                        mList.addAll(result.getData().getRecords());

                        intergalListAdapter.setList(mList);
                        intergalListAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishLoadMore();
                    }
                } else {
                    // The server message is shown, then the running indicator is closed so the
                    // refresh view does not stay busy.
                    ToastUtil.showShortToast(result.getMessage());
                    if (mPage == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        // The rejected page was never added, so the counter steps back and the
                        // same page is asked for again on the next load-more.
                        mPage--;
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }


            @Override
            public void onFail(Exception e) {
                // Closes whichever indicator is running, as for a rejected page.
                super.onFail(e);
                // mPage still holds the page that failed, so it shows whether a refresh or a
                // load-more is running.
                if (mPage == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    mPage--;
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

}
