/*
 * Shows grid detail records, each row listing community name, floor type, lift size, lift load and
 * access time as plain text.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.GridMsgDetailEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GridMsgDetailAdapter extends BaseQuickAdapter<GridMsgDetailEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public GridMsgDetailAdapter(List<GridMsgDetailEntity.RecordsDTO> data) {
        super(R.layout.item_gridmsg_detail_layout, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GridMsgDetailEntity.RecordsDTO item) {

        // Each value is joined to an empty string so that any type can be shown; a null becomes
        // the text null.
        helper.setText(R.id.mTvName, "" + item.getCommunityName());

        helper.setText(R.id.mTvLouceng, "" + item.getFloorType());

        helper.setText(R.id.mTvUserT, "" + item.getLiftSize());

        helper.setText(R.id.mTvUserNum, "" + item.getLiftLoad());
        helper.setText(R.id.mTvTime, "" + item.getAccessTime());
    }
}
