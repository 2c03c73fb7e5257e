/*
 * Binds ranking rows into a paged RecyclerView list, one GridRankEntity per row. The row's adapter
 * position decides its rank badge: the first three rows show a medal image and later rows show a
 * number. Each entity's level name picks a level icon, and its nickname, service days and user
 * count fill three text views.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.GridRankEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * LoadMoreModule lets the hosting screen attach paging through the adapter's load-more support.
 * Rows are then appended to the same list.
 */
public class JoinRankAdapter extends BaseQuickAdapter<GridRankEntity, BaseViewHolder> implements LoadMoreModule {
    public JoinRankAdapter(List<GridRankEntity> data) {
        super(R.layout.item_joinrank_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, GridRankEntity entity) {
        // Each branch sets both img_rank and tv_rank visibility. A recycled row that last showed a
        // medal therefore won't keep it when it is reused for a numbered rank, and the reverse.
        if (holder.getPosition() == 0) {
            holder.setVisible(R.id.img_rank, true);
            holder.setVisible(R.id.tv_rank, false);
            holder.setBackgroundResource(R.id.img_rank, R.mipmap.rank_1);
        } else if (holder.getPosition() == 1) {
            holder.setVisible(R.id.img_rank, true);
            holder.setVisible(R.id.tv_rank, false);
            holder.setBackgroundResource(R.id.img_rank, R.mipmap.rank_2);
        } else if (holder.getPosition() == 2) {
            holder.setVisible(R.id.img_rank, true);
            holder.setVisible(R.id.tv_rank, false);
            holder.setBackgroundResource(R.id.img_rank, R.mipmap.rank_3);
        } else {
            holder.setVisible(R.id.img_rank, false);
            holder.setVisible(R.id.tv_rank, true);
            // The shown rank is one-based, so the row at position 5 reads "6".
            holder.setText(R.id.tv_rank, (holder.getPosition() + 1) + "");
        }
        // A switch on a null String throws NullPointerException. The empty catch lets the name and
        // counts below still be set. A level name outside these six shows no icon.
        holder.setImageDrawable(R.id.mImgLevel, null);
        try {
            switch (entity.getLevelName()) {
                case "青铜":
                    holder.setImageResource(R.id.mImgLevel, R.mipmap.icon_qingtong);
                    break;
                case "白银":
                    holder.setImageResource(R.id.mImgLevel, R.mipmap.icon_by);
                    break;
                case "黄金":
                    holder.setImageResource(R.id.mImgLevel, R.mipmap.icon_hj);
                    break;
                case "钻石":
                    holder.setImageResource(R.id.mImgLevel, R.mipmap.icon_zs);
                    break;
                case "王者":
                    holder.setImageResource(R.id.mImgLevel, R.mipmap.icon_wangzhe);
                    break;
                case "星耀":
                    holder.setImageResource(R.id.mImgLevel, R.mipmap.icon_xy);
                    break;
            }
        } catch (Exception e) {
        }
        // The three text views are set after the level icon. They are outside the try block, so a
        // missing level name never leaves them showing an earlier row's values.
        holder.setText(R.id.tv_name, entity.getNickName())
                .setText(R.id.tv_gridjz, "注册时长：" + entity.getServiceDay() + "年")
                .setText(R.id.tv_people, "已推广" + entity.getUserCount() + "人");

    }
}
