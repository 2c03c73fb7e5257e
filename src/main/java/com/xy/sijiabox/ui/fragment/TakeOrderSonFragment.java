/*
 * Shows one status tab of a paged list of dispatch orders, with pull-to-refresh and load-more.
 * getData first checks the cached user's sfIdFlag: if it is "1" it calls requestData, otherwise it
 * refetches user info and either loads or hands the flag to checkState, which asks parentFragment
 * to show a verification dialog. requestData sends a list request and a count request with the
 * same parameters. The list reply fills the adapter and toggles the empty view, and the count
 * reply rewrites the texts in titleViews. operation acts on one order according to its status, and
 * a successful action reloads page 1.
 */
package com.xy.sijiabox.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.bean.takeorder.TakeOrderCountBean;
import com.xy.sijiabox.bean.takeorder.TakeOrderListBean;
import com.xy.sijiabox.bean.takeorder.TakeOrderListRecords;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.activity.scaning.WareExpressActivity;
import com.xy.sijiabox.ui.activity.takeorder.TakeOrderDetailActivity;
import com.xy.sijiabox.ui.adapter.takeorder.TakeOrderListAdapter;
import com.xy.sijiabox.ui.base.BaseFragment;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtils;
import com.xy.sijiabox.util.dialog.PostDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TakeOrderSonFragment extends BaseFragment {

    /**
     * Assigned by TakeOrderSonFragment_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.rv_parcel)
    LRecyclerView rvParcel;

    @BindView(R.id.crime_set_empty_text_view)
    TextView mEmptyTextView;
    /**
     * Set from outside; the count reply writes the i-th of six "count\nlabel" texts into entry i,
     * in the order djd, dqj, dqr, psz, djs, ywc.
     */
    public List<SimplePagerTitleView> titleViews;
    private TakeOrderListAdapter mAdapter;
    /**
     * When non-null and non-empty, sent as the dispatchNo filter.
     */
    public String searchNo;
    /**
     * 保存页数
     */
    public int mPageIndex = 1;
    /**
     * 每页多少条目
     */
    private int mPageSize = 10;
    /**
     * Sent as the "status" parameter, so it selects which orders this tab lists.
     */
    public int status;
    PostDialog dialog;
    /**
     * Not assigned in this class; it must be set before checkState runs or a 4003 reply arrives,
     * because both dereference it.
     */
    TakeOrderFragment parentFragment;

    @Override
    public void initView() {
        mAdapter = new TakeOrderListAdapter(mActivity);
        // Gives the adapter a reference back to this fragment.
        mAdapter.fragment = this;
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mActivity)
                .setHeight(20)
                .setColor(Color.parseColor("#f9f9f9"))
                .build();
        rvParcel.addItemDecoration(divider);
        rvParcel.setPullRefreshEnabled(true);
        rvParcel.setAdapter(lRecyclerViewAdapter);
        setRecyclerBasicParam(mActivity, rvParcel);
    }

    @Override
    public void initEvents() {
        rvParcel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                getData(mPageIndex);
            }
        });
        // Requests the next page. mPageIndex moves to that page only once it has loaded.
        rvParcel.setOnLoadMoreListener(() -> getData(mPageIndex + 1));
        mAdapter.setOnRecyclerItemClickListener((view, position) -> {
            // The listener's position is one higher than the adapter index, so position 1 opens
            // item 0.
            TakeOrderDetailActivity.startActivity(mActivity, mAdapter.getItem(position - 1).getDispatchNo(), mAdapter.getItem(position - 1).getStatus());
        });
    }

    /**
     * Maps the verification flag to a parent dialog. null gives the not-verified prompt (2). "0"
     * with an empty stored ID code also gives that prompt, while "0" with an ID code gives the
     * under-review message (3). "2" and "3" give the failed prompt (2), and any other value shows
     * nothing.
     */
    public void checkState(String sta) {
        if (sta == null) {
            parentFragment.setDialog("尚未实名认证,前往认证", 2);
        } else if (sta.equals("0") && PreferencesManager.getInstance().getIDCode().equals("")) {
            parentFragment.setDialog("尚未实名认证,前往认证", 2);
        } else if (sta.equals("0") && !PreferencesManager.getInstance().getIDCode().equals("")) {
            parentFragment.setDialog("实名认证审核中", 3);
        } else if (sta.equals("2")) {
            parentFragment.setDialog("实名认证失败,重新认证", 2);
        } else if (sta.equals("3")) {
            parentFragment.setDialog("实名认证失败,重新认证", 2);
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_takeorder_son;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Loads only when the user's sfIdFlag is "1"; every other path ends in checkState or a load
     * after refreshing user info.
     */
    public void getData(int pageIndex) {
        String sf = PostApplication.getApp().getUserInfo().getSfIdFlag();
        if (sf != null && sf.equals("1")) {
            if (sf != null && sf.equals("1")) {
                requestData(pageIndex);
            }

        } else {
            if (mApiImpl == null) {
                mApiImpl = new ApiImpl();
            }
            // The cached flag is not "1", so the server copy is fetched in case verification has
            // since changed.
            mApiImpl.getUserInfo(new ApiCallback<MiddleResponse<UserInfoBean>>() {
                @Override
                public void onSuccess(MiddleResponse<UserInfoBean> response) {
                    if (response.isSucceed()) {
                        // Cached so the next getData can skip this call once the flag is "1".
                        PostApplication.getApp().putUserInfo(response.getData());
                        if ("1".equals(response.getData().getSfIdFlag())) {
                            requestData(pageIndex);
                        } else {
                            checkState(response.getData().getSfIdFlag());
                        }
                    } else {
                        // A failed reply or a network error is treated like a missing flag and
                        // shows the not-verified prompt.
                        checkState(null);
                    }

                }

                @Override
                public void onError(int code, String msg) {
                    checkState(null);
                }
            });
        }
    }

    public void requestData(int pageIndex) {
        // Both the list and the count request below receive this same map.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(mPageSize));
        params.put("type", String.valueOf(2));
        params.put("status", String.valueOf(status));
        if (searchNo != null && !searchNo.isEmpty()) {
            params.put("dispatchNo", searchNo);
        }
        if (mApiImpl == null) {
            mApiImpl = new ApiImpl();
        }
        mApiImpl.requestDispatcherOrderSearchPage(params, new ApiCallback<MiddleResponse<TakeOrderListRecords>>() {
            @Override
            public void onSuccess(MiddleResponse<TakeOrderListRecords> response) {
                // Called on both success and error so the refresh or load-more indicator always
                // stops.
                rvParcel.refreshComplete(pageIndex);
                if (response.isSucceed()) {
                    // A succeeded reply can still carry code 4003; its message is shown by the
                    // parent and the list is left unchanged.
                    if (response.code() == 4003){
                        parentFragment.setDialog(response.message(),1);
                        return;
                    }
                    // A missing body or missing records leaves the adapter as it was, but the
                    // empty-view toggle below still runs.
                    if (response.getData() == null || response.getData().getRecords() == null) {
                    } else {
                        // Page 1 replaces the list, and later pages append to it.
                        if (pageIndex == 1) {
                            mAdapter.removeAllItems();
                        }

                        mAdapter.addItems(response.getData().getRecords());
                        // Advancing only here means a failed load-more asks for the same page
                        // again.
                        mPageIndex = pageIndex;

                        // Example with page size 10: for a total of 25, page 3 brings the item
                        // count to 25, 25 >= 25, and load-more is switched off.
                        rvParcel.setLoadMoreEnabled(mAdapter.getItemCount() >= response.getData().getTotal() ? false : true);
                    }
                    if (mAdapter.getItemCount() > 0) {
                        mEmptyTextView.setVisibility(View.GONE);
                        rvParcel.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyTextView.setVisibility(View.VISIBLE);
                        rvParcel.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String msg) {
                rvParcel.refreshComplete(pageIndex);
                ToastUtils.showToast(msg);
            }
        });
        // Runs alongside the list request, so tab counts refresh on every page load.
        mApiImpl.DispatcherOrerGetCount(params, new ApiCallback<MiddleResponse<TakeOrderCountBean>>() {
            @Override
            public void onSuccess(MiddleResponse<TakeOrderCountBean> response) {
                if (!response.isSucceed()) {
                    return;
                }
                if (response.code() == 4003) {
                    return;
                }
                // The six-entry array is rebuilt on each pass and indexed by the title position.
                for (int i = 0; i < titleViews.size(); i++) {
                    String[] title = {
                            response.getData().getDjd() + "\n" + "待接单",
                            response.getData().getDqj() + "\n" + "待取件",
                            response.getData().getDqr() + "\n" + "待确认",
                            response.getData().getPsz() + "\n" + "配送中",
                            response.getData().getDjs() + "\n" + "待结算",
                            response.getData().getYwc() + "\n" + "已完成"
                    };
                    titleViews.get(i).setText(title[i]);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Waiting-order status asks for confirmation, then saves the current user as taker. Delivery
     * status asks for confirmation, then confirms the order. Wait-pick status opens
     * WareExpressActivity for the order, and any other status does nothing.
     */
    public void operation(TakeOrderListBean bean) {
        if (bean.getStatus() == PostManage.PostTakeOrderWaitOrder) {
            PostDialog.shareInstance(mActivity).showDialog("确认接单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the request, so a slow reply does not leave
                    // it open.
                    PostDialog.getDlg().cancel();

                    Map<String, String> params = new HashMap<>();
                    params.put("dispatchNo", bean.getDispatchNo());
                    params.put("takeUserId", PostApplication.getApp().getUserInfo().getUserSystemId());
                    params.put("takeUserName", PostApplication.getApp().getUserInfo().getNickName());
                    params.put("takeUserPhone", PostApplication.getApp().getUserInfo().getMobile());

                    // This endpoint takes the fields as a JSON string rather than the form-style
                    // map used for listing.
                    String p = new Gson().toJson(params);
                    mApiImpl.requestDispatcherTakerSave(p, new ApiCallback<MiddleResponse<Object>>() {
                        @Override
                        public void onSuccess(MiddleResponse<Object> response) {
                            if (response.isSucceed()) {
                                ToastUtils.showToast("接单成功");
                                // Reloads from page 1 so the list shows the order's new state.
                                getData(1);
                            } else {
                                ToastUtils.showToast(response.message());
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.showToast(msg);
                        }
                    });


                }
            });
        } else if (bean.getStatus() == PostManage.PostTakeOrderDelivery) {
            PostDialog.shareInstance(mActivity).showDialog("确认完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostDialog.getDlg().cancel();
                    mApiImpl.requestDispatcherOrderConfirm(bean.getDispatchNo(), new ApiCallback<MiddleResponse<Object>>() {
                        @Override
                        public void onSuccess(MiddleResponse<Object> response) {
                            if (response.isSucceed()) {
                                ToastUtils.showToast("确认成功");
                                // Reloads from page 1 after confirmation, as after taking an
                                // order.
                                getData(1);
                            } else {
                                ToastUtils.showToast(response.message());
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.showToast(msg);
                        }
                    });
                }
            });
        } else if (bean.getStatus() == PostManage.PostTakeOrderWaitPick) {
            WareExpressActivity.startActivity(mActivity, bean.getDispatchNo());
        }
    }
}
