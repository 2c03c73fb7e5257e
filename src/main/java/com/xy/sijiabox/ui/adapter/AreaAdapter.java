/*
 * Shows each area record as one line of province, city and area name joined by single spaces, and
 * reports taps on the row's delete icon.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.AreaEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AreaAdapter extends BaseQuickAdapter<AreaEntity, BaseViewHolder> implements LoadMoreModule {
    public AreaAdapter(List<AreaEntity> data) {
        super(R.layout.item_tab3_area, data);
        // Registering the delete icon sends its taps to the adapter's child-click listener with
        // the row position, so the host can remove that entry.
        addChildClickViewIds(R.id.mIvDelete);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AreaEntity item) {
        holder.setText(R.id.mTvArea,  item.getProvince()+" "+item.getCity()+" "+item.getArea_name());
    }
}
