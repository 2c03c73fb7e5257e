/*
 * Draws the top category tabs, showing the selected entity with an underline and a larger bold
 * title and the others with a plain smaller title; the selection flag comes from each entity.
 */
package com.xy.sijiabox.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.DisContentEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DisTopTabAdapter extends BaseQuickAdapter<DisContentEntity, BaseViewHolder> implements LoadMoreModule {
    public DisTopTabAdapter(List<DisContentEntity> data) {
        super(R.layout.item_ditrbution_top_tab_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DisContentEntity item) {
        TextView title = (TextView) holder.getView(R.id.tv_title);
        // Sizes passed to setTextSize(float) are in sp, so the selected tab is 16sp bold and the
        // others 14sp normal.
        if (item.getIsSelect()) {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
            title.setTextSize(16);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // INVISIBLE rather than GONE keeps the underline's space, so tab heights do not change
            // when the selection moves.
            holder.getView(R.id.line).setVisibility(View.INVISIBLE);
            title.setTextSize(14);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
