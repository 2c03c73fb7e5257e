/*
 * Renders each work entry as a single text label holding its dictionary value.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.BroBottomWorkEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BroBottomTypeAdapter extends BaseQuickAdapter<BroBottomWorkEntity, BaseViewHolder> implements LoadMoreModule {
    public BroBottomTypeAdapter(List<BroBottomWorkEntity> data) {
        super(R.layout.item_bro_type_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, BroBottomWorkEntity item) {
        // The image URL this entity also carries is ignored here; only the dictionary value is
        // bound.
        holder.setText(R.id.tv_text, item.getDictValue());
    }
}
