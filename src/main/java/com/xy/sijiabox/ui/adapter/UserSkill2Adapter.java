/*
 * Draws each UserSkillEntity as a chip. Status 1 gets the selected background and orange text, and
 * any other status gets the unselected background and grey text. The label is the tag value.
 */
package com.xy.sijiabox.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.UserSkillEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserSkill2Adapter extends BaseQuickAdapter<UserSkillEntity, BaseViewHolder> implements LoadMoreModule {

    public UserSkill2Adapter(List<UserSkillEntity> data) {
        super(R.layout.item_userskill_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, UserSkillEntity item) {

        // Both branches set both the background and the text colour, so a recycled chip never
        // keeps the styling of its previous item.
        if (item.getStatus() == 1) {
            holder.setBackgroundResource(R.id.tv_text, R.drawable.item_userskill_select);
            holder.setTextColor(R.id.tv_text, Color.parseColor("#FF6501"));
        } else {
            holder.setBackgroundResource(R.id.tv_text, R.drawable.item_userskill_un);
            holder.setTextColor(R.id.tv_text, Color.parseColor("#B7B7B7"));
        }
        holder.setText(R.id.tv_text, item.getTagValue());


    }
}
