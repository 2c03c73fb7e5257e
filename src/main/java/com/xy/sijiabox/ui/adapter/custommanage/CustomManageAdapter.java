/*
 * Lists customers in a RecyclerView, one swipe-to-delete row per CustomManageBean. onViewHolder
 * inflates each row and hooks its swipe layout so that only one row stays open at a time. The open
 * row is tracked in mSwipeLayout across all holders. onBind fills in the name, phone and star icon
 * and wires the delete button. That button asks the hosting CustomManageActivity to delete the
 * customer by id, then removes the item from the local list and refreshes it.
 */
package com.xy.sijiabox.ui.adapter.custommanage;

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
import com.xy.sijiabox.bean.custommanage.CustomManageBean;
import com.xy.sijiabox.ui.activity.custommanage.CustomManageActivity;

public class CustomManageAdapter extends BaseRecyclerAdapter<CustomManageBean, CustomManageAdapter.ViewHolder> {
    /**
     * The row most recently swiped open, shared by all holders. It is null until the first row
     * opens.
     */
    private SwipeLayout mSwipeLayout;
    public CustomManageAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener
            listener) {
        View view = inflater.inflate(R.layout.item_custom_list, parent, false);
        ViewHolder holder = new ViewHolder(view, mItemClickListener);
        // Opening a different row closes the one recorded before and records the new one.
        // Reopening the same row closes nothing.
        holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                //当前项打开时，关闭之前打开的项
                if (mSwipeLayout != null && mSwipeLayout != layout) {
                    mSwipeLayout.close();
                }
                //记录当前打开的项
                mSwipeLayout = layout;
            }
        });
        return holder;
    }

    @Override
    protected void onBind(ViewHolder holder, int position, CustomManageBean bean) {
        //设置内容
        holder.custom_title.setText(bean.getName());
        holder.custom_detail.setText(bean.getPhone());
        // Star value 1 shows the icon. Any other value hides it with INVISIBLE, so the icon keeps
        // its space in the row.
        holder.custom_image.setVisibility(bean.isStar()==1? View.VISIBLE:View.INVISIBLE);
        //删除监听
        holder.tvDelete.setTag(position);
        holder.tvDelete.setOnClickListener(v -> {
            // If the context is not a CustomManageActivity or the stored index is out of range,
            // the exception is caught and printed before anything is removed.
            try {
                int i = (Integer) v.getTag();
                ((CustomManageActivity) mContext).requsetDelete(mData.get(i).getId());
                // The item is removed locally right after the delete request is made.
                // notifyDataSetChanged then rebinds every row, so each button's stored position
                // matches the shorter list.
                mData.remove(i);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }



    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.custom_title)
        TextView custom_title;
        @BindView(R.id.custom_detail)
        TextView custom_detail;
        @BindView(R.id.custom_image)
        ImageView custom_image;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;

        public ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
