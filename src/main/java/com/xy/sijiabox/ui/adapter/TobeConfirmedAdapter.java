/*
 * Lists dispatch orders in a load-more adapter, one item_tab2_to_be_confirmed row per
 * OrderListBeanEntity.RecordsDTO. convert first scales the unit price and the order price by a
 * fixed factor and shows each with two decimals. It then fills the order texts and switches on
 * status 1 to 6 to set the status label, the call area and the action button. Five child views are
 * registered for clicks, so the host receives the row, copy, call, button and icon taps through
 * its child-click listener by view id.
 */
package com.xy.sijiabox.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.OrderListBeanEntity;

import java.text.DecimalFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TobeConfirmedAdapter extends BaseQuickAdapter<OrderListBeanEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {


    public TobeConfirmedAdapter(List<OrderListBeanEntity.RecordsDTO> data) {
        super(R.layout.item_tab2_to_be_confirmed, data);
        addChildClickViewIds(R.id.mLayout, R.id.mIvCopy, R.id.mLayCall, R.id.mTvButton, R.id.img_gth);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderListBeanEntity.RecordsDTO item) {
        // Both prices use the same steps: multiply by 0.8490566, format to three decimals
        // (rounding half-even), then drop the last character. For example, an order price of 100
        // gives 84.90566, which formats as "84.906" and displays as "84.90元".
        DecimalFormat decimalFormat3 = new DecimalFormat("0.000");//构造方法的字符格式这里如果小数不足3位,会以0补足3位
        Double unitPrice = Double.valueOf(item.getUnitPrice());
        unitPrice = unitPrice * 0.8490566;
        String unitPrice_3 = decimalFormat3.format(unitPrice);
        Double orderPrice = Double.valueOf(item.getOrderPrice());
        orderPrice = orderPrice * 0.8490566;
        String orderPrice_3 = decimalFormat3.format(orderPrice);
        helper.setText(R.id.mTvOrder_no, "订单号：" + item.getDispatchNo())
                .setText(R.id.mTvLast_get_time, item.getLatestTakeTime())
                .setText(R.id.mTvLink_phone, "派单人：" + item.getCreateUser() + " " + item.getPhone())
                .setText(R.id.mTvGoods_num, item.getConfirmTotal() + "单")
                .setText(R.id.mTvReward_price, item.getAddPrice() + "元")
                .setText(R.id.mTvUnit_price, unitPrice_3.substring(0, unitPrice_3.length() - 1) + "/单")
                .setText(R.id.mTvOrder_price, orderPrice_3.substring(0, orderPrice_3.length() - 1) + "元")
                .setText(R.id.mTvTarget_area, item.getDispatchAddress())
                .setText(R.id.mTvReceive_area, item.getTakeAddress());
        // The bond price is shown as received, after "¥", without any formatting.
        helper.setText(R.id.mTvTotal_price, "¥" + item.getBondPrice());

        LinearLayout mLayCall = helper.getView(R.id.mLayCall);
        TextView mTvButton = helper.getView(R.id.mTvButton);
        // The tag key is the button's own id, so this value has its own slot apart from any plain
        // tag. Only the first bind of a given view stores it, which happens before any setText
        // below has changed the button's text.
        if (mTvButton.getTag(R.id.mTvButton) == null) {
            mTvButton.setTag(R.id.mTvButton, mTvButton.getText());
        }
        TextView mTvStatus = helper.getView(R.id.mTvStatus);
        // Each case sets the status text, the call layout and the button's visibility; a status
        // outside 1 to 6 matches no case and changes none of them.
        switch (item.getStatus()) {
                case 1:
                    // A null waitConfirmedOrder or the value "1" gives "已接单待确认", and any other
                    // value gives "待接单". The null check runs first because equals is called on the
                    // item's value.
                    if (item.getWaitConfirmedOrder()==null){
                        mTvStatus.setText("已接单待确认") ;
                    }else {
                        mTvStatus.setText(item.getWaitConfirmedOrder().equals("1")?"已接单待确认":"待接单") ;
                    }

                    mLayCall.setVisibility(View.VISIBLE);
                    mLayCall.setBackgroundResource(R.drawable.tobe_confirmed_phone_bg);
                    // Status 1 shows the layout's own button text, kept from the holder's first
                    // bind.
                    mTvButton.setVisibility(View.VISIBLE);
                    mTvButton.setText((CharSequence) mTvButton.getTag(R.id.mTvButton));

                    if (item.getWaitConfirmedOrder()==null){
                        mTvStatus.setText("已接单待确认") ;
                    }else {
                        mTvStatus.setText(item.getWaitConfirmedOrder().equals("1")?"已接单待确认":"待接单") ;
                    }
                    // Statuses 1 and 2 share the gray scan background and #666666 text, while 3
                    // and 4 use the filled button background and white text.
                    mTvButton.setBackgroundResource(R.drawable.tobe_confirmed_scan_bg);
                    mTvButton.setTextColor(Color.parseColor("#666666"));
                    break;
            case 2:
                mTvStatus.setText("已接单待确认");
                mLayCall.setVisibility(View.VISIBLE);
                mLayCall.setBackgroundResource(R.drawable.tobe_confirmed_phone_bg);
                mTvButton.setVisibility(View.VISIBLE);
                mTvButton.setText("已接单");
                mTvButton.setBackgroundResource(R.drawable.tobe_confirmed_scan_bg);
                mTvButton.setTextColor(Color.parseColor("#666666"));
                break;
            // Statuses 3 and 4 differ only in their label and button text (scan to pick up versus
            // scan to sign).
            case 3:
                mTvStatus.setText("待取件");
                mLayCall.setVisibility(View.VISIBLE);
                mLayCall.setBackgroundResource(R.drawable.tobe_confirmed_phone_bg);
                mTvButton.setVisibility(View.VISIBLE);
                mTvButton.setText("扫码取件");
                mTvButton.setBackgroundResource(R.drawable.tobe_confirmed_button_bg);
                mTvButton.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 4:
                mTvStatus.setText("配送中");
                mLayCall.setVisibility(View.VISIBLE);
                mLayCall.setBackgroundResource(R.drawable.tobe_confirmed_phone_bg);
                mTvButton.setVisibility(View.VISIBLE);
                mTvButton.setText("扫码签收");
                mTvButton.setBackgroundResource(R.drawable.tobe_confirmed_button_bg);
                mTvButton.setTextColor(Color.parseColor("#ffffff"));
                break;
            // Statuses 5 and 6 switch the call area to the second background and remove the button
            // with GONE, so the row gives up its space.
            case 5:
                mTvStatus.setText("待结算");
                mLayCall.setVisibility(View.VISIBLE);
                mLayCall.setBackgroundResource(R.drawable.tobe_confirmed_phone_bg2);
                mTvButton.setVisibility(View.GONE);

                break;
            case 6:
                mTvStatus.setText("已结算");
                mLayCall.setVisibility(View.VISIBLE);
                mLayCall.setBackgroundResource(R.drawable.tobe_confirmed_phone_bg2);
                mTvButton.setVisibility(View.GONE);

                break;
        }
    }
}
