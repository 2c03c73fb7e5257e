/*
 * Shows SiteBean rows with the province and city as title, the area name as detail and a
 * swipe-revealed delete button. onBind fills a row and wires both its swipe listener and its
 * delete click, and a shared SwipeLayout field lets an opened row close the one opened before. A
 * delete sends the item's id to the hosting SiteManageActivity, then removes it from mData and
 * redraws the list, so the Context must be that activity.
 */
package com.xy.sijiabox.ui.adapter.sitemanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.sitemanage.SiteBean;
import com.xy.sijiabox.ui.activity.sitemanage.SiteManageActivity;

public class SiteManageAdapter extends BaseRecyclerAdapter<SiteBean, SiteManageAdapter.ViewHolder> {
    /**
     * Last row layout reported as opened, shared by all rows.
     */
    private SwipeLayout mSwipeLayout;

    public SiteManageAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        // The shared item_custom_list layout is used; its image is hidden in onBind.
        final View view = inflater.inflate(R.layout.item_custom_list, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, SiteBean bean) {
        // E.g. province "A" and city "B" show as "A B".
        holder.custom_title.setText(bean.getProvince() + " " + bean.getCity());
        holder.custom_detail.setText(bean.getAoiName());
        holder.custom_image.setVisibility(View.GONE);
        // The listener closes the previously opened row when another one opens and remembers the
        // new one.
        holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                if (mSwipeLayout != null && mSwipeLayout != layout) {
                    mSwipeLayout.close();
                }
                mSwipeLayout = layout;

            }
        });

        // The tag carries the position at bind time to the click handler.
        holder.tvDelete.setTag(position);
        holder.tvDelete.setOnClickListener(v -> {
            try {
                // The id is read from mData before the item is removed, and the delete request
                // goes to the activity first.
                int index = (int) v.getTag();
                ((SiteManageActivity) mContext).requsetDelete(mData.get(index).getId());
                mData.remove(index);

                // Rebinds all rows so the remaining delete buttons get their shifted positions.
                notifyDataSetChanged();
            } catch (Exception e) {
                // Failures, such as a Context of another type, are printed and not rethrown.
                e.printStackTrace();
            }
        });

    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.custom_image)
        ImageView custom_image;
        @BindView(R.id.custom_title)
        TextView custom_title;
        @BindView(R.id.custom_detail)
        TextView custom_detail;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;

        public ViewHolder(View itemView, OnRecyclerItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
