/*
 * Shows the product passed in under "pay_data", lets the user pick WeChat Pay or Alipay, and on
 * the pay button asks the backend for payment parameters and hands them to that platform's SDK.
 * payIndex holds the choice; onClickView checks productInfo before either request runs. In the
 * WeChat path, requestWxPay gets a WXPayInfoBean and payWechat turns it into a PayReq. In the
 * Alipay path, requestAliPay gets an order string, and payAli runs the Alipay PayTask on a worker
 * thread. That thread posts the result map to mHandler, which shows a success or failure toast.
 */
package com.xy.sijiabox.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.AliPayReq;
import com.xy.sijiabox.bean.PayResult;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.bean.WXApPayReq;
import com.xy.sijiabox.bean.WXPayInfoBean;
import com.xy.sijiabox.bean.WalletProductBean;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtils;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 支付页面
 */
public class ToPayActivity extends BaseActivity {

    /**
     * These views are assigned by ToPayActivity_ViewBinding, which sets them back to null on
     * unbind.
     */
    @BindView(R.id.pay_money_tv) TextView moneyTv;
    @BindView(R.id.pay_title_tv) TextView titleTv;
    @BindView(R.id.pay_wei_img) ImageView weiImg;
    @BindView(R.id.pay_ali_img) ImageView aliImg;
    @BindView(R.id.btn_send) Button payBtn;

    /**
     * 0 means WeChat and 1 means Alipay. It starts at 0, so a pay tap with no selection goes to
     * WeChat.
     */
    private int payIndex = 0;
    /**
     * This stays null when the launching intent has no "pay_data" extra. Both pay requests
     * dereference it, so onClickView checks it first.
     */
    private WalletProductBean.ProductInfo productInfo;

//    支付宝部分
    private static final int SDK_PAY_FLAG = 2020;

    /**
     * A Handler created with no looper argument binds to the looper of the thread that builds the
     * activity. handleMessage therefore runs there, not on the Alipay worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus decides which toast is shown. The message carries the map
                    // returned by payV2.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showToast("支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };

    /**
     * No "pay_data" extra is added here. An activity opened this way finds productInfo null in
     * initView and refuses to pay.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ToPayActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_topay;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColorInt(Color.parseColor("#ffffff"))
            .statusBarDarkFont(true, 0.2f).init();
        initTitle(R.string.order_wait);
        // The cast assumes the extra holds a serialized WalletProductBean.ProductInfo, as
        // WaitPayOrderActivity puts it.
        productInfo = (WalletProductBean.ProductInfo) getIntent().getSerializableExtra("pay_data");
        if (productInfo == null) {
            ToastUtils.showToast("获取支付信息失败，请重新获取");
            return;
        }
        // getServicePrice is also used as a BigDecimal multiplier below. A price of 12.5 shows as
        // "¥12.5".
        moneyTv.setText("¥" + productInfo.getServicePrice());
        titleTv.setText(productInfo.getProductName());
    }

    @Override
    public void initEvents() {
    }

    /**
     * Tapping a layout only changes the selection. The pay button dispatches on payIndex.
     */
    @OnClick({R.id.pay_ali_layout, R.id.pay_wei_layout, R.id.btn_send})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.pay_ali_layout:
                payIndex = 1;
                selectPayment();
                break;
            case R.id.pay_wei_layout:
                payIndex = 0;
                selectPayment();
                break;
            case R.id.btn_send:
                if (productInfo == null) {
                    ToastUtils.showToast("获取支付信息失败，请重新获取");
                    break;
                }
                if (payIndex == 0) {
                    requestWxPay();
                } else {
                    requestAliPay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the two check icons and relabels the pay button. A payIndex other than 0 or 1 leaves
     * the views unchanged.
     */
    private void selectPayment() {
        if (payIndex == 0) {
            weiImg.setImageResource(R.mipmap.icon_pay_selected);
            aliImg.setImageResource(R.mipmap.icon_pay_unselect);
            payBtn.setText("微信支付");
        } else if (payIndex == 1) {
            aliImg.setImageResource(R.mipmap.icon_pay_selected);
            weiImg.setImageResource(R.mipmap.icon_pay_unselect);
            payBtn.setText("支付宝支付");
        }
    }

    /**
     * 微信支付
     *
     * @param wxPayInfoBean WXPayInfoBean
     */
    private void payWechat(WXPayInfoBean wxPayInfoBean) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // When the server returns no appid, no request is sent and the user gets no message.
        String appId = wxPayInfoBean.getAppid();
        if (!TextUtils.isEmpty(appId)) {
            api.registerApp(appId);
            PayReq request = new PayReq();
            request.appId = wxPayInfoBean.getAppid();
            request.prepayId = wxPayInfoBean.getPrepayId();
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxPayInfoBean.getNonceStr();
            request.timeStamp = wxPayInfoBean.getTimeStamp();
            // The signature comes from the server with the other fields, and none of them is
            // signed in the app.
            request.sign = wxPayInfoBean.getPaySign();
//        向微信支付请求支付
            api.sendReq(request);
        }
    }

    /**
     * The user info is read without a null check, unlike WaitPayOrderActivity.getOrderData.
     */
    private void requestWxPay() {
        UserInfoBean userInfoBean = PostApplication.getApp().getUserInfo();
        WXApPayReq wxApPayReq = new WXApPayReq();
        wxApPayReq.setAccId(userInfoBean.getAccountId());
        wxApPayReq.setBussId(productInfo.getId());
        wxApPayReq.setBussType("SMS");
        //提交订单
        String totalFee = new BigDecimal("100").multiply(productInfo.getServicePrice()).toBigInteger().toString();
        wxApPayReq.setTotalFee(totalFee);
        wxApPayReq.setPams(productInfo.getProductProp());
        wxApPayReq.setOrderInfo(productInfo.getProductName());
        showLoading();
        // Both callbacks call dismissLoading, so the loader from showLoading is closed whether the
        // request succeeds or fails.
        mApiImpl.requestWXPayInfo(wxApPayReq, new ApiCallback<MiddleResponse<WXPayInfoBean>>() {
            @Override
            public void onSuccess(MiddleResponse<WXPayInfoBean> data) {
                dismissLoading();
                if (data.isSucceed() && data.getData() != null) {
                    payWechat(data.getData());
                } else {
                    ToastUtils.showToast(data.message());
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                dismissLoading();
                ToastUtils.showToast(errMsg);
            }
        });
    }

    private void requestAliPay() {
        UserInfoBean userInfoBean = PostApplication.getApp().getUserInfo();
        AliPayReq aliPayReq = new AliPayReq();
        aliPayReq.setAccId(userInfoBean.getAccountId());
        aliPayReq.setBussId(productInfo.getId());
        aliPayReq.setUserSystemId(userInfoBean.getUserSystemId());
        aliPayReq.setBussType("SMS");
        // Unlike the WeChat request, the fee stays a BigDecimal and keeps its fraction. For
        // example, 12.345 × 100 gives 1234.500.
        aliPayReq.setTotalFee(new BigDecimal("100").multiply(productInfo.getServicePrice()));
        aliPayReq.setPams(productInfo.getProductProp());
        aliPayReq.setSubject(productInfo.getProductName());
        showLoading();
        mApiImpl.requestALiPayInfo(aliPayReq, new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> data) {
                dismissLoading();
                if (data.isSucceed() && data.getData() != null) {
                    // The data is cast to String and used as the signed order string for payV2.
                    // Data of another type would throw ClassCastException here.
                    payAli((String) data.getData());
                } else {
                    ToastUtils.showToast(data.message());
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                dismissLoading();
                ToastUtils.showToast(errMsg);
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param data 服务端返回的支付订单信息
     */
    private void payAli(final String data) {
        // payV2 blocks until the Alipay flow ends, which is why it runs off the UI thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ToPayActivity.this);
                // The second argument asks the SDK to show its own loading indicator while it
                // works.
                Map<String, String> result = alipay.payV2(data, true);
                // SDK_PAY_FLAG routes the message to the result branch in mHandler.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
