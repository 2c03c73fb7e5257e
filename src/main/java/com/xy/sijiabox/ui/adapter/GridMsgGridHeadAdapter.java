/*
 * Displays a list of avatar image URLs, loading each one into a rounded image view.
 */
package com.xy.sijiabox.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.util.GlideRoundTransform;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GridMsgGridHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    public GridMsgGridHeadAdapter(List<String> data) {
        super(R.layout.item_gridhead_layout, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {

        // Each bind builds its own round transform with the value 100. The same fallback image is
        // used while loading and when loading fails. The memory cache is bypassed, so images come
        // from disk or network, and dontAnimate shows the result without a fade.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(getContext(), 100));
        Glide.with(getContext()).load(item).
                error(R.mipmap.user_head_nan)
                .placeholder(R.mipmap.user_head_nan)
                .skipMemoryCache(true)
                .dontAnimate()
                .apply(options)
                .into((ImageView) helper.getView(R.id.mImgHead));
    }
}
