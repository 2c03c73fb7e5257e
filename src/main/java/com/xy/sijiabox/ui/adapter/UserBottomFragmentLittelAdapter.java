/*
 * Declares a BaseQuickAdapter over UserBottomFragmentEntity that inflates
 * item_bottomfragment_littel_layout. Its convert binds nothing, so every row shows the layout
 * exactly as inflated, whatever data it holds.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.UserBottomFragmentEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserBottomFragmentLittelAdapter extends BaseQuickAdapter<UserBottomFragmentEntity, BaseViewHolder> implements LoadMoreModule {

    public UserBottomFragmentLittelAdapter(List<UserBottomFragmentEntity> data) {
        super(R.layout.item_bottomfragment_littel_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, UserBottomFragmentEntity item) {

    }
}
