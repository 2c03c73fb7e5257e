/*
 * Lists the stations of a grid in a load-more adapter, showing the contact name, the grid name
 * with a prefix, and the phone for each record. Three child views are registered for clicks (the
 * row, the update button and the call area), and the host tells them apart by view id.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.GridMessageStationEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StationAdapter extends BaseQuickAdapter<GridMessageStationEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    private String grid = "";

    public StationAdapter(List<GridMessageStationEntity.RecordsDTO> data,String grid) {
        super(R.layout.item_gridmessage_station, data);
        // Keeps the grid value that the creator passed in.
        this.grid=grid;
        addChildClickViewIds(R.id.mLayout);
        addChildClickViewIds(R.id.tv_Update);
        addChildClickViewIds(R.id.mLLCallPhone);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder holder, GridMessageStationEntity.RecordsDTO item) {
        // Only the three texts are set, so the registered click views keep whatever the layout
        // defines.
        holder.setText(R.id.tv_name,  item.getContractName())
                .setText(R.id.tv_adress, "所属网格信息：" + item.getBoiName())
                .setText(R.id.tv_phone, "" + item.getContractPhone());

    }
}
