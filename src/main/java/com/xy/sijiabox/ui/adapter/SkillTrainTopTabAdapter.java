/*
 * Draws a row of top tabs, one per BroBottomWorkEntity, labelled with its dictValue. The checked
 * tab is drawn at 16sp in bold with its underline shown. Other tabs use 14sp normal text and keep
 * the underline INVISIBLE, so every tab keeps the same height. The checked state is read from the
 * entity each time a row is bound.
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

public class SkillTrainTopTabAdapter extends BaseQuickAdapter<BroBottomWorkEntity, BaseViewHolder> implements LoadMoreModule {

    public SkillTrainTopTabAdapter(List<BroBottomWorkEntity> data) {
        super(R.layout.item_workfrom_toptab_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, BroBottomWorkEntity item) {
        TextView textView = (TextView) holder.getView(R.id.tv_title);
        // Both branches set the underline, the text size and the typeface, because a reused row
        // may still carry the other state.
        if (item.getIsCheck()) {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
            textView.setTextSize(16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.getView(R.id.line).setVisibility(View.INVISIBLE);
            textView.setTextSize(14);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.setText(R.id.tv_title, item.getDictValue());
    }
}
