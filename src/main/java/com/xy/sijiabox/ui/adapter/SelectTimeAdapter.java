/*
 * Shows a list of time choices, one sub_listview_item row per CategoryEntity, and registers
 * sub_item for child clicks. Selection lives on each entity, so a row changes its look only when
 * it is bound again.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.CategoryEntity;

import java.util.List;

public class SelectTimeAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {


    public SelectTimeAdapter(List<CategoryEntity> data) {
        super(R.layout.sub_listview_item, data);
        addChildClickViewIds(R.id.sub_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity goods) {
        // A selected row shows the check mark and uses text_bg for its name; otherwise setVisible
        // hides the mark but keeps its space, and the name uses c_333.
        holder.setText(R.id.sub_tv_name, goods.getCategory_name())
                .setVisible(R.id.sub_iv_dui, goods.isSelect())
                .setTextColor(R.id.sub_tv_name, getContext().getResources().getColor(goods.isSelect() ? R.color.text_bg : R.color.c_333));
    }
}
