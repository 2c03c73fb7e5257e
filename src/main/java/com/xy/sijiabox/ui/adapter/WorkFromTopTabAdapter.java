/*
 * Draws one tab per BroBottomWorkEntity, labelled with its dict value. A checked tab shows its
 * underline and a 16sp bold title; an unchecked tab hides the underline and uses a 14sp normal
 * title.
 */
package com.xy.sijiabox.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.BroBottomWorkEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WorkFromTopTabAdapter extends BaseQuickAdapter<BroBottomWorkEntity, BaseViewHolder> implements LoadMoreModule {

    public WorkFromTopTabAdapter(List<BroBottomWorkEntity> data) {
        super(R.layout.item_workfrom_toptab_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, BroBottomWorkEntity item) {

        TextView txt1 = holder.getView(R.id.tv_title);

        // Every property is set in both branches, because recycled tabs would otherwise keep the
        // checked look of a previous item.
        if (item.getIsCheck()) {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
            txt1.setTextSize(16);
            txt1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // INVISIBLE rather than GONE keeps the underline's space, so tabs do not change height
            // as the selection moves.
            holder.getView(R.id.line).setVisibility(View.INVISIBLE);
            txt1.setTextSize(14);
            txt1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.setText(R.id.tv_title, item.getDictValue());
    }
}
