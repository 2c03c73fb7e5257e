/*
 * Shows a list of ExpressBean rows, each with a name, a Glide-loaded image and a delete button
 * revealed by swiping. onViewHolder inflates the row and attaches one swipe listener per holder,
 * and onBind fills the row for a position. All holders share one remembered SwipeLayout, so
 * opening a row closes the one opened before. A delete removes the item from mData, redraws the
 * whole list and then calls update on the hosting activity, so the adapter's Context must be an
 * ExpressManageActivity.
 */
package com.xy.sijiabox.ui.adapter.persion.expressmanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.ui.activity.personal.expressmanage.ExpressManageActivity;

public class ExpressManageAdapter extends BaseRecyclerAdapter<ExpressBean, ExpressManageAdapter.ViewHolder> {

    /**
     * Last row layout that reported onOpen; shared by every holder so only one row stays swiped
     * open.
     */
    private SwipeLayout mSwipeLayout;

    public ExpressManageAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        final View view = inflater.inflate(R.layout.activity_express_manage_item, parent, false);
        final ViewHolder holder = new ViewHolder(view, mItemClickListener);

        // Added when the holder is created, not in onBind, so a recycled holder keeps a single
        // listener.
        holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                // E.g. row A is open and row B opens: A is closed and B is remembered; reopening A
                // itself closes nothing.
                if (mSwipeLayout != null && mSwipeLayout != layout) {
                    mSwipeLayout.close();
                }
                mSwipeLayout = layout;
            }
        });
        return holder;
    }

    @Override
    protected void onBind(ViewHolder holder, int position, ExpressBean bean) {
        holder.express_name.setText(bean.getName());
        Glide.with(mContext).load(bean.getImage()).into(holder.express_image);

        // The bound position is kept on the button so the click handler can read back which item
        // to remove.
        holder.tvDelete.setTag(position);
        holder.tvDelete.setOnClickListener(view -> {
            try {
                int index = (int) view.getTag();
                // Removing index 2 from five items shifts items 3 and 4 down; notifyDataSetChanged
                // rebinds every row so each button gets its new position tag.
                mData.remove(index);
                notifyDataSetChanged();
                ((ExpressManageActivity) mContext).update();
            } catch (Exception e) {
                // Any exception, such as a Context that is not ExpressManageActivity, is printed
                // and not rethrown.
                e.printStackTrace();
            }
        });
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching ViewBinding class and must keep
     * package access for it.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.express_image)
        ImageView express_image;
        @BindView(R.id.express_code)
        TextView express_code;
        @BindView(R.id.express_name)
        TextView express_name;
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
