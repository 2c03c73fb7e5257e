/*
 * Lists account records as paged rows. Each row shows a business name and id, an update time, and
 * a signed amount. The amount is divided by 100, rounded half-up to two decimals and printed with
 * a plus or minus sign.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.NewUserWithDrawalListEntity;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyAccountAdapter extends BaseQuickAdapter<NewUserWithDrawalListEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    public MyAccountAdapter(List<NewUserWithDrawalListEntity.RecordsDTO> data) {
        super(R.layout.item_tab3_my_account, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, NewUserWithDrawalListEntity.RecordsDTO entity) {
        holder.setText(R.id.mTvTitle, entity.getBussName() + "：" + entity.getBussId()).setText(R.id.mTvUpdate_time, entity.getUpdateTime());
        // Only a trade type of exactly "1" gets a plus sign; any other value gets a minus. A null
        // trade type throws NullPointerException from equals.
        if (entity.getOneTradType().equals("1")) {
            // For an amount of 1234, dividing by 100 gives 12.34, and rounding keeps it at 12.34.
            // setScale(2) then prints "+12.34"; an amount of 5 prints "+0.05".
            holder.setText(R.id.mTvAmount, "+" + BigDecimal.valueOf(formatDouble2(Double.valueOf(entity.getAmount()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        } else {
            holder.setText(R.id.mTvAmount, "-" + BigDecimal.valueOf(formatDouble2(Double.valueOf(entity.getAmount()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
    }

    private double formatDouble2(double d) {
        // new BigDecimal(double) keeps the double's exact binary value, so the half-up rounding
        // acts on that value and not on its decimal spelling.
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
