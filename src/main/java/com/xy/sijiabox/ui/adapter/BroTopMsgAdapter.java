/*
 * Shows each top message entry as a single title line.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.BroTopMsgEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BroTopMsgAdapter extends BaseQuickAdapter<BroTopMsgEntity, BaseViewHolder> implements LoadMoreModule {
    public BroTopMsgAdapter(List<BroTopMsgEntity> data) {
        super(R.layout.item_brotopmsg_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, BroTopMsgEntity item) {
        // Only the title is bound, so any other fields of the entity never appear in the row.
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
