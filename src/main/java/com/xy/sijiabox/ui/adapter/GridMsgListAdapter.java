/*
 * Shows service tags as a plain list, writing each tag's value into the row title. The constructor
 * only supplies the row layout and the initial list.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.GridMsgServiceInfoEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GridMsgListAdapter extends BaseQuickAdapter<GridMsgServiceInfoEntity.ServiceTagDTO, BaseViewHolder> implements LoadMoreModule {

    public GridMsgListAdapter(List<GridMsgServiceInfoEntity.ServiceTagDTO> data) {
        super(R.layout.item_gridtype_layout, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GridMsgServiceInfoEntity.ServiceTagDTO item) {
        helper.setText(R.id.mTvTitle, item.getTagValue());

    }
}
