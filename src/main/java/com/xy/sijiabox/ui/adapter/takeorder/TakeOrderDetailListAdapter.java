/*
 * Fills each row of a take-order detail list with an express item's name and number, a coloured
 * status tag, a swipe-to-delete button and a copy icon. The status tag text and colour come from a
 * lookup in the scan-info map of PostManage's shared instance, keyed by the item's scan type.
 * Deleting calls the hosting TakeOrderDetailActivity first, then removes the item from the
 * adapter's data and redraws the list. One open swipe row is kept in a field shared by all rows,
 * so opening a row closes the one opened before it.
 */
package com.xy.sijiabox.ui.adapter.takeorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.lm.quickdrawable.QuickDrawable;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.takeorder.TakeOrderExpressBean;
import com.xy.sijiabox.ui.activity.takeorder.TakeOrderDetailActivity;
import com.xy.sijiabox.util.PostManage;

import java.util.Map;

public class TakeOrderDetailListAdapter extends BaseRecyclerAdapter<TakeOrderExpressBean.TakeOrderExpressSonBean, TakeOrderDetailListAdapter.ViewHolder> {

    public Integer status;
    /**
     * Holds the swipe row opened last. Every row's swipe listener reads and replaces it.
     */
    private SwipeLayout mSwipeLayout;

    public TakeOrderDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int l,OnRecyclerItemClickListener listener) {
        final View view = inflater.inflate(R.layout.item_takeorder_detail_list, parent, false);
        return new ViewHolder(view,mItemClickListener);
    }

    @Override
    protected void onBind(TakeOrderDetailListAdapter.ViewHolder itemView, int position, final TakeOrderExpressBean.TakeOrderExpressSonBean bean) {
        // The express name and order number are joined by one space, e.g. name "A" and order "123"
        // give "A 123".
        itemView.expressName.setText(bean.getExpressName()+" "+bean.getOrderNo());
        Integer scanType = bean.getScanType();
        // Data type 6 replaces the scan type as the lookup key, e.g. scan type 2 with data type 6
        // looks up key 6.
        if(bean.getDataType() == 6){
            scanType = 6;
        }
        // The lookup result is cast without a check, so each entry must be a map with a "color"
        // Integer and a "name" String.
        Map<String, Object> status = (Map<String, Object>) PostManage.shareInstance().getTakeOrderScanInfo().get(scanType);
        // With no scan-info entry for the key, the tag's text and background are cleared.
        if(status != null){
            Integer color = (Integer)status.get("color");
            String title = (String)status.get("name");

            itemView.takeOrderStatusLa.setText(title);
            // 设置兼容样式
            new QuickDrawable().color(color).corner(15).into(itemView.takeOrderStatusLa);
        } else {
            itemView.takeOrderStatusLa.setText("");
            itemView.takeOrderStatusLa.setBackground(null);
        }



        /* 滑动删除相关 */
        /* 监听滑动动作*/
        itemView.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                // Closes the earlier open row unless it is the row now opening, so at most one row
                // stays open.
                if (null != mSwipeLayout && mSwipeLayout != layout) {
                    mSwipeLayout.close();
                }
                mSwipeLayout = layout;
            }
        });
        /* 设置删除点击监听*/
        itemView.tvDelete.setTag(position);
        itemView.tvDelete.setOnClickListener(v -> {
            try {
                // The item is passed to the activity before it is removed. mContext must be a
                // TakeOrderDetailActivity, or the cast throws.
                int position1 = (int) v.getTag();
                ((TakeOrderDetailActivity)mContext).deleteAction(mData.get(position1));
                mData.remove(position1);
                // A full redraw rebinds every row, so each delete button's stored position matches
                // the shortened list.
                notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception here is printed and swallowed. If it is thrown before the remove,
                // the list stays unchanged.
                e.printStackTrace();
            }

        });
        // Turns off the right swipe direction for this row.
        itemView.swipeLayout.setRightSwipeEnabled(false);

        itemView.iv_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only the order number, not the express name.
                PostManage.shareInstance().copyAction(mContext, bean.getOrderNo());


            }
        });


    }

    /**
     * Its fields are filled by the ButterKnife binding class when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.takeOrderStatusLa)
        TextView takeOrderStatusLa;
        @BindView(R.id.expressName)
        TextView expressName;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;

        @BindView(R.id.iv_file)
        ImageView iv_file;


        public ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }

}
