/*
 * Lists door records as table rows showing building, door number, the counts of older people,
 * adults and teenagers, and the coupon and express counts.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.DoorListEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DoorListAdapter extends BaseQuickAdapter<DoorListEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    public DoorListAdapter(List<DoorListEntity.RecordsDTO> data) {
        super(R.layout.item_doorlist_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DoorListEntity.RecordsDTO item) {
        // Each value is appended to an empty string so it is shown as text; an int passed on its
        // own could be taken as a string resource id by the setText overload.
        holder.setText(R.id.mTvLouDong,item.getBuildNo()+"");
        holder.setText(R.id.mTvDoorNum,item.getDoorNo()+"");
        holder.setText(R.id.mTvOldManNum,item.getOldPeople()+"");
        holder.setText(R.id.mTvManNum,item.getAdult()+"");
        holder.setText(R.id.mTvLittleManNum,item.getTeenager()+"");
        holder.setText(R.id.mTvQuanNum,item.getCouponCount()+"");
        holder.setText(R.id.mTvExpressNum,item.getExpressCount()+"");
    }
}
