/*
 * Lists the building entries of a grid area, one row per record with building number, door, floor
 * and an elevator flag. Every row also shows the grid text given at construction. Taps on mLayout
 * and tv_Update go to the child click listener.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.GateMessageEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GateMessageAdapter extends BaseQuickAdapter<GateMessageEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    private String grid;

    public GateMessageAdapter(List<GateMessageEntity.RecordsDTO> data,String grid) {
        super(R.layout.item_gatemessage_station, data);
        this.grid = grid;
        addChildClickViewIds(R.id.mLayout);
        addChildClickViewIds(R.id.tv_Update);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, GateMessageEntity.RecordsDTO item) {
        // Prefixing an empty string turns each value into text, and a null value appears as the
        // text null. A null or "0" elevator flag picks the no-elevator label; any other value
        // picks the elevator label.
        helper.setText(R.id.tv_loudong, "" + item.getBuildingNo())
                .setText(R.id.tv_hushi, "" + item.getLayerDoor())
                .setText(R.id.tv_gridmessage, "所属网格信息：" + grid)

                .setText(R.id.tv_dianti, (item.getHasElevator()==null || item.getHasElevator().equals("0"))?"无电梯":"有电梯")
                .setText(R.id.tv_louceng, "" + item.getBuildingLayer());

    }
}
