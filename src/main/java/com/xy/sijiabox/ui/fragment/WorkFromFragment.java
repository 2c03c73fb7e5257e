/*
 * Shows a paged, pull-to-refresh list of records for the aoiId and typeValue arguments, and opens
 * the dialer when an item's call view is tapped. onCreateView binds the views and wires
 * SmartRefreshLayout refresh and load-more to reset or advance mPage. It also makes the first
 * request. InitData sends the current page to WorkFromListApi through EasyHttp; on success it
 * replaces the list for page 1 or appends to it for later pages, then gives the list to the
 * adapter. finishFailed rolls mPage back so a failed load-more asks for the same page again.
 * mWorkFromList is shared by the response handler and the item click handler.
 */
package com.xy.sijiabox.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.WorkFromListApi;
import com.xy.sijiabox.bean.WorkFromFragmentEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.ExpressMoreFragmentActivity;
import com.xy.sijiabox.ui.adapter.WorkFromFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnHttpListener so it can be passed to the HttpCallback in InitData; the results are
 * handled by that callback's own overrides, not by the empty methods at the bottom.
 */
public class WorkFromFragment extends Fragment implements OnHttpListener {


    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmart;
    RelativeLayout mRlBox;
    LinearLayout mRlNoData;
    TextView mTvNoData;

    /**
     * Backs the adapter: page 1 replaces this reference with the response's record list, later
     * pages append to it, and the call handler indexes it by adapter position.
     */
    private List<WorkFromFragmentEntity.RecordsDTO> mWorkFromList = new ArrayList<>();
    private WorkFromFragmentAdapter mWorkFromAdapter;
    /**
     * 1-based page number sent as pageNum; refresh sets it to 1, load-more raises it before the
     * request, and finishFailed lowers it again when a later page fails.
     */
    private int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.workfrom_fragment_layout, null);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mSmart = view.findViewById(R.id.mSmart);
        mRlBox = view.findViewById(R.id.mRlBox);
        mRlNoData = view.findViewById(R.id.mRlNoData);
        mTvNoData = view.findViewById(R.id.mTvNoData);

        // The arguments bundle must hold a typeValue string, or this line throws; only the 送快递
        // type shows the box that opens ExpressMoreFragmentActivity.
        if (getArguments().getString("typeValue").equals("送快递")) {
            mRlBox.setVisibility(View.VISIBLE);
        } else {
            mRlBox.setVisibility(View.GONE);
        }
        mRlBox.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), ExpressMoreFragmentActivity.class));
        });

        //刷新监听
        mSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it.
                mPage = 1;
                InitData();
            }
        });
        //加载监听
        mSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request is sent; if the request fails, finishFailed steps it
                // back.
                mPage = mPage + 1;
                InitData();
            }
        });


        // Starts with no data; each successful response hands over the list through setList.
        mWorkFromAdapter = new WorkFromFragmentAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mWorkFromAdapter);


        //item 里的 拨打电话
        mWorkFromAdapter.addChildClickViewIds(R.id.ll_call);
        mWorkFromAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position lines up with mWorkFromList because that list is what setList last
                // received.
                onCallPhone(mWorkFromList.get(position).getPhone());
            }
        });

        InitData();

        return view;
    }

    /**
     * Asks for page mPage with a fixed page size of 10, filtered by the two arguments; both paging
     * values are sent as strings.
     */
    private void InitData() {
        EasyHttp.get(this)
                .api(new WorkFromListApi().setAoiId(getArguments().getString("aoiId")).setServiceType(getArguments().getString("typeValue")).setPageNum(mPage + "")
                        .setPageSize("10"))
                .request(new HttpCallback<HttpData<WorkFromFragmentEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<WorkFromFragmentEntity> data) {
                        // Only a body code of 200 counts as success; any other code ends the
                        // spinner as failed and then runs the empty-state check.
                        if (data.getCode() == 200) {

                            // For example, a load-more with mPage 3 appends up to 10 new rows
                            // after the 20 already shown, while page 1 replaces the list.
                            if (mPage > 1) {
                                mWorkFromList.addAll(data.getData().getRecords());
                                mSmart.finishLoadMore();
                            } else {
                                mWorkFromList = data.getData().getRecords();
                                mSmart.finishRefresh();
                                // The no-data panel shows only when page 1 comes back empty, and
                                // its text is the response message.
                                if ((mWorkFromList != null) && (mWorkFromList.size() == 0)) {
                                    mRlNoData.setVisibility(View.VISIBLE);
                                    mTvNoData.setText(data.getMessage() + "");
                                } else {
                                    mRlNoData.setVisibility(View.GONE);
                                }
                            }
                            //设置数据到adapter里
                            mWorkFromAdapter.setList(mWorkFromList);
                            mWorkFromAdapter.notifyDataSetChanged();
                        } else {
                            finishFailed();

                            // The panel is shown only if nothing is listed yet, so a failed
                            // load-more keeps the rows already on screen.
                            if ((mWorkFromList != null) && (mWorkFromList.size() == 0)) {
                                mRlNoData.setVisibility(View.VISIBLE);
                                mTvNoData.setText(data.getMessage() + "");
                            } else {
                                mRlNoData.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Network or parse errors end the spinner as failed, like a non-200 code,
                        // but leave the no-data panel as it is.
                        finishFailed();
                    }
                });
    }

    /**
     * For pages above 1 it also undoes the increment from onLoadMore: a failed page 3 leaves mPage
     * at 2, so the next load-more asks for page 3 again.
     */
    private void finishFailed() {
        if (mPage > 1) {
            mPage = mPage - 1;
            mSmart.finishLoadMore(false);
        } else {
            mSmart.finishRefresh(false);
        }
    }

    private void onCallPhone(String mPhone) {

        // Tapping an item that has no phone number does nothing.
        if (TextUtils.isEmpty(mPhone)) {
            return;
        }
        // The dialer opens only inside hasPermission; if the permission is denied, nothing
        // happens.
        XXPermissions.with(getActivity())
                // 申请打电话权限
                .permission("android.permission.CALL_PHONE")
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // ACTION_DIAL opens the dialer with the number already filled in, and the
                        // user still places the call.
                        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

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
