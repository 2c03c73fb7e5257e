/*
 * Lists the entries of the community found for the intent's boiId, with pull-to-refresh and
 * load-more paging. Every load is two chained GET calls: GetSQInfo looks up the first community
 * record for the boiId and keeps its id in cid, then InitData fetches page mPage of that
 * community's entries, ten per page. mPage is shared state: refresh sets it to 1, load-more
 * increments it, and finishLoading takes the increment back when a load-more fails. Tapping an
 * item's layout opens GateDetailActivity, its update button opens AddGateActivity in update mode,
 * and the toolbar's 添加 button opens AddGateActivity in add mode with the last known cid.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.hjq.http.request.GetRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetMHApi;
import com.xy.sijiabox.api.GetSQInfoApi;
import com.xy.sijiabox.bean.GateMessageEntity;
import com.xy.sijiabox.bean.SQInfoEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.GateMessageAdapter;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GateMessageActivity extends AppCompatActivity  implements OnHttpListener {

    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    GateMessageAdapter mAdapter;
    /**
     * Records on screen; replaced by a page-1 response, appended to for later pages, and read by
     * position in the item click handler.
     */
    List<GateMessageEntity.RecordsDTO> mList = new ArrayList<>();
    /**
     * 1-based number of the entries page being requested.
     */
    private int mPage = 1;
    private TextView tvGridmessage;
    private TextView tvFloornum;
    private TextView tvGatenum;
    /**
     * Community id from the latest GetSQInfo success; it stays empty until the first lookup
     * returns, so an early tap on 添加 sends an empty cid.
     */
    private String  cid  = "" ;
    private ImageView mIvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate_message);

        initWeiget();
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mAdapter = new GateMessageAdapter(mList, getIntent().getStringExtra("grid"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The bundle is built on every child click from the tapped record; + "" turns each
                // value, null included, into text.
                Bundle bundle =  new Bundle() ;
                bundle.putString( "jzname" , mList.get(position).getCommunityName() + "" );
                bundle.putString( "loudong" , mList.get(position).getBuildingNo() + "" );
                // A null or "0" elevator flag becomes 无电梯, any other value 有电梯.
                bundle.putString( "dianti" , (mList.get(position).getHasElevator() == null || mList.get(position).getHasElevator().equals("0"))?"无电梯":"有电梯"  );
                bundle.putString( "hushi" , mList.get(position).getLayerDoor() + ""  );
                bundle.putString( "louceng" , mList.get(position).getBuildingLayer() + ""  );
                // boiId comes from this activity's own intent, not from the record.
                bundle.putString("boiId" , getIntent().getStringExtra("boiId"));
                bundle.putString("id" , mList.get(position).getId() + ""  );
                bundle.putString("cid" , mList.get(position).getCommunityId() + ""  );


                switch (view.getId()) {
                    case R.id.mLayout:
                        Intent intent = new Intent(GateMessageActivity.this , GateDetailActivity.class) ;
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.tv_Update:
                        Intent intent2 = new Intent(GateMessageActivity.this , AddGateActivity.class) ;
                        // Update mode is marked by add=update, while the 添加 button sends add=add.
                        bundle.putString("add", "update");
                        intent2.putExtras(bundle);
                        startActivity(intent2);
                        break;
                }




            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes InitData replace the list instead of appending to it.
                mPage = 1;
                GetSQInfo(getIntent().getStringExtra("boiId"));
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; if the load fails or returns a non-200 code,
                // finishLoading takes it back so the next load-more asks for the same page again.
                mPage = mPage + 1;

                GetSQInfo(getIntent().getStringExtra("boiId"));

            }
        });


        // On the first start this load runs, and onStart runs another, both for page 1.
        GetSQInfo(getIntent().getStringExtra("boiId"));


    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs whenever the screen comes back into view, such as after returning from
        // AddGateActivity, and always reloads from page 1 so edits show up.
        mPage = 1;
        GetSQInfo(getIntent().getStringExtra("boiId"));

    }

    private void initWeiget() {
        mLayTitle = (LinearLayout) this.findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar) this.findViewById(R.id.mToolbar);
        mTvTitle = (TextView) this.findViewById(R.id.mTvTitle);
        mIvShare = (ImageButton) this.findViewById(R.id.mIvShare);
        mIvRight = (ImageButton) this.findViewById(R.id.mIvRight);
        mTvConfirm = (TextView) this.findViewById(R.id.mTvConfirm);
        refreshLayout = (SmartRefreshLayout)this. findViewById(R.id.refreshLayout);
        // The confirm text view serves as a white 添加 button.
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setTextColor(Color.parseColor("#ffffff"));
        mTvConfirm.setText("添加");
        mRecyclerView = (RecyclerView)this. findViewById(R.id.mRecyclerView);



        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(GateMessageActivity.this, AddGateActivity.class);
                bundle.putString("add", "add");
                bundle.putString("cid", cid);
                bundle.putString("aoiForm", getIntent().getStringExtra("aoiForm"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        // Uses the toolbar as the immersion title bar, with light status-bar text on an orange
        // status bar.
        ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(false, 0.2f).statusBarColor("#ff7a15").init();



    }




    /**
     * Fetches page mPage of the community's entries, ten per page. An empty or missing record list
     * only ends the refresh or load-more indicator, and mPage keeps its current value.
     */
    private void InitData(String cid){
        EasyHttp.get(this)
                .api(new GetMHApi().setCommunityId( cid).setPageNum(mPage).setPageSize(10))
                .request(new HttpCallback<HttpData<GateMessageEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GateMessageEntity> result) {
                        if (result.getCode() == 200) {
                            if (result.getData().getRecords() != null && result.getData().getRecords().size() > 0){
                                if (mPage == 1) {
                                    // The response list itself becomes mList, so later pages are
                                    // appended to it, and the adapter is given that same list.
                                    mList = result.getData().getRecords();
                                    refreshLayout.finishRefresh();
                                } else {
                                    mList.addAll(result.getData().getRecords());
                                    refreshLayout.finishLoadMore();
                                }
                                mAdapter.setList(mList);
                                mAdapter.notifyDataSetChanged();


                            }else {
                                if (mPage == 1) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                            // A non-200 reply ends the indicator through finishLoading, which also
                            // takes back a load-more increment.
                            finishLoading();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        finishLoading();
                    }
                });

    }


    /**
     * Always asks for page 1 of the community lookup, whatever mPage is; only the first record is
     * used, and its id becomes both cid and the community id passed to InitData.
     */
    private void GetSQInfo(String aoiId){
        EasyHttp.get(this)
                .api(new GetSQInfoApi().setBoiId( aoiId).setPageNum(1).setPageSize(10))
                .request(new HttpCallback<HttpData<SQInfoEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<SQInfoEntity> result) {
                        if (result.getCode() == 200) {
                            if (result.getData().getRecords() != null && result.getData().getRecords().size() > 0){

                                cid = result.getData().getRecords().get(0).getId() + "" ;

                                InitData(result.getData().getRecords().get(0).getId() + "");


                            } else {
                                // No community for this boiId: the indicator stops and the list
                                // keeps what it showed before.
                                finishLoading();
                            }
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                            finishLoading();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        finishLoading();
                    }
                });

    }

    /**
     * Ends the indicator that mPage points to: page 1 means a refresh, any higher page a load-more
     * whose increment is taken back first. Example: load-more from page 2 sets mPage to 3; if it
     * fails, mPage returns to 2.
     */
    private void finishLoading() {
        if (mPage == 1) {
            refreshLayout.finishRefresh();
        } else {
            mPage = mPage - 1;
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Empty: the request callbacks pass this activity as their listener, so failed loads show no
     * toast here, while non-200 replies show the server message.
     */
    @Override
    public void onFail(Exception e) {

    }

    /**
     * Also empty; each request's own onSucceed handles its result.
     */
    @Override
    public void onSucceed(Object object) {

    }
}
