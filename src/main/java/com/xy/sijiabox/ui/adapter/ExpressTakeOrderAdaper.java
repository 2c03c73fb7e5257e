/*
 * Shows scanned express parcels in a list, one swipeable row each with tag chips, a mark image and
 * the parcel number. When noEdit is false, a row can be swiped open to reveal a delete button, and
 * opening one row closes the one opened before. Deleting removes the item, refreshes the list,
 * updates the completion button on the hosting activity and saves the remaining list as JSON in
 * app preferences. The phone icon on each row hands its bean to the activity's edit dialog, so the
 * context must be a WareExpressActivity.
 */
package com.xy.sijiabox.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.ui.activity.scaning.WareExpressActivity;
import com.xy.sijiabox.util.PostManage;

import java.util.List;

public class ExpressTakeOrderAdaper extends BaseRecyclerAdapter<ExpressBean, ExpressTakeOrderAdaper.ViewHolder> {

    /**
     * When true, rows hide the delete button and cannot be swiped. It is read on each bind, so a
     * change shows only after the rows are bound again.
     */
    public boolean noEdit;
    /**
     * Row opened most recently, shared by all rows' swipe listeners so that opening one closes the
     * previous one.
     */
    private SwipeLayout mSwipeLayout;

    public ExpressTakeOrderAdaper(Context context) {
        super(context);
    }

    @Override
    protected ExpressTakeOrderAdaper.ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener onItemClickListener) {
        View inflate = inflater.inflate(R.layout.item_submit_express_takeorder, parent, false);
        return new ExpressTakeOrderAdaper.ViewHolder(inflate, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, ExpressBean bean) {
        PostManage.shareInstance().setParceTag(holder.tag_view, bean.getTagInfo());
        Glide.with(mContext).load(bean.getImage())
                .into(holder.ivExpressMark);
        holder.tvExpressNumber.setText(bean.getNumber());

        holder.tvDelete.setVisibility(noEdit ? View.GONE : View.VISIBLE);

        if (!noEdit) {
            // Holders are reused, so old listeners are removed first; otherwise each rebind would
            // add another listener to the same layout.
            holder.swipeLayout.removeAllSwipeListener();
            holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    if (mSwipeLayout != null) {
                        if (mSwipeLayout != layout) {
                            mSwipeLayout.close();
                        }
                    }
                    mSwipeLayout = layout;
                }
            });

            // The delete handler reads the row index from this tag at click time. After a removal,
            // notifyDataSetChanged rebinds every row, which rewrites the tags with the new
            // positions.
            holder.tvDelete.setTag(position);
            holder.tvDelete.setOnClickListener(view -> {
                // Requires the context to be a WareExpressActivity. Any exception is printed and dropped,
                // and steps already done, such as the removal, stay applied.
                try {
                    final int position1 = (Integer) view.getTag();
                    mData.remove(position1);
                    notifyDataSetChanged();
                    // Example: with three items, deleting one leaves getItemCount at 2, and the
                    // label shows the base text followed by 2. At 0 the button is also disabled
                    // and shows the base text alone.
                    if (getItemCount() <= 0) {
                        ((WareExpressActivity) mContext).tvCompleteScan.setEnabled(false);
                        ((WareExpressActivity) mContext).tvCompleteScan.setText("完成扫描");
                    } else ((WareExpressActivity) mContext).tvCompleteScan.setText("完成扫描" + getItemCount());
                    // The whole remaining list is stored, not just the change, so after a deletion
                    // the cached JSON matches the list on screen.
                    Gson gson = new Gson();
                    List<ExpressBean> dataList = getDataList();
                    String s = gson.toJson(dataList);
                    PostApplication.getApp().getAppPreferencesUtil().setValue("SCAN_CACHE_TakeOrder", s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            holder.swipeLayout.setRightSwipeEnabled(true);
        } else holder.swipeLayout.setRightSwipeEnabled(false);
        holder.ivInputPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WareExpressActivity) mContext).showEditDialog(bean);
            }
        });
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_express_mark)
        ImageView ivExpressMark;
        @BindView(R.id.tv_express_number)
        TextView tvExpressNumber;
        @BindView(R.id.iv_input_phone)
        ImageView ivInputPhone;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;
        @BindView(R.id.tag_view)
        LinearLayout tag_view;

        public ViewHolder(View itemView, OnRecyclerItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }

}
