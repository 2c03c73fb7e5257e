/*
 * Displays a list of image sources, one picture per row, each loaded by Glide into the row's icon
 * view.
 */
package com.xy.sijiabox.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BroBottomCenterAdaper extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public BroBottomCenterAdaper(List<String> data) {
        super(R.layout.item_bro_center_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, String item) {
        // skipMemoryCache(true) stops Glide from reading or storing this image in its memory
        // cache, so each bind reloads it from a deeper cache or the source, and dontAnimate shows
        // it without a transition.
        Glide.with(getContext())
                .load(item)
                .skipMemoryCache(true)
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.img_icon));
    }
}
