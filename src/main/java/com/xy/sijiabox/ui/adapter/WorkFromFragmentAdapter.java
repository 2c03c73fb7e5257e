/*
 * Fills one job-posting row per RecordsDTO: service type, age with a unit, sex in two places,
 * phone, price, address and publisher name. Numeric fields become text by concatenation, and the
 * sex code is mapped to a word.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.WorkFromFragmentEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WorkFromFragmentAdapter extends BaseQuickAdapter<WorkFromFragmentEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public WorkFromFragmentAdapter(List<WorkFromFragmentEntity.RecordsDTO> data) {
        super(R.layout.item_workfrom_fragment_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, WorkFromFragmentEntity.RecordsDTO item) {
        holder.setText(R.id.tv_title, item.getServiceType());
        holder.setText(R.id.tv_age, "年龄：" + item.getServeAge() + "岁");
        // A code of 1 maps to male and 2 to female; every other value, including 0 or unknown
        // codes, shows "unrestricted".
        if (item.getServeSex() == 1) {
            holder.setText(R.id.tv_sex, "男");
        } else if (item.getServeSex() == 2) {
            holder.setText(R.id.tv_sex, "女");
        } else {
            holder.setText(R.id.tv_sex, "不限");
        }
        // The same mapping fills the second sex label at the bottom of the card, so both labels
        // always agree.
        if (item.getServeSex() == 1) {
            holder.setText(R.id.tv_bottom_sex, "男");
        } else if (item.getServeSex() == 2) {
            holder.setText(R.id.tv_bottom_sex, "女");
        } else {
            holder.setText(R.id.tv_bottom_sex, "不限");
        }
        holder.setText(R.id.tv_phone, item.getPhone() + "");
        holder.setText(R.id.tv_hot_price, item.getExpressPrice() + "");
        holder.setText(R.id.tv_address, item.getServeAddress());
        holder.setText(R.id.tv_bottom_name, item.getPublishName());

    }
}
