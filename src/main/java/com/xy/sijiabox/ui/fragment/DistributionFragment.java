/*
 * One request fills both lists. The article adapter gets the reply list, and mTabs is rebuilt with
 * one TabEntity wrapper per article. As a result, tab i and article i always match, and selectTab
 * can scroll the article list to the same index. The first tab is marked after each load, and
 * selectTab moves the mark by rewriting every wrapper's flag. The refresh spinner is stopped on
 * success, on a non-200 code and on failure alike.
 */
package com.xy.sijiabox.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.DistributionApi;
import com.xy.sijiabox.bean.DisContentEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.DisContextAdapter;
import com.xy.sijiabox.ui.adapter.DisTopTabAdapter;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The distribution tab (派发, fl_newhome): the dispatcher articles of laddie/articleList. A strip
 * of their titles runs across the top; tapping a title marks it and scrolls the article list
 * below to that article. Pull to refresh reloads both.
 */
public class DistributionFragment extends Fragment implements OnHttpListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRvContent;
    private DisTopTabAdapter mTabAdapter;
    private DisContextAdapter mContentAdapter;
    /**
     * The same list object is given to the tab adapter and refilled in place by initData.
     */
    private final List<DisContentEntity> mTabs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distribution, container, false);
        // titleBar pads mLayTitle by the status bar height, and the status-bar text is set dark.
        ImmersionBar.with(this).titleBar(view.findViewById(R.id.mLayTitle)).statusBarDarkFont(true, 0.2f).init();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView rvTab = view.findViewById(R.id.rv_tab);
        mRvContent = view.findViewById(R.id.mRecyclerView);

        rvTab.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mTabAdapter = new DisTopTabAdapter(mTabs);
        rvTab.setAdapter(mTabAdapter);
        // The tab index equals the article index.
        mTabAdapter.setOnItemClickListener((adapter, v, position) -> selectTab(position));

        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContentAdapter = new DisContextAdapter(null);
        mRvContent.setAdapter(mContentAdapter);

        // Pull-down refresh only: all articles come in one reply, so there is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> initData());
        // The first load runs once per view; later reloads come only from pull to refresh.
        initData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again after being hidden, the status-bar settings are applied
        // again.
        if (!hidden) {
            ImmersionBar.with(this).titleBar(getView().findViewById(R.id.mLayTitle)).statusBarDarkFont(true, 0.2f).init();
        }
    }

    private void initData() {
        EasyHttp.get(this).api(new DistributionApi()).request(new HttpCallback<HttpData<List<DisContentEntity>>>(this) {
            @Override
            public void onSucceed(HttpData<List<DisContentEntity>> data) {
                // Stops the spinner before the code check, so a non-200 reply doesn't leave it
                // spinning.
                refreshLayout.finishRefresh();
                if (data.getCode() != 200) {
                    ToastUtil.showShortToast(data.getMessage());
                    return;
                }
                // A null list becomes an empty one, which clears both lists.
                List<DisContentEntity> articles = data.getData() == null ? new ArrayList<>() : data.getData();
                mContentAdapter.setList(articles);
                // The old wrappers are dropped, so the mark resets to the first tab on every
                // reload.
                mTabs.clear();
                for (DisContentEntity article : articles) {
                    mTabs.add(new TabEntity(article));
                }
                // For example, three articles give tabs 0, 1 and 2, with only tab 0 marked.
                if (!mTabs.isEmpty()) {
                    ((TabEntity) mTabs.get(0)).select = true;
                }
                mTabAdapter.setList(mTabs);
            }

            @Override
            public void onFail(Exception e) {
                // Stops the spinner, then forwards to the fragment's onFail for the toast.
                refreshLayout.finishRefresh();
                super.onFail(e);
            }
        });
    }

    /**
     * For example, position 2 of four tabs sets the flags false, false, true, false.
     */
    private void selectTab(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            ((TabEntity) mTabs.get(i)).select = i == position;
        }
        // A full notify, because two tabs change at once: the old mark and the new one.
        mTabAdapter.notifyDataSetChanged();
        ((LinearLayoutManager) mRvContent.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /**
     * A title in the top strip: the article's title, and whether it is the marked one.
     */
    private static class TabEntity extends DisContentEntity {
        /**
         * Only getTitle delegates to the wrapped article.
         */
        private final DisContentEntity article;
        /**
         * The mark flag, reported to the tab adapter through getIsSelect.
         */
        boolean select;

        TabEntity(DisContentEntity article) {
            this.article = article;
        }

        @Override
        public String getTitle() {
            return article.getTitle();
        }

        @Override
        public boolean getIsSelect() {
            return select;
        }
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
    }
}
