/*
 * Lists orders for receiving in a load-more BaseQuickAdapter, one item_tab1_home row per
 * OrderListBeanEntity.RecordsDTO. convert scales the unit price and shows it with two decimals,
 * fills the order texts, and shows a badge only for status 1. Clicks on mLayout are registered as
 * child clicks, so the hosting screen receives them through the adapter's child-click listener.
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

public class ReceivingAdapter extends BaseQuickAdapter<OrderListBeanEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {


    public ReceivingAdapter(List<OrderListBeanEntity.RecordsDTO> data) {
        super(R.layout.item_tab1_home, data);
        addChildClickViewIds(R.id.mLayout);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderListBeanEntity.RecordsDTO item) {
        DecimalFormat decimalFormat3 = new DecimalFormat("0.000");//构造方法的字符格式这里如果小数不足3位,会以0补足3位
        // The unit price is multiplied by the fixed factor 0.8490566, formatted to three decimals,
        // and then cut to two by dropping the last character. For example, 10 gives 8.490566,
        // which formats as "8.491" and displays as "派费:8.49".
        Double UnitPrice = Double.valueOf(item.getUnitPrice());
        UnitPrice = UnitPrice * 0.8490566;
        String UnitPrice_3 = decimalFormat3.format(UnitPrice);

        helper.setText(R.id.mTvLast_get_time, item.getLatestTakeTime())
                .setText(R.id.mTvOrder_no, "订单号: " + item.getDispatchNo())
                .setText(R.id.mTvLogistic_company, item.getExpressName())
                .setText(R.id.mTvUnit_price, "派费:" +
                        UnitPrice_3.substring(0, UnitPrice_3.length() - 1))
                .setText(R.id.mTvGoods_num, item.getConfirmTotal() + "单")
                .setText(R.id.mTvTotal_price, item.getBondPrice() + "")

                .setText(R.id.mTvReceive_area, item.getDispatchAddress());

        TextView mTextView = helper.getView(R.id.mTvNew);
        // The badge appears only for status 1: a browsed order (isBrowse 1) gets the gray "阅"
        // label, and any other order gets "新". For other statuses INVISIBLE hides the badge but
        // keeps its space, so the row layout does not shift.
        if (item.getStatus() == 1) {
            mTextView.setVisibility(View.VISIBLE);
            if (item.getIsBrowse() == 1) {//已浏览
                mTextView.setText("阅");
                mTextView.setBackgroundResource(R.drawable.home_label_gray_bg);
            } else {
                mTextView.setText("新");
                mTextView.setBackgroundResource(R.drawable.home_label_new_bg);
            }
        } else {
            mTextView.setVisibility(View.INVISIBLE);
        }

    }
}
