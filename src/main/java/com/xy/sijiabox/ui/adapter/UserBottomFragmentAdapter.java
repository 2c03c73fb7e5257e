/*
 * Binds each UserBottomFragmentEntity to an item_user_bottomfragment_layout row. The entity's
 * prize URL is appended to a fixed host and loaded by Glide into img_bg. The count then decides
 * whether the row shows a numbered block or a placeholder text. The constructor also stores a
 * context and builds a UserBottomFragmentLittelAdapter with no data, but convert reads neither of
 * them.
 */
package com.xy.sijiabox.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.UserBottomFragmentEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserBottomFragmentAdapter extends BaseQuickAdapter<UserBottomFragmentEntity, BaseViewHolder> implements LoadMoreModule {

    UserBottomFragmentLittelAdapter mLittelAdapter;

    private Context mContext;

    public UserBottomFragmentAdapter(List<UserBottomFragmentEntity> data, Context context) {
        super(R.layout.item_user_bottomfragment_layout, data);
        mContext = context;
        mLittelAdapter = new UserBottomFragmentLittelAdapter(null);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, UserBottomFragmentEntity item) {
        TextView tvUnComit = holder.getView(R.id.tv_uncomit);
        LinearLayout llComit = holder.getView(R.id.ll_comit);
        // Skipping the memory cache makes Glide fetch the image again on every bind instead of
        // reusing a decoded bitmap, and dontAnimate drops the cross-fade when a recycled row gets
        // its image.
        Glide.with(getContext())
                .load("http://files.example/" + item.getPrizeUrl())
                .skipMemoryCache(true)
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.img_bg));

        // Both branches set both views, because a recycled row keeps the visibility of its last
        // item; a count of 0 or less shows only tv_uncomit.
        if (item.getCount() > 0) {
            tvUnComit.setVisibility(View.GONE);
            llComit.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_num, item.getCount() + "");
        } else {
            tvUnComit.setVisibility(View.VISIBLE);
            llComit.setVisibility(View.GONE);
        }

    }
}
