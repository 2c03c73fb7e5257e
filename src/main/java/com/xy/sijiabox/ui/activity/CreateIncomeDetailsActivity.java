/*
 * Loads one dispatch order and lets the user act on it. initViews hides both status views until
 * the detail arrives, initListeners wires the call, price and take actions, and initData reads the
 * "id" extra and starts the load. showDetail stores the answer in mDetail, which all three actions
 * read; each action ignores taps while mDetail is null. Taking the order posts a refresh event and
 * closes the screen. Request failures reach this activity's onFail through the callbacks'
 * super.onFail.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.GetOrderComitApi;
import com.xy.sijiabox.api.GetOrderDetailApi;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.bean.GetOrderDetailEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.ui.weight.dialog.InfoDialog;
import com.xy.sijiabox.ui.weight.dialog.OrderPriceDetailDialogFragment;
import com.xy.sijiabox.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;

/**
 * Details of a dispatch order that is still open (status 1 待接单) or waiting for the dispatcher's
 * confirmation (status 2 待确认), loaded by the "id" extra (dispatcher/order/getInfo/{id}). An open
 * order can be taken ("接单", dispatcher/taker/save with its dispatchNo); a taken one shows
 * "待确认" instead. The phone row dials the dispatcher and the price icon opens the breakdown.
 */
public class CreateIncomeDetailsActivity extends BaseActivity implements OnHttpListener {
    /**
     * Not assigned in this class; they must be set before initImmersionBar and initViews touch
     * them.
     */
    Toolbar mToolbar;
    TextView mTvTitle;
    TextView mTvTotal_price;
    TextView mTvOrder_no;
    TextView mTvTarget_area;
    TextView mTvReceive_area;
    TextView mTvGet_goods_time;
    TextView mTvLast_get_time;
    TextView mTvLink_phone;
    TextView mTvTimeliness;
    TextView mTvRemarks;
    TextView mTvLogistic_company;
    TextView mTvUnit_price;
    TextView mTvGoods_num;
    TextView mTvReward_price;
    TextView mTvSubmit;
    LinearLayout mLayCall;
    TextView mTvToBeConfirmed;
    ImageView mImgPriceDetail;

    /**
     * Replaced in initData by the extra, which is null when absent and is passed to the request as
     * it is.
     */
    private String order_id = "";
    /**
     * Null until the detail loads; each click handler returns early while it is null.
     */
    private GetOrderDetailEntity mDetail;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar below the status bar; false keeps the status bar icons light
        // on the dark bar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view layer: requests go straight through EasyHttp in this class.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_income_details;
    }

    @Override
    public void initViews() {
        mTvTitle.setText("订单详情");
        // Both are hidden until showDetail knows the status, so no action appears before the order
        // has loaded.
        mTvSubmit.setVisibility(View.GONE);
        mTvToBeConfirmed.setVisibility(View.GONE);
    }

    @Override
    public void initListeners() {
        mTvSubmit.setOnClickListener(view -> takeOrder());
        mLayCall.setOnClickListener(view -> {
            // There is nothing to dial before the detail loads or when the order has no phone.
            if (mDetail == null || TextUtils.isEmpty(mDetail.getPhone())) {
                return;
            }
            InfoDialog dialog = new InfoDialog(mContext, "联系派单人", mDetail.getPhone());
            dialog.setConfirmButtonClickListener((d, which) -> {
                d.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
                // permission.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDetail.getPhone())));
            });
            dialog.setCancelButtonClickListener((d, which) -> d.dismiss());
            dialog.show();
        });
        mImgPriceDetail.setOnClickListener(view -> {
            if (mDetail == null) {
                return;
            }
            OrderPriceDetailDialogFragment dialog = new OrderPriceDetailDialogFragment(mContext);
            Bundle bundle = new Bundle();
            // Each value goes to the dialog as text under the key it reads; + "" converts whatever
            // type the getter returns.
            bundle.putString("allprice", mDetail.getOrderPrice() + "");
            bundle.putString("addprice", mDetail.getAddPrice() + "");
            bundle.putString("price", mDetail.getBondPrice() + "");
            // A missing scan summary counts as zero problem shipments.
            bundle.putInt("problemCount", mDetail.getDispatcherScanInfoCount() == null ? 0
                    : mDetail.getDispatcherScanInfoCount().getProblemShipment());
            bundle.putString("dj", mDetail.getUnitPrice());
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "order");
        });
    }

    @Override
    public void initData() {
        // Read before loadDetail, which builds its request from it.
        order_id = getIntent().getStringExtra("id");
        loadDetail();
    }

    private void loadDetail() {
        EasyHttp.get(this)
                .api(new GetOrderDetailApi(order_id))
                .request(new HttpCallback<HttpData<GetOrderDetailEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetOrderDetailEntity> data) {
                        // A 200 with no data is treated like an error and shows the server's
                        // message.
                        if (data.getCode() == 200 && data.getData() != null) {
                            showDetail(data.getData());
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Forwards to this activity's onFail, which toasts the error.
                        super.onFail(e);
                    }
                });
    }

    /**
     * Unit and order prices are shown net of the 0.8490566 share, as OrderDetailsActivity shows
     * them.
     */
    private void showDetail(GetOrderDetailEntity detail) {
        mDetail = detail;
        DecimalFormat df = new DecimalFormat("0.00");
        mTvOrder_no.setText("订单号：" + detail.getDispatchNo());
        // The headline price is bondPrice unscaled; only the unit price below gets the 0.8490566
        // factor.
        mTvTotal_price.setText("¥" + detail.getBondPrice());
        mTvTarget_area.setText(detail.getDispatchAddress());
        mTvReceive_area.setText(detail.getTakeAddress());
        mTvGet_goods_time.setText(detail.getLatestTakeTime());
        mTvLast_get_time.setText(detail.getLatestTakeTime());
        mTvLink_phone.setText(detail.getCreateUser() + " " + detail.getPhone());
        mTvGoods_num.setText(detail.getConfirmTotal() + "单");
        mTvReward_price.setText(detail.getAddPrice() + "元");
        if (!TextUtils.isEmpty(detail.getUnitPrice())) {
            // Example: unit price "10" gives 10 × 0.8490566 = 8.490566, shown as "8.49/单". A
            // non-numeric string makes Double.valueOf throw.
            mTvUnit_price.setText(df.format(Double.valueOf(detail.getUnitPrice()) * 0.8490566) + "/单");
        }
        // Status 1 shows only "接单", status 2 shows only "待确认", and any other status shows neither.
        boolean open = detail.getStatus() == 1;
        mTvSubmit.setVisibility(open ? View.VISIBLE : View.GONE);
        mTvToBeConfirmed.setVisibility(detail.getStatus() == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes the order. On success the lobby's counts and lists reload ("刷新订单") and this screen
     * closes.
     */
    private void takeOrder() {
        // The button stays hidden until showDetail runs, and this guard also keeps a null mDetail
        // from reaching the request.
        if (mDetail == null) {
            return;
        }
        // The order is identified by its dispatchNo here, not by the id extra that was used to
        // load it.
        EasyHttp.post(this)
                .api(new GetOrderComitApi().setDispatchNo(mDetail.getDispatchNo()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast("接单成功");
                            EventBus.getDefault().post(new EventMessageEntity("刷新订单"));
                            finish();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Forwards to this activity's onFail, which toasts the error.
                        super.onFail(e);
                    }
                });
    }

    /**
     * Left empty: each request handles its own result in its callback.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Reached from the callbacks' super.onFail and shows the exception's message.
        ToastUtil.showShortToast(e.getMessage());
    }
}
