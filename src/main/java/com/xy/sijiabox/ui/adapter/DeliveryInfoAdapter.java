/*
 * Lists delivery staff records with name, gender, grid area and phone, and reports taps on the row
 * layout as child clicks.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.NewBaseListEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeliveryInfoAdapter extends BaseQuickAdapter<NewBaseListEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    public DeliveryInfoAdapter(List<NewBaseListEntity.RecordsDTO> data) {
        super(R.layout.item_gridmessage_delivery, data);
        // Registering mLayout routes whole-row taps through the child-click listener, which also
        // receives the row position.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, NewBaseListEntity.RecordsDTO item) {
        // The grid label is prefixed with a fixed caption, and the phone is appended to an empty
        // string so it becomes a String.
        holder.setText(R.id.tv_name, item.getRealName())
                .setText(R.id.tv_age, item.getGender())
                .setText(R.id.tv_gridmessage, "所属网格信息：" + item.getAreaName())
                .setText(R.id.tv_phone,  item.getPhone()+"");
    }
}
