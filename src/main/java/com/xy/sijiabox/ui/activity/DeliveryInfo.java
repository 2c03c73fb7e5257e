/*
 * Shows one paged list chosen by the launching intent. When the "title" extra is "配送员", it lists
 * delivery staff for the given area through DeliveryInfoApi; otherwise it lists starred customers
 * for that id through BlackListApi, with add, edit, detail and call actions. Every load goes
 * through initBlackList, which runs on creation, on each onStart, on pull-to-refresh with pageNo
 * reset to 1, and on load-more with pageNo advanced. Both lists share pageNo and pageTotal: each
 * response sets pageTotal, and the load-more listener compares the two before asking for the next
 * page.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.xy.sijiabox.api.BlackListApi;
import com.xy.sijiabox.api.DeliveryInfoApi;
import com.xy.sijiabox.bean.GridMessageBlackListEntity;
import com.xy.sijiabox.bean.NewBaseListEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.BlackListAdapter;
import com.xy.sijiabox.ui.adapter.DeliveryInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeliveryInfo extends AppCompatActivity implements OnHttpListener<Object> {

    private LinearLayout mLayTitle;

    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private EditText mEtSearch;
    private TextView mTvRight;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Page being requested, starting at 1; refresh sets it back to 1 and each load-more raises it
     * by one.
     */
    private int pageNo = 1;
    /**
     * Last page known to exist; each response sets it, and the load-more listener reads it.
     */
    private int pageTotal = 1;

    DeliveryInfoAdapter deliveryInfoAdapter;
    BlackListAdapter blackListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_info);
        initWeight();
        // The same "title" extra that labels the toolbar also picks the list through isDelivery.
        mTvTitle.setText(getIntent().getStringExtra("title"));

        // The delivery adapter is attached first; it stays on screen only in delivery mode,
        // because otherwise the starred list's adapter replaces it below.
        deliveryInfoAdapter = new DeliveryInfoAdapter(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(deliveryInfoAdapter);

        // Starts the request for the current page with the "boiId" extra; isDelivery decides which
        // list is fetched.
        initBlackList(getIntent().getStringExtra("boiId"));
        // The starred-customer list replaces the delivery-staff adapter unless the screen shows
        // "配送员". The "grid" extra goes to the adapter, while "boiId" keys every list request.
        blackListAdapter = new BlackListAdapter(mBlackList,getIntent().getStringExtra("grid"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (!isDelivery()) mRecyclerView.setAdapter(blackListAdapter);
        else mTvRight.setVisibility(View.GONE);
        blackListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            // Every value is turned into a string by concatenation, so a null field arrives as the
            // text "null"; "number" and "id" both carry the row's id.
            Bundle bundle = new Bundle();
            bundle.putString("jzname",""+mBlackList.get(position).getDistrict());
            bundle.putString("number",""+mBlackList.get(position).getId());
            bundle.putString("phone",""+mBlackList.get(position).getPhone());
            bundle.putString("name",""+mBlackList.get(position).getName());
            bundle.putString("info",""+mBlackList.get(position).getComment());
            bundle.putString("boiId",""+mBlackList.get(position).getBoiId());
            bundle.putString("id",""+mBlackList.get(position).getId());
            bundle.putString("address",""+mBlackList.get(position).getAddress());
            // position indexes mBlackList, so it must hold the same rows as the adapter. The row
            // opens the detail, tv_Update the edit form.
            if(view.getId()==R.id.mLLCallPhone){
                // onCallPhone returns at once for an empty number, so a row without a phone does
                // nothing.
                onCallPhone(mBlackList.get(position).getPhone());
            } else if (view.getId() == R.id.mLayout) {
                startActivity(new Intent(DeliveryInfo.this, BlackDetailActivity.class).putExtras(bundle));
            } else if (view.getId() == R.id.tv_Update) {
                startActivity(new Intent(DeliveryInfo.this, AddBlackActivity.class).putExtras(bundle).putExtra("add", "update"));
            }

            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page so that the response replaces the rows
                // instead of appending to them.
                pageNo = 1;
                initBlackList(getIntent().getStringExtra("boiId"));
            }
        });
        //加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more stops once pageNo reaches pageTotal; each response sets pageTotal one
                // page ahead while full pages of 20 come back.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                else {
                    pageNo++;
                    initBlackList(getIntent().getStringExtra("boiId"));
                }
            }
        });
    }

    private void onCallPhone(String mPhone) {
        // Null or empty numbers are ignored before any permission request.
        if (TextUtils.isEmpty(mPhone)) return;
        // Asks for CALL_PHONE through XXPermissions; the dialer opens only in hasPermission, and a
        // denial does nothing.
        XXPermissions.with(DeliveryInfo.this).permission("android.permission.CALL_PHONE").request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // ACTION_DIAL with a tel: URI only fills the dialer with the number; the user
                // still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {

            }
        });
    }


    /**
     * Delivery rows from the latest response; each response replaces this reference with its
     * records, which may be null.
     */
    List<NewBaseListEntity.RecordsDTO> mList = new ArrayList<>();
    /**
     * Starred rows from the latest response, replaced on each response like mList; the child-click
     * handler indexes into it.
     */
    List<GridMessageBlackListEntity.RecordsDTO> mBlackList = new ArrayList<>();
        @Override
    protected void onStart() {
        super.onStart();
        initBlackList(getIntent().getStringExtra("boiId"));

    }

    private void initWeight() {
        mLayTitle = (LinearLayout) findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mIvTitle = (ImageView) findViewById(R.id.mIvTitle);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mEtSearch = (EditText) findViewById(R.id.mEtSearch);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mTvRight = findViewById(R.id.tv_right);
        // The add button passes the "aoiForm" extra through and marks the form as "add"; onStart
        // reloads the list on return.
        mTvRight.setOnClickListener(v->{
            Intent intent = new Intent(DeliveryInfo.this, AddBlackActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("aoiForm", getIntent().getStringExtra("aoiForm"));
            bundle.putString("add", "add");
            intent.putExtras(bundle);
            startActivity(intent);
        });


        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports result code 1026 to the launching activity before closing.
                setResult(1026);
                finish();
            }
        });
        //状态栏
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarDarkFont(false,0.2f)
                .statusBarColor("#ff7a15")
                .init();
    }
    /**
     * Fetches one page of delivery staff for aoiId, 20 rows per page; pageNo decides whether the
     * result replaces the list or extends it.
     */
    public void order_get_list(String aoiId) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("aoiId", aoiId));
        pairs.add(new BasicNameValuePair("page_no", "" + pageNo));
        pairs.add(new BasicNameValuePair("page_size", "20"));
        EasyHttp.get(this).
                api(new DeliveryInfoApi()
                        .setAoiId(aoiId)
                        .setPage_no(pageNo)
                        .setPage_size(20))
                .request(new HttpCallback<HttpData<NewBaseListEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewBaseListEntity> result) {
                        mList = result.getData() == null ? null : result.getData().getRecords();
                        // Example: page 2 returning 20 rows sets pageTotal to 3, so load-more may
                        // go on; page 2 returning 7 rows leaves it at 2, and the next load-more
                        // reports no more data.
                        pageTotal = (mList != null && mList.size() >= 20) ? pageNo + 1 : pageNo;
                        if (mList != null && mList.size() > 0) {
                            // Page 1 replaces the rows and ends a refresh; later pages are
                            // appended and end a load-more.
                            if(pageNo==1){
                                deliveryInfoAdapter.setList(mList);
                                refreshLayout.finishRefresh();
                            }else {
                                deliveryInfoAdapter.addData(mList);
                                refreshLayout.finishLoadMore();
                            }

                        } else {
                            // A null or empty page clears the whole adapter, even when it came
                            // from a load-more.
                            refreshLayout.finishRefresh();
                            deliveryInfoAdapter.setList(null);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Both indicators are stopped as failed because the request may have come
                        // from either a refresh or a load-more.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        super.onFail(e);
                    }
                });

    }
    /** The "配送员" list: GridMessageDialog passes the grid's aoiId as "boiId" for it. */
    private boolean isDelivery() {
        return "配送员".equals(getIntent().getStringExtra("title"));
    }

    /**
     * In delivery mode boiId is passed on as the area id; otherwise it keys the starred-list
     * request.
     */
    public void initBlackList(String boiId){
        if (isDelivery()) {
            order_get_list(boiId);
            return;
        }
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("boiId", boiId));
        pairs.add(new BasicNameValuePair("page_no", "" + pageNo));
        pairs.add(new BasicNameValuePair("page_size", "20"));
        EasyHttp.get(this)
                .api(new BlackListApi()
                        .setBoiId(boiId)
                        .setPage_no((""+pageNo))
                        .setPage_size("20")
                )
        .request(new HttpCallback<HttpData<GridMessageBlackListEntity>>(this) {
            @Override
            public void onSucceed(HttpData<GridMessageBlackListEntity> result) {
                mBlackList = result.getData() == null ? null : result.getData().getRecords();
                pageTotal = (mBlackList != null && mBlackList.size() >= 20) ? pageNo + 1 : pageNo;
                blackListAdapter.setList(mBlackList);
                if (mBlackList != null && mBlackList.size() > 0) {
                    // Same page rule as the delivery list: page 1 replaces and ends a refresh,
                    // later pages append and end a load-more.
                    if (pageNo == 1) {
                        blackListAdapter.setList(mBlackList);
                        refreshLayout.finishRefresh();
                    } else {
                        blackListAdapter.addData(mBlackList);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishRefresh();
                    // A null or empty page empties the list whatever pageNo is.
                    blackListAdapter.setList(null);
                }
            }

            @Override
            public void onFail(Exception e) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                super.onFail(e);
            }
        });
    }

    /**
     * Each HttpCallback is built with this activity; failures passed on by super.onFail end here,
     * where the error message is shown to the user.
     */
    @Override
    public void onSucceed(Object result) {
        if (result instanceof HttpData) {
        }
    }

    @Override
    public void onFail(Exception e) {
        // Shows the failure's message in a short toast.
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
