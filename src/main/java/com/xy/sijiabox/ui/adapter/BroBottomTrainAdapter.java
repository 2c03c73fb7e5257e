/*
 * Shows training entries as a grid of icon-and-title tiles, taking the title from the dictionary
 * value and loading the icon URL with Glide.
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

public class BroBottomTrainAdapter extends BaseQuickAdapter<BroBottomWorkEntity, BaseViewHolder> implements LoadMoreModule {
    public BroBottomTrainAdapter(List<BroBottomWorkEntity> data) {
        super(R.layout.item_bro_train_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, BroBottomWorkEntity item) {
        holder.setText(R.id.tv_title, item.getDictValue());
        // The memory cache is bypassed and the transition disabled, so every bind reloads the icon
        // and shows it without fading in.
        Glide.with(getContext())
                .load(item.getImgUrl())
                .skipMemoryCache(true)
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.img_icon));
    }
}
