/*
 * Binds each selectable title entry to one row, styling the title view as a chip whose colours
 * show whether the entry is checked; the checked flag lives in each entity, so callers change it
 * there and refresh the row.
 */
package com.xy.sijiabox.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.AddUserDistanceEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AddUserDistanceAdapter extends BaseQuickAdapter<AddUserDistanceEntity, BaseViewHolder> implements LoadMoreModule {
    public AddUserDistanceAdapter(List<AddUserDistanceEntity> data) {
        super(R.layout.item_add_userditance_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AddUserDistanceEntity item) {
            // Checked entries get white text on an orange fill and unchecked ones grey text on a
            // light grey fill; each branch sets both colours, so a recycled row never keeps the
            // previous item's styling.
            if(item.getIsCheck()){
               holder.setTextColor(R.id.mTvTitle, Color.parseColor("#FFFFFF"));
               holder.setBackgroundColor(R.id.mTvTitle,Color.parseColor("#FF7A15"));
            }else{
               holder.setTextColor(R.id.mTvTitle,Color.parseColor("#949494"));
               holder.setBackgroundColor(R.id.mTvTitle,Color.parseColor("#F7F7F7"));
            }

        holder.setText(R.id.mTvTitle,  item.getTitle());
    }
}
