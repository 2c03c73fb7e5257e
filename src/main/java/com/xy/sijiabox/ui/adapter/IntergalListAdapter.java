/*
 * Lists points transactions, showing a signed score, the business name and the time for each
 * record.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.IntegarlListEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IntergalListAdapter extends BaseQuickAdapter<IntegarlListEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public IntergalListAdapter(List<IntegarlListEntity.RecordsDTO> data) {
        super(R.layout.item_intergallist_layout, data);

    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, IntegarlListEntity.RecordsDTO item) {

        // Trade type 1 is shown with a plus sign, and every other type, including 0, with a minus.
        // For example, type 2 with score 5 shows -5.
        if(item.getTradType() == 1){
            helper.setText(R.id.tv_num, "+" + item.getScore());
        }else{
            helper.setText(R.id.tv_num, "-" + item.getScore());
        }
        helper.setText(R.id.tv_title, "" + item.getBusiName())
                .setText(R.id.tv_time, ""+item.getCreateTime());
    }
}
