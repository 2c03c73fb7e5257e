/*
 * Lists withdrawal records, each showing the bank name after a "withdraw to" label, the update
 * time, and an amount and status line. The sign, wording and colours of that line depend on the
 * record's status.
 */
package com.xy.sijiabox.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.NewUserWithDrawalListEntity;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WithDrawListAdapter extends BaseQuickAdapter<NewUserWithDrawalListEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public WithDrawListAdapter(List<NewUserWithDrawalListEntity.RecordsDTO> data) {
        super(R.layout.item_tab3_my_account, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, NewUserWithDrawalListEntity.RecordsDTO item) {
        holder.setText(R.id.mTvTitle, "提现到：" + item.getBankName())
                .setText(R.id.mTvUpdate_time, item.getUpdateTime());
        TextView mTvAmount = holder.getView(R.id.mTvAmount);
        TextView mTvStatus = holder.getView(R.id.mTvStatus);
        // The status is turned into a string so that the switch can match "0", "1" and "2". Status
        // 0 (in progress) gets a minus sign and orange text. Status 1 (succeeded) gets a minus
        // sign in black with a grey status. Status 2 (failed and refunded) gets a plus sign in
        // red.
        String status = item.getStatus() + "";
        switch (status) {
            case "0":
                // The amount is divided by 100 and rounded, so 5000 shows as -50.0 because the
                // double drops the trailing zero.
                mTvAmount.setText("-" + formatDouble2(Double.valueOf(item.getAmount()) / 100));
                mTvAmount.setTextColor(Color.parseColor("#ff7a15"));
                mTvStatus.setText("提现中");
                mTvStatus.setTextColor(Color.parseColor("#ff7a15"));
                break;
            case "1":
                mTvAmount.setText("-" + formatDouble2(Double.valueOf(item.getAmount()) / 100));
                mTvAmount.setTextColor(Color.parseColor("#000000"));
                mTvStatus.setText("提现成功");
                mTvStatus.setTextColor(Color.parseColor("#999999"));
                break;
            case "2":
                mTvAmount.setText("+" + formatDouble2(Double.valueOf(item.getAmount()) / 100));
                mTvAmount.setTextColor(Color.parseColor("#fe000c"));
                mTvStatus.setText("提现失败，已退回到余额");
                mTvStatus.setTextColor(Color.parseColor("#fe000c"));
                break;
            // Any other status leaves the amount and status views untouched, so a recycled row
            // keeps the text and colours of its previous record.
            default:
                break;
        }
    }

    /**
     * Half-up rounding to two decimals through BigDecimal, returned as a double.
     */
    private double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        double doubleValue = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return doubleValue;
    }
}
