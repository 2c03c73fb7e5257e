/*
 * Shows CategoryEntity names as a row of labels, colouring each by its own select flag, so
 * switching the highlighted category means changing the flags and rebinding.
 */
package com.xy.sijiabox.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.CategoryEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderNumAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public OrderNumAdapter(List<CategoryEntity> data) {
        super( R.layout.item_tab2_order_num,data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CategoryEntity item) {
        TextView mTvCategory_name = holder.getView(R.id.mTvCategory_name);
        // Colour is set in both branches because recycled views keep the colour of their previous
        // item.
        if (item.isSelect()){
            mTvCategory_name.setTextColor(Color.parseColor("#ff7a15"));
        }else {
            mTvCategory_name.setTextColor(Color.parseColor("#666666"));
        }
        mTvCategory_name.setText(item.getCategory_name());
    }
}
