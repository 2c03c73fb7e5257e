/*
 * Shows a single-page list. onCreate wires the toolbar, adapter and refresh layout, then initData
 * requests the list, and the same initData runs again on each pull-down. The callback first ends
 * the refresh spinner, then fills the adapter on code 200 or toasts the server's message. The
 * activity is also the OnHttpListener handed to the HttpCallback, so request failures passed on by
 * the callback end in this activity's onFail.
 */
package com.xy.sijiabox.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetAreaListApi;
import com.xy.sijiabox.bean.AreaCheckListEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.AreaCheckAdapter;
import com.xy.sijiabox.util.ToastUtil;

import java.util.List;

/**
 * The grids the user belongs to and the role held in each (laddie/getAreaList), opened from the
 * grid overview's "add grid" entry. Pull to refresh reloads the whole list.
 */
public class AreaCheckActivity extends AppCompatActivity implements OnHttpListener {
    private SmartRefreshLayout refreshLayout;
    private AreaCheckAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_service_user);
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        TextView mTvTitle = findViewById(R.id.mTvTitle);
        TextView mTvConfirm = findViewById(R.id.mTvConfirm);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitle.setText("我的网格");
        mTvConfirm.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(false, 0.2f).statusBarColor("#ff7a15").init();

        // Starts with no items; setList fills it once the request answers.
        mAdapter = new AreaCheckAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The whole list arrives in one response, so paging is off and only pull-down reloads it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> initData());
        initData();
    }

    private void initData() {
        EasyHttp.get(this).api(new GetAreaListApi())
                .request(new HttpCallback<HttpData<List<AreaCheckListEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<AreaCheckListEntity>> data) {
                        // Ended before the code check so the spinner also stops when the server
                        // returns an error code.
                        refreshLayout.finishRefresh();
                        if (data.getCode() == 200) {
                            // Replaces the current rows, so a refresh does not append duplicates.
                            mAdapter.setList(data.getData());
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Stop the spinner before passing the error on; otherwise a failed refresh
                        // would keep spinning.
                        refreshLayout.finishRefresh();
                        super.onFail(e);
                    }
                });
    }

    /**
     * Nothing to do here: the request's own callback handles its result.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Reached through super.onFail in the request callback and shows the exception's message.
        ToastUtil.showShortToast(e.getMessage());
    }
}
