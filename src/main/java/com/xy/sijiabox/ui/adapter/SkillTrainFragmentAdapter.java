/*
 * Lists skill-training entries in a load-more adapter. Each SkillTrainFragmentEntity.RecordsDTO
 * fills one row with its title, its start and end time joined by a dash, its time limit, the
 * contact phone and name, and the address. No child clicks are registered here.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.SkillTrainFragmentEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SkillTrainFragmentAdapter extends BaseQuickAdapter<SkillTrainFragmentEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public SkillTrainFragmentAdapter(List<SkillTrainFragmentEntity.RecordsDTO> data) {
        super(R.layout.item_skill_fragment_layout, data);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder holder, SkillTrainFragmentEntity.RecordsDTO item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // Start and end are joined with "—" after the "时间：" prefix, with no formatting of their
        // own.
        holder.setText(R.id.tv_time, "时间：" + item.getIsStartTime() + "—" + item.getIsEndTime());
        holder.setText(R.id.tv_studytime, "学期限：" + item.getTimeLimited());
        // Prefixing "" turns the value into a string, so a null value shows the text "null"
        // instead of failing in setText.
        holder.setText(R.id.tv_phone, "" + item.getContractPhone());
        holder.setText(R.id.tv_bottom_name, "" + item.getContractName());
        holder.setText(R.id.tv_address, "" + item.getAddress());
    }
}
