/*
 * Renders area records that carry a role: the address line joins province, city and AOI name with
 * spaces, the role text is shown as is, and the delete icon image depends on that role.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.AreaCheckListEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AreaCheckAdapter extends BaseQuickAdapter<AreaCheckListEntity, BaseViewHolder> implements LoadMoreModule {
    public AreaCheckAdapter(List<AreaCheckListEntity> data) {
        super(R.layout.item_area_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AreaCheckListEntity item) {
        // The role literal and a null role both get area_un_del, and any other role gets
        // area_in_del; the icon is set on every bind, so a recycled row never keeps the last
        // item's image.
        if(item.getRole()!=null){
            if(item.getRole().equals("网格合伙人")){
                holder.setImageResource(R.id.mImgDel,R.mipmap.area_un_del);
            }else {
                holder.setImageResource(R.id.mImgDel,R.mipmap.area_in_del);
            }
        }else {
            holder.setImageResource(R.id.mImgDel,R.mipmap.area_un_del);
        }
        holder.setText(R.id.mTvAddress,  item.getProvince()+" "+item.getCity()+" "+item.getAoiName());
        holder.setText(R.id.mTvRole,item.getRole());
    }
}
