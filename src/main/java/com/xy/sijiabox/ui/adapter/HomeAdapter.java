/*
 * Renders order list entries with latest take time, order number, company, a derived fee, item
 * count, bond price and address, plus a status label. Taps on mLayout go to the child click
 * listener.
 */
package com.xy.sijiabox.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.OrderListBeanEntity;

import java.text.DecimalFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeAdapter extends BaseQuickAdapter<OrderListBeanEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public HomeAdapter(List<OrderListBeanEntity.RecordsDTO> data) {
        super(R.layout.item_tab1_home, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderListBeanEntity.RecordsDTO item) {
        // Example: a unit price of 1 becomes 0.8490566, formats to 0.849 with three decimals, and
        // the substring then drops the last digit, showing 0.84.
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        double price =  Double.valueOf(item.getUnitPrice())*0.8490566;
        String pr = decimalFormat.format(price);
        helper.setText(R.id.mTvLast_get_time, item.getLatestTakeTime()) // 收货最晚时间
                .setText(R.id.mTvOrder_no,"订单号: " + item.getDispatchNo()) // 订单编号
                .setText(R.id.mTvLogistic_company, item.getExpressName()) // 快递公司/物流公司
                .setText(R.id.mTvUnit_price,"派费:" + pr.substring(0,pr.length() -1)) // 单价
                .setText(R.id.mTvGoods_num,item.getConfirmTotal() + "单") // 物品数量
                .setText(R.id.mTvTotal_price,"" + item.getBondPrice())
                .setText(R.id.mTvReceive_area, item.getDispatchAddress());
        TextView text_new = helper.getView(R.id.mTvNew);
        // Only status 1 shows the label. Browsed entries (isBrowse 1) get the gray read text and
        // all others the new text. Any other status hides the label with INVISIBLE, which keeps
        // its space in the layout.
        if (item.getStatus() == 1){
            text_new.setVisibility(View.VISIBLE);
            if (item.getIsBrowse() == 1){
                text_new.setText("阅");
                text_new.setBackgroundResource(R.drawable.home_label_gray_bg);
            }else {
                text_new.setText("新");
                text_new.setBackgroundResource(R.drawable.home_label_new_bg);
            }
        }else {
            text_new.setVisibility(View.INVISIBLE);
        }
    }
}
