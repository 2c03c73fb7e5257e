/*
 * Shows one application's review result and details, fetched using the item_id extra, and lets an
 * approved applicant pay or call the hotline. initView reads itemId and calls getApplyInfo. On
 * success, getApplyInfo stores applyInfoBean and calls setData, which maps the server status to a
 * local constant; initStatus then picks the icon and text and decides whether the pay row and send
 * button show. The send button builds a WalletProductBean.ProductInfo from applyInfoBean and
 * itemId for ToPayActivity, so it relies on the fetch having finished. The hotline click dials the
 * number shown in telTv once CALL_PHONE permission is granted.
 */
package com.xy.sijiabox.ui.activity.apply;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.WalletProductBean;
import com.xy.sijiabox.bean.ApplyInfoBean;
import com.xy.sijiabox.ui.activity.order.ToPayActivity;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtils;

import java.util.List;

/**
 * 申请详情
 */
public class ApplyDetailsActivity extends BaseActivity {

    @BindView(R.id.details_status_img)
    ImageView statusImg;
    @BindView(R.id.details_status_tv)
    TextView statusTv;
    @BindView(R.id.details_pay_layout)
    LinearLayout payLayout;
    @BindView(R.id.details_pay_tv)
    TextView payTv;
    @BindView(R.id.details_site_tv)
    TextView siteTv;
    @BindView(R.id.details_recommend_tv)
    TextView recommendTv;
    @BindView(R.id.details_real_name_tv)
    TextView realNameTv;
    @BindView(R.id.details_has_tv)
    TextView hasTv;
    @BindView(R.id.details_phone_tv)
    TextView phoneTv;
    @BindView(R.id.details_tel)
    TextView telTv;
    @BindView(R.id.btn_send)
    TextView sendBtn;

    /**
     * Local display states. They differ from the server codes (1 approved, -1 refused, 0 pending),
     * which setData translates into these.
     */
    public static final int APPLY_STATUS_SUCCESS = 1;//申请成功
    public static final int APPLY_STATUS_FAIL = 2;//申请失败
    public static final int APPLY_STATUS_APPLYING = 3;//申请中

    /**
     * If the server returns a status other than 1, -1 or 0, setData leaves this value unchanged,
     * so the page shows the waiting state.
     */
    private int status = APPLY_STATUS_APPLYING;

    private ApplyInfoBean applyInfoBean;
    /**
     * Stays 0 when the extra is missing. It is sent as-is to requestApplyInfo and reused as the
     * payment id.
     */
    private int itemId = 0;

    @Override
    public void initView() {
        initTitle("申请详情");
        itemId = getIntent().getIntExtra("item_id", 0);
        getApplyInfo();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_apply_details;
    }

    @Override
    public void initEvents() {

    }

    /**
     * Starts the page without an item_id extra, so itemId stays 0 when it is opened this way.
     * MyApplyActivity instead builds its own intent carrying the id.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ApplyDetailsActivity.class));
    }

    @OnClick({R.id.details_service_hot_line, R.id.btn_send})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.details_service_hot_line:
                onCallPhone();
                break;
            case R.id.btn_send:
                // ToPayActivity reads what is paid for from "pay_data": this application.
                WalletProductBean.ProductInfo pay = new WalletProductBean().new ProductInfo();
                // itemId is widened to long. applyInfoBean must already be set here; initStatus
                // makes this button visible only in the approved case, and initStatus runs after
                // setData has stored the bean.
                pay.setId((long) itemId);
                pay.setProductName(applyInfoBean.getBoiName());
                // The order money becomes the service price, the same value setData shows in
                // payTv.
                pay.setServicePrice(new java.math.BigDecimal(applyInfoBean.getOrderMoney()));
                startActivity(new Intent(this, ToPayActivity.class).putExtra("pay_data", pay));
                break;
        }
    }

    /**
     * Applies the current status to the header. Only the approved state shows the pay row and the
     * send button, and a status outside the three constants changes nothing.
     */
    private void initStatus() {
        switch (status) {
            case APPLY_STATUS_SUCCESS:
                statusImg.setImageResource(R.mipmap.icon_pass_apply);
                statusTv.setText("审批通过");
                payLayout.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.VISIBLE);
                break;
            case APPLY_STATUS_FAIL:
                statusImg.setImageResource(R.mipmap.icon_miss_apply);
                statusTv.setText("审批不通过");
                payLayout.setVisibility(View.GONE);
                sendBtn.setVisibility(View.GONE);
                break;
            case APPLY_STATUS_APPLYING:
                statusImg.setImageResource(R.mipmap.icon_wait_apply);
                statusTv.setText("等待审批");
                payLayout.setVisibility(View.GONE);
                sendBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取申请信息
     */
    private void getApplyInfo() {
        // Both callbacks dismiss the loading indicator before doing anything else.
        showLoading();
        mApiImpl.requestApplyInfo(itemId, new ApiCallback<MiddleResponse<ApplyInfoBean>>() {
            @Override
            public void onSuccess(MiddleResponse<ApplyInfoBean> response) {
                dismissLoading();
                // A null response returns without any message. A reply whose isSucceed is false
                // shows the server's message and leaves the fields as the layout has them.
                if (response == null || !response.isSucceed()) {
                    if (response != null) {
                        ToastUtils.showToast(response.message());
                    }
                    return;
                }
                // The data may be null here, in which case setData does nothing.
                applyInfoBean = response.getData();
                setData();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                ToastUtils.showToast(message);
            }
        });
    }

    private void setData() {
        if (applyInfoBean != null) {
            // Example: server status -1 sets APPLY_STATUS_FAIL (2), so initStatus shows the
            // refusal icon and hides the payment views.
            if (applyInfoBean.getStatus() == 1) {
                status = APPLY_STATUS_SUCCESS;
            } else if (applyInfoBean.getStatus() == -1) {
                status = APPLY_STATUS_FAIL;
            } else if (applyInfoBean.getStatus() == 0) {//0-审核中 1-审核通过 -1-审核拒绝
                status = APPLY_STATUS_APPLYING;
            }
            initStatus();
            payTv.setText(applyInfoBean.getOrderMoney());
            siteTv.setText(applyInfoBean.getBoiName());
            recommendTv.setText(applyInfoBean.getReferrerCode());
            realNameTv.setText(applyInfoBean.getReportName());
            // Any hasShop value other than 1 reads as having no shop.
            hasTv.setText(applyInfoBean.getHasShop() == 1 ? "我有门店" : "我没有门店");
            phoneTv.setText(applyInfoBean.getApplyMobile());
        }
    }

    private void onCallPhone() {
        // The number is whatever telTv shows. This class never writes telTv, so it is the text
        // from the layout.
        String phone = telTv.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        XXPermissions.with(this)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {

                    }
                });
    }

}
