/*
 * Lists the signed-in user's applications in a single fetch and routes item actions either to
 * payment or to the details page. initView gives ApplyAdapter the itemClickListener, wraps it for
 * LRecyclerView and adds a thin divider. It then turns off pull refresh and load more and calls
 * getApplyList. getApplyList uses the user's system id from PostApplication and hands the returned
 * records to the adapter. Clicks build either a ToPayActivity intent carrying a pay_data product
 * or an ApplyDetailsActivity intent carrying item_id.
 */
package com.xy.sijiabox.ui.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.WalletProductBean;
import com.xy.sijiabox.bean.ApplyListBean;
import com.xy.sijiabox.ui.activity.order.ToPayActivity;
import com.xy.sijiabox.ui.adapter.apply.ApplyAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtils;
import com.xy.sijiabox.util.listener.ItemClickListener;

/**
 * 我的申请
 */
public class MyApplyActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private ApplyAdapter applyAdapter;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_apply;
    }

    @Override
    public void initView() {
        initTitle(R.string.my_apply);

        // itemClickListener is an instance field initialized at construction, so it is already
        // non-null when setOnClick runs here.
        applyAdapter = new ApplyAdapter(mActivity);
        applyAdapter.setOnClick(itemClickListener);
        // LRecyclerViewAdapter only wraps the real adapter; items are still set on applyAdapter.
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(applyAdapter);
        // 分割线
        DividerDecoration.Builder builder = new DividerDecoration.Builder(mActivity);
        builder.setHeight(1.0F);
        builder.setColorResource(R.color.main_bg);
        recyclerView.addItemDecoration(builder.build());

        recyclerView.setAdapter(adapter);
        setRecyclerBasicParam(mActivity, recyclerView);

        // With both disabled, the list changes only when getApplyList runs, once per initView.
        recyclerView.setPullRefreshEnabled(false);//禁止下拉刷新
        recyclerView.setLoadMoreEnabled(false);//禁止加载更多

        getApplyList();
    }

    @Override
    public void initEvents() {

    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyApplyActivity.class));
    }

    /**
     * The position value picks the action rather than a row: 0 pays, 1 opens details, and any
     * other value is ignored. item is cast to ApplyListBean.ApplyInfo, so the adapter must pass
     * that type.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object item) {
            if (item == null) {
                return;
            }
            ApplyListBean.ApplyInfo applyInfo = (ApplyListBean.ApplyInfo) item;
            if (position == 0) {//去支付
                // ToPayActivity reads what is paid for from "pay_data", as WaitPayOrderActivity passes it.
                WalletProductBean.ProductInfo pay = new WalletProductBean().new ProductInfo();
                // The application's id, widened to long, becomes the product id; the name and
                // price come from the same record.
                pay.setId((long) applyInfo.getId());
                pay.setProductName(applyInfo.getBoiName());
                pay.setServicePrice(new java.math.BigDecimal(applyInfo.getOrderMoney()));
                startActivity(new Intent(MyApplyActivity.this, ToPayActivity.class).putExtra("pay_data", pay));
            } else if (position == 1) {//查看详情
                Intent intent = new Intent(MyApplyActivity.this, ApplyDetailsActivity.class);
                // Passes the id under item_id, the key ApplyDetailsActivity reads in initView.
                intent.putExtra("item_id", applyInfo.getId());
                startActivity(intent);
            }
        }
    };

    private void getApplyList() {
        // Loading shows before the id check, so the empty-id branch has to dismiss it itself.
        showLoading();
        String userSystemId = PostApplication.getApp().getUserInfo().getUserSystemId();
        if (TextUtils.isEmpty(userSystemId)) {
            dismissLoading();
            return;
        }
        mApiImpl.requestApplyList(userSystemId, new ApiCallback<MiddleResponse<ApplyListBean>>() {
            @Override
            public void onSuccess(MiddleResponse<ApplyListBean> response) {
                dismissLoading();
                // Only a null response, data or records blocks the update. A null response shows
                // nothing, while missing data or records shows the server's message; isSucceed is
                // not consulted.
                if (response == null || response.getData() == null || response.getData().getRecords() == null) {
                    if (response != null) {
                        ToastUtils.showToast(response.message());
                    }
                    return;
                }
                // Records reach the list only through this call; the adapter receives them
                // unchanged.
                applyAdapter.setItems(response.getData().getRecords());
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                ToastUtils.showToast(message);
            }
        });
    }
}
