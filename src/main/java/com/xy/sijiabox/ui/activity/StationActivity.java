/*
 * Lists stations for the "boiId" intent extra in pages of 20, with pull-to-refresh and load-more
 * on a SmartRefreshLayout. initDate sends the request for pageNo. Page 1 replaces the adapter's
 * data and later pages are appended. pageTotal is estimated again from each response and decides
 * whether load-more requests anything. Row taps open the detail or edit screen with the station's
 * fields as extras, the toolbar button opens the add screen, and onStart reloads the current page
 * each time the screen becomes visible.
 */
package com.xy.sijiabox.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.StationApi;
import com.xy.sijiabox.bean.GridMessageStationEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.StationAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class StationActivity extends AppCompatActivity implements OnHttpListener {
    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    private SmartRefreshLayout refreshLayout;

    private RecyclerView mRecyclerView;
    StationAdapter stationAdapter;
    /**
     * 1-based page being requested. Load-more advances it and a failed load-more steps it back.
     */
    private int pageNo=1;
    /**
     * Estimated last page: at most one page beyond the newest full page is assumed to exist.
     */
    private  int pageTotal=1;
    /**
     * List handed to the adapter at construction. Each non-empty response reassigns this field to
     * the response's records.
     */
    List<GridMessageStationEntity.RecordsDTO> mList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station);
        initWeiget();
        mTvTitle.setText(getIntent().getStringExtra("title"));
        // The "grid" extra is passed to the adapter unchanged.
        stationAdapter=new StationAdapter(mList, getIntent().getStringExtra("grid"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(stationAdapter);
        stationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.mLLCallPhone:
                        // Fixed number. onCallPhone opens the dialer only after the permission
                        // request is granted.
                        onCallPhone("4000000000");
                        break;
                    case R.id.mLayout: // the row: the station's details; tv_Update: edit it
                    case R.id.tv_Update:
                        GridMessageStationEntity.RecordsDTO st = stationAdapter.getItem(position);
                        // Both targets receive the same extras taken from the tapped row,
                        // including add="update".
                        startActivity(new Intent(StationActivity.this, view.getId() == R.id.mLayout ? StationDetailActivity.class : AddStationActivity.class)
                                .putExtra("add", "update").putExtra("id", st.getId()).putExtra("boiId", st.getBoiId()).putExtra("station", st.getPointName())
                                .putExtra("number", st.getAddressNo()).putExtra("address", st.getAddress()).putExtra("name", st.getContractName())
                                .putExtra("phone", st.getContractPhone()));
                        break;
                }
            }
        });
        //设置 Header 为 经典 样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));

        //设置 Footer 为 经典 样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The first load runs with pageNo 1.
        initDate(getIntent().getStringExtra("boiId"));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                initDate(getIntent().getStringExtra("boiId"));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // When the last response was not a full page, pageTotal equals pageNo, so the
                // footer switches to no-more-data instead of sending a request.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo += 1;
                    initDate(getIntent().getStringExtra("boiId"));
                }

            }
        });
    }

    /**
     * Returns early on an empty number. On grant, it opens the dialer with the number filled in
     * rather than placing the call. Denial does nothing.
     */
    private void onCallPhone(String mPhone) {
        if (TextUtils.isEmpty(mPhone)) {
            return;
        }
        XXPermissions.with(this).permission(Manifest.permission.CALL_PHONE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the add or edit screen reloads the current page.
        initDate(getIntent().getStringExtra("boiId"));
    }

    private void initWeiget() {
        mLayTitle = findViewById(R.id.mLayTitle);
        mToolbar = findViewById(R.id.mToolbar);
        mIvTitle = findViewById(R.id.mIvTitle);
        mTvTitle = findViewById(R.id.mTvTitle);
        mIvShare = findViewById(R.id.mIvShare);
        mIvRight = findViewById(R.id.mIvRight);
        mTvConfirm = findViewById(R.id.mTvConfirm);
        refreshLayout=findViewById(R.id.refreshLayout);
        mRecyclerView=findViewById(R.id.mRecyclerView);

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1026);
                finish();
            }
        });
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("添加");
        mTvConfirm.setTextColor(Color.parseColor("#ffffff"));
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add screen in "add" mode and forwards the "aoiForm" extra this screen
                // was started with.
                Intent intent = new Intent(StationActivity.this, AddStationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("add", "add");
                bundle.putString("aoiForm",getIntent().getStringExtra("aoiForm") );
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(false, 0.2f).statusBarColor("#ff7a15").init();
    }

    private void initDate(String boiId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("boiId", boiId));
        params.add(new BasicNameValuePair("channel", "xyapp"));
        params.add(new BasicNameValuePair("page_no", pageNo + ""));
        params.add(new BasicNameValuePair("page_size", "20"));
        // Requests page pageNo with 20 records for the given boiId on the "xyapp" channel.
        EasyHttp.get(StationActivity.this).api(new StationApi().setBoiId(boiId).setChannel("xyapp").setPage_no(pageNo).setPage_size(Integer.parseInt("20"))).request(new HttpCallback<HttpData<GridMessageStationEntity>>(this) {
            @Override
            public void onSucceed(HttpData<GridMessageStationEntity> result) {
                // A missing body or an empty record list closes both indicators and leaves the
                // shown list unchanged.
                if(result.getData()!=null){
                    if(result.getData().getRecords().size()>0){
                        mList=result.getData().getRecords();
                        // A full page of 20 suggests that more exist. For example, page 2
                        // returning 20 records sets pageTotal to 3, while returning 7 sets it to 2
                        // and ends load-more.
                        pageTotal = mList.size() >= 20 ? pageNo + 1 : pageNo;
                        if (mList != null && mList.size() > 0) {
                            if (pageNo == 1) {
                                stationAdapter.setList(mList); //设置adapter里的数据
                                refreshLayout.finishRefresh(); //结束刷新框
                            } else {
                                stationAdapter.addData(mList);
                                refreshLayout.finishLoadMore(); //结束加载框
                            }
                        } else {
                            refreshLayout.finishRefresh(); //结束刷新框
                            stationAdapter.setList(null);
                        }

                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // isLoading tells a load-more failure apart from a refresh failure. Only load-more
                // rolls pageNo back, so the same page is retried.
                if (refreshLayout.isLoading()) {
                    pageNo -= 1;
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
