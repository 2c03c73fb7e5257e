/*
 * Shows a paged list of areas. Each row reads province, city and area name joined by single
 * spaces, and a delete icon reports taps through the adapter's child-click callback.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.NewGridListBeanEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewAreaAdapter extends BaseQuickAdapter<NewGridListBeanEntity.DataDTO, BaseViewHolder> implements LoadMoreModule {
    public NewAreaAdapter(List<NewGridListBeanEntity.DataDTO> data) {
        super(R.layout.item_tab3_area, data);
        // Registering mIvDelete makes taps on it reach the host's item-child-click listener, not
        // the whole-row click.
        addChildClickViewIds(R.id.mIvDelete);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, NewGridListBeanEntity.DataDTO entity) {
        holder.setText(R.id.mTvArea, entity.getProvince() + " " + entity.getCity() + " " + entity.getAoiName());
    }

}
