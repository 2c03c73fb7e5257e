/*
 * Binds scanned parcel records to swipeable list rows, with a delete label and an icon that opens
 * a phone-entry dialog on the host screen. onBind fills the text, image, tag and star views.
 * Unless noEdit is set, it then wires one swipe listener per holder plus the delete and phone-icon
 * clicks. The shared mSwipeLayout field lets every row's listener close the row opened before it.
 * Deleting removes the item from mData, redraws the whole list and updates the host activity,
 * which it reaches by casting mContext, so the adapter must be built with the matching activity as
 * its context.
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
import com.xy.sijiabox.ui.activity.expatriate.ExpatriateActivity;
import com.xy.sijiabox.ui.activity.scaning.WareExpressActivity;
import com.xy.sijiabox.util.PostManage;

public class ExpressAdapter extends BaseRecyclerAdapter<ExpressBean, ExpressAdapter.ViewHolder> {


    /**
     * When true, the phone-input icon stays hidden, and a delete updates ExpatriateActivity's
     * button instead of WareExpressActivity's scan counter.
     */
    public boolean hideEdit;
    public ExpressAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        View v = inflater.inflate(R.layout.item_submit_express_swipe, parent, false);
        return new ViewHolder(v, mItemClickListener);
    }

    /**
     * Row most recently swiped open, shared by the listeners of all rows; null until the first
     * open.
     */
    private SwipeLayout mSwipeLayout;
    @Override
    protected void onBind(final ViewHolder holder, final int position, final ExpressBean bean) {

        PostManage.shareInstance().setParceTag(holder.tag_view,bean.getTagInfo());

        Glide.with(mContext).load(bean.getImage()).into(holder.ivExpressMark);
        holder.tvExpressNumber.setText(bean.getNumber());
        holder.tvExpressPhone.setText(bean.getPhone());
        holder.tvSerialNumber.setText(bean.getTakeCode());

        // noEdit is an inherited field. When it is set, the delete label and phone icon are
        // removed and right swipe is switched off further down.
        holder.tvDelete.setVisibility(noEdit?View.GONE:View.VISIBLE);
        holder.ivInputPhone.setVisibility(noEdit?View.GONE:View.VISIBLE);

        holder.iv_star.setVisibility(bean.isStar()?View.VISIBLE:View.INVISIBLE);

        // Runs after the noEdit line, so hideEdit hides the icon even when editing is allowed.
        if(hideEdit){
            holder.ivInputPhone.setVisibility(View.GONE);
        }

        // A recycled holder still carries the listener from its previous binding; removing it
        // first stops listeners from piling up on one SwipeLayout.
        if (holder.swipeListener != null) {
            holder.swipeLayout.removeSwipeListener(holder.swipeListener);
            holder.swipeListener = null;
        }
        if(!noEdit){
            holder.swipeListener = new SimpleSwipeListener(){
                @Override
                public void onOpen(SwipeLayout layout) {

                    // keep only one item swiped open at a time
                    if (null != mSwipeLayout && mSwipeLayout != layout) {
                        mSwipeLayout.close();
                    }
                    mSwipeLayout = layout;
                }
            };
            holder.swipeLayout.addSwipeListener(holder.swipeListener);
            // The position is stored on the view and read back when clicked. It is rewritten on
            // every bind, and notifyDataSetChanged after a removal rebinds all rows, so the tag
            // tracks the shifted indices.
            holder.tvDelete.setTag(position);
            holder.tvDelete.setOnClickListener(v -> {
                try {
                    int position1 = (int) v.getTag();
                    mData.remove(position1);
                    notifyDataSetChanged();
                    // The context must be ExpatriateActivity when hideEdit is true and
                    // WareExpressActivity otherwise. Any other type throws on the cast and ends in the
                    // catch below.
                    if(hideEdit){
                        // getItemCount is read after the removal, so zero means the last row was
                        // just deleted.
                        if(getItemCount()<=0){
                            ((ExpatriateActivity)mContext).rv_buttton.setVisibility(View.INVISIBLE);
                        }else{
                            ((ExpatriateActivity)mContext).rv_buttton.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // Example: with five items, deleting one leaves four, so the label gets 4
                        // appended; deleting the only item disables the button and shows the bare
                        // label.
                        if(getItemCount()<=0){
                            ((WareExpressActivity)mContext).tvCompleteScan.setEnabled(false);
                            ((WareExpressActivity)mContext).tvCompleteScan.setText("完成扫描");
                        }else{
                            ((WareExpressActivity)mContext).tvCompleteScan.setText("完成扫描"+getItemCount());
                        }

                        // persist the remaining scanned items
                        String cache_express = new Gson().toJson(getDataList());
                        // Written under the scan_cache_express key as a JSON array of the items
                        // still listed.
                        PostApplication.getApp().getAppPreferencesUtil().setValue("scan_cache_express",cache_express);
                    }

                }catch (Exception e){
                    // Any failure, including a context of the wrong type, is only printed; by then
                    // the item is already gone from mData unless reading the tag failed.
                    e.printStackTrace();
                }

            });

            holder.ivInputPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((WareExpressActivity)mContext).showEditDialog(bean);
                }
            });
            // Both branches set the flag explicitly, so a recycled holder never keeps the setting
            // from its previous row.
            holder.swipeLayout.setRightSwipeEnabled(true);
        }else{
            holder.swipeLayout.setRightSwipeEnabled(false);
        }
    }

    public class ViewHolder extends BaseViewHolder {


        @BindView(R.id.iv_express_mark)
        ImageView ivExpressMark;

        @BindView(R.id.tv_express_phone)
        TextView tvExpressPhone;
        @BindView(R.id.tv_express_number)
        TextView tvExpressNumber;
        @BindView(R.id.iv_input_phone)
        ImageView ivInputPhone;
        @BindView(R.id.tv_serial_number)
        TextView tvSerialNumber;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;
        @BindView(R.id.tag_view)
        LinearLayout tag_view;
        @BindView(R.id.iv_star)
        ImageView iv_star;
        /**
         * Listener attached during the last onBind, kept so the next binding can remove it; null
         * when editing is off.
         */
        SimpleSwipeListener swipeListener;
        public ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
