/*
 * Shows a list of history entries fetched from UserDistanceListApi and lets the user add, edit or
 * delete them. The list is requested on every onStart and again whenever an EventBus message with
 * the text "刷新历程" arrives, so it is reloaded each time the screen comes back into view.
 * mDistanceList keeps the records from the last successful fetch, and the row buttons read from it
 * by adapter position. The subscription is made once in InitWeighet, called from onCreate, and is
 * removed in onDestroy. The activity passes itself to each HttpCallback as the OnHttpListener.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.UserDistanceListApi;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.bean.UserDistanceEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.UserDistanceAdapter;
import com.xy.sijiabox.ui.weight.dialog.DelDistanceDialogFragment;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历程列表
 */
public class UserDistanceActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {
    private ImageView imgBack;
    private TextView tvRight;
    private SmartRefreshLayout mSmart;
    private RecyclerView mRecyclerView;
    /**
     * Replaced by the response list on each successful fetch; row clicks use their adapter
     * position as an index into it, which relies on it holding the same records the adapter was
     * last given.
     */
    private List<UserDistanceEntity> mDistanceList = new ArrayList<>();
    private UserDistanceAdapter mUserDistanceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_distance);
        //沉浸式状态栏
        ImmersionBar.with(this).statusBarColor("#FF7A15").statusBarDarkFont(false, 0.2f).init();
        // Must run after setContentView, because every findViewById in it looks up views in that
        // layout.
        InitWeighet();
    }

    private void InitWeighet() {
        // Paired with the unregister in onDestroy; EventBus refuses to register the same
        // subscriber twice, so this must run only once per instance.
        EventBus.getDefault().register(this);//.订阅
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvRight = (TextView) findViewById(R.id.tv_right);
        mSmart = (SmartRefreshLayout) findViewById(R.id.mSmart);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        imgBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        /**
         * 刷新加载事件
         */
        mSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                //延迟1s
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only ends the pull-down animation one second after it starts; no request
                        // is made here, so the rows stay as they were last loaded by onStart or
                        // the event handler.
                        mSmart.finishRefresh(); // 传入false表示刷新失败
                    }
                }, 1000);
            }
        });
        mSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                //延迟1s
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same as the refresh handler: the load-more indicator is closed after one
                        // second and no further page is requested.
                        mSmart.finishLoadMore(); // 传入false表示刷新失败
                    }
                }, 1000);
            }
        });
        //历程列表适配器
        mUserDistanceAdapter = new UserDistanceAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mUserDistanceAdapter);
        //子控件监听
        mUserDistanceAdapter.addChildClickViewIds(R.id.mTvDel, R.id.mTvUpdate);
        // Only mTvDel and mTvUpdate, registered above, reach this listener. position is the tapped
        // row's index, used directly against mDistanceList.
        mUserDistanceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.mTvDel://删除
                        DelDistanceDialogFragment mDelDistanceDialogFragment = new DelDistanceDialogFragment(UserDistanceActivity.this);
                        Bundle mDelBundle = new Bundle();
                        // The dialog gets only the entry's tag id, converted to a string by
                        // concatenation.
                        mDelBundle.putString("id", mDistanceList.get(position).getTagId() + "");
                        mDelDistanceDialogFragment.setArguments(mDelBundle);
                        mDelDistanceDialogFragment.show(getSupportFragmentManager(), "del");
                        break;
                    case R.id.mTvUpdate://编辑
                        Intent mEditIntent = new Intent(UserDistanceActivity.this, AddUserDistanceActivity.class);
                        Bundle mEditBundle = new Bundle();
                        // "0" here and "1" from the add button tell AddUserDistanceActivity which
                        // mode to use; the remaining extras carry the tapped entry's current
                        // value, professional status, service years and site.
                        mEditBundle.putString("add", "0");
                        mEditBundle.putString("id", mDistanceList.get(position).getTagId() + "");
                        mEditBundle.putString("more", mDistanceList.get(position).getTagValue());
                        mEditBundle.putString("status", mDistanceList.get(position).getIsProfessional());
                        mEditBundle.putString("time", mDistanceList.get(position).getServiceYear());
                        mEditBundle.putString("address", mDistanceList.get(position).getServiceSite());
                        mEditIntent.putExtras(mEditBundle);
                        startActivity(mEditIntent);
                        break;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in onCreate reloads the list each time the activity becomes
        // visible, for example after returning from AddUserDistanceActivity.
        InitData();
    }

    /**
     * 历程列表
     */
    private void InitData() {
        EasyHttp.get(this)
                .api(new UserDistanceListApi())
                .request(new HttpCallback<HttpData<List<UserDistanceEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<UserDistanceEntity>> data) {
                        // Only code 200 counts as success; any other code shows the server message
                        // and leaves the current rows as they are.
                        if (200 == data.getCode()) {
                            mDistanceList = data.getData();
                            mUserDistanceAdapter.setList(mDistanceList);
                            // Redraws every row after setList, since the whole list may have
                            // changed.
                            mUserDistanceAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_right://新增
                Intent intent = new Intent(this, AddUserDistanceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("add", "1");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageEntity messageEntity) {
        // A switch on a String compares with equals; messages with any other text are ignored.
        switch (messageEntity.getMsg()) {
            case "刷新历程":
                InitData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling onEventMainThread on a destroyed activity.
        EventBus.getDefault().unregister(this); //.解除订阅
    }

    /**
     * These two OnHttpListener methods exist so the activity can be passed to the HttpCallback
     * constructors; their bodies are empty, and results are handled in each request's own
     * callback.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
