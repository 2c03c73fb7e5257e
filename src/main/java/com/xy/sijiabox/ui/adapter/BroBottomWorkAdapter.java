/*
 * Shows work entries as tiles pairing the dictionary value title with an icon that Glide loads
 * from the entry's image URL.
 */
package com.xy.sijiabox.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.BroBottomWorkEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BroBottomWorkAdapter extends BaseQuickAdapter<BroBottomWorkEntity, BaseViewHolder> implements LoadMoreModule {
    public BroBottomWorkAdapter(List<BroBottomWorkEntity> data) {
        super(R.layout.item_bro_work_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, BroBottomWorkEntity item) {
        holder.setText(R.id.tv_title, item.getDictValue());
        // As in the other bottom adapters, each bind bypasses Glide's memory cache and drops the
        // transition, so the icon is reloaded every time.
        Glide.with(getContext())
                .load(item.getImgUrl())
                .skipMemoryCache(true)
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.img_icon));
    }
}
