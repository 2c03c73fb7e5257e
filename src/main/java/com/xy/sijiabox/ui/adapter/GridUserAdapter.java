/*
 * Lists the merchants of a grid with name, phone and address, and reports taps on mLLCallPhone to
 * the adapter's child click listener.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.GridUserListEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GridUserAdapter extends BaseQuickAdapter<GridUserListEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public GridUserAdapter(List<GridUserListEntity.RecordsDTO> data) {
        super(R.layout.item_gridmessage_station, data);
        addChildClickViewIds(R.id.mLLCallPhone);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, GridUserListEntity.RecordsDTO item) {
        // Name and phone are prefixed with an empty string, so a null shows as the text null; the
        // address is set as it is.
        helper.setText(R.id.tv_name, "" + item.getMerchantName());
        helper.setText(R.id.tv_phone, "" + item.getPhone());
        helper.setText(R.id.tv_adress, item.getAddress());

    }
}
