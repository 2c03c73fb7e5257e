/*
 * Lists income records with alternating row backgrounds, showing each amount divided by 100 and
 * rounded to two decimals, plus its creation time.
 */
package com.xy.sijiabox.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.UserIncomBottomEnity;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserInComeBottomAdapter extends BaseQuickAdapter<UserIncomBottomEnity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public UserInComeBottomAdapter(List<UserIncomBottomEnity.RecordsDTO> data) {
        super(R.layout.item_userincome_bottom_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, UserIncomBottomEnity.RecordsDTO item) {
        View bg = holder.getView(R.id.mLLBg);
        // On first bind, the layout's own background is saved in a tag keyed by the view id. It is
        // wrapped in an array so that even a null background still counts as saved. Even rows can
        // then restore it after the view served an odd row.
        if (bg.getTag(R.id.mLLBg) == null) {
            bg.setTag(R.id.mLLBg, new Object[]{bg.getBackground()});
        }
        if (holder.getPosition() % 2 != 0) {
            bg.setBackground(new ColorDrawable(Color.parseColor("#FFF7F0")));
        } else {
            bg.setBackground((Drawable) ((Object[]) bg.getTag(R.id.mLLBg))[0]);
        }

        // For example, an amount of 1234 becomes 12.34, while 1000 becomes 10.0, since the result
        // goes through double and drops the trailing zero.
        holder.setText(R.id.mTvMoney, "" + formatDouble2(Double.valueOf(item.getAmount()) / 100));
        holder.setText(R.id.mTvTime, "" + item.getCreateTime());
    }

    /**
     * Rounds half-up to two places through BigDecimal, then converts back to double.
     */
    private double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        double doubleValue = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return doubleValue;
    }
}
