/*
 * Lists the level rules, one row per rule, with level name, required score, lottery count and
 * score multiple.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.UserLevelRuleEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IntrgalLevelAdapter extends BaseQuickAdapter<UserLevelRuleEntity, BaseViewHolder> implements LoadMoreModule {

    public IntrgalLevelAdapter(List<UserLevelRuleEntity> data) {
        super(R.layout.item_intrgal_layout, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, UserLevelRuleEntity item) {

        // Each value is concatenated with an empty string to become text, which also turns a null
        // into the text null.
        helper.setText(R.id.mTvLevel,""+item.getLevelName());
        helper.setText(R.id.mTvJf, ""+item.getScore());
        helper.setText(R.id.mTvCount,item.getLotteryNum()+"");
        helper.setText(R.id.mTvBei, item.getScoreMultiple()+"");

    }
}
