/*
 * Fills four text views per UserDistanceEntity row: the tag value as the name, then status, years
 * of service and service location, each after a fixed Chinese label.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.UserDistanceEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserDistanceAdapter extends BaseQuickAdapter<UserDistanceEntity, BaseViewHolder> implements LoadMoreModule {

    public UserDistanceAdapter(List<UserDistanceEntity> data) {
        super(R.layout.item_userditance_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, UserDistanceEntity item) {
        holder.setText(R.id.mTvName, item.getTagValue());
        // The professional flag is concatenated as returned, so the row shows its raw value after
        // the label rather than a translated word.
        holder.setText(R.id.mTvStatus, "状态：" + item.getIsProfessional());
        holder.setText(R.id.mTvTime, "服务年限：" + item.getServiceYear());
        holder.setText(R.id.mTvAddress, "服务地点：" + item.getServiceSite());
    }
}
