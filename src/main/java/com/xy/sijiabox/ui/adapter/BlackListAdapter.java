/*
 * Lists blacklist records with name, address and phone, labels every row with the same grid text
 * given at construction, and forwards taps on the row, its update button and its call area as
 * child clicks.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.GridMessageBlackListEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BlackListAdapter extends BaseQuickAdapter<GridMessageBlackListEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    /**
     * Grid description shared by all rows; the constructor sets it once and it is never read from
     * the items.
     */
    private String grid="";
    public BlackListAdapter(List<GridMessageBlackListEntity.RecordsDTO> data,String gridStr) {
        super(R.layout.item_gridblack_layout, data);
        this.grid=gridStr;
        addChildClickViewIds(R.id.mLayout);
        addChildClickViewIds(R.id.tv_Update);
        addChildClickViewIds(R.id.mLLCallPhone);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, GridMessageBlackListEntity.RecordsDTO item) {
        // Appending an empty string turns the phone value into a String, whatever type the getter
        // returns.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_adress, item.getAddress())
                .setText(R.id.tv_gridmessage, "所属网格信息：" + grid)
                .setText(R.id.tv_phone,  item.getPhone()+"");
    }
}
