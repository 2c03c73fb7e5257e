/*
 * Lists the account's unpaid orders and opens ToPayActivity for an order the adapter reports with
 * position 1. getOrderData fetches the first page from the API and replaces the adapter's items.
 * It runs once from initView and again from the toolbar menu item, because pull-to-refresh and
 * load-more are turned off. The click listener copies order fields into a
 * WalletProductBean.ProductInfo and passes it under the "pay_data" extra.
 */
package com.xy.sijiabox.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.AccountOrderBean;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.bean.WalletProductBean;
import com.xy.sijiabox.ui.adapter.order.WaitOrderAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtils;
import com.xy.sijiabox.util.listener.ItemClickListener;

import java.util.List;

/**
 * 待付款的
 */

public class WaitPayOrderActivity extends BaseActivity {

    @BindView(R.id.recyclerView) LRecyclerView recyclerView;

    private WaitOrderAdapter waitOrderAdapter;
    /**
     * The adapter calls this listener through setItemClick. The object argument is expected to be
     * an AccountOrderBean.OrderInfo.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {

        @Override
        public void onItemClick(View view, int postion, Object object) {
            if (object == null) {
                return;
            }
            // postion is treated as an action code, not a row index. Only the value 1 opens
            // payment, and any other value is ignored.
            if (postion == 1) { //进入去支付页面
                AccountOrderBean.OrderInfo info = (AccountOrderBean.OrderInfo) object;
                // ProductInfo is built through a new WalletProductBean instance, which means it is
                // a non-static inner class.
                WalletProductBean.ProductInfo productInfoBean = new WalletProductBean().new ProductInfo();
                productInfoBean.setId(info.getBussId());
                productInfoBean.setProductName(info.getSubjectsName());
                // The pay number goes into productProp, which ToPayActivity sends to the server as
                // pams.
                productInfoBean.setProductProp(info.getPayNo());
                // The order amount becomes servicePrice. ToPayActivity displays it and multiplies
                // it by 100 to get the fee.
                productInfoBean.setServicePrice(info.getAmount());
                Intent intent = new Intent(WaitPayOrderActivity.this, ToPayActivity.class);
                // The key must match what ToPayActivity.initView reads, and ProductInfo must be
                // Serializable to go into the intent.
                intent.putExtra("pay_data", productInfoBean);
                startActivity(intent);
            }
        }
    };

    public static void launch(Context context) {
        Intent intent = new Intent(context, WaitPayOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wait_order;
    }

    @Override
    public void initView() {
        initTitle(R.string.order_wait);
        waitOrderAdapter = new WaitOrderAdapter(mActivity);
        waitOrderAdapter.setItemClick(itemClickListener);
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(waitOrderAdapter);
        DividerDecoration.Builder builder = new DividerDecoration.Builder(mActivity);
        builder.setHeight(1);
        builder.setColorResource(R.color.main_bg);
        recyclerView.addItemDecoration(builder.build());
        recyclerView.setAdapter(adapter);
        // The two calls that follow disable pull-to-refresh and load-more. The list is only
        // reloaded from the toolbar menu.
        setRecyclerBasicParam(mActivity, recyclerView);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        getOrderData();
    }

    @Override
    public void initEvents() {
    }

    @Override
    protected int setToolBarMenu() {
        return R.menu.menu_text_order_all;
    }

    @Override
    protected void onToolBarMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Refetches the same first page and replaces the list shown.
            case R.id.menu_all_order:
                getOrderData();
                break;
            default:
                break;
        }
    }

    /**
     * Requests page 1 with 20 items, so orders beyond the first 20 are never shown. The account id
     * sent is the user's system id, and the fourth argument is an empty string.
     */
    private void getOrderData() {
        showLoading();
        UserInfoBean userInfo = PostApplication.getApp().getUserInfo();
        // With no logged-in user, the loader is closed and the list keeps whatever it showed
        // before, with no message.
        if (userInfo == null) {
            dismissLoading();
            return;
        }
        String accId = userInfo.getUserSystemId();
        mApiImpl.requestAccountOrder(1, 20, accId, "",
                new ApiCallback<MiddleResponse<List<AccountOrderBean.OrderInfo>>>() {
                    @Override
                    public void onSuccess(MiddleResponse<List<AccountOrderBean.OrderInfo>> data) {
                        dismissLoading();
                        // A null response shows nothing. A response without data shows its
                        // message, and the current list stays as it was.
                        if (data == null || data.getData() == null) {
                            if (data != null) {
                                ToastUtils.showToast(data.message());
                            }
                            return;
                        }
                        // setItems is given the fetched list, so each fetch shows only this page.
                        waitOrderAdapter.setItems(data.getData());
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        dismissLoading();
                        ToastUtils.showToast(errMsg);
                    }
                });
    }
}
