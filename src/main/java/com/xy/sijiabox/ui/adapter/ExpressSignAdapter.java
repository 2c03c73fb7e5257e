/*
 * Shows parcel records as rows with the company logo, a line made of the company name and order
 * number, and the books number. The constructor passes only a context to the base adapter, so the
 * rows come from data the base class holds afterwards; each holder gets the adapter's item click
 * listener.
 */
package com.xy.sijiabox.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ParcelRecordsBean;

public class ExpressSignAdapter extends BaseRecyclerAdapter<ParcelRecordsBean, ExpressSignAdapter.ViewHolder> {
    public ExpressSignAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        View v = inflater.inflate(R.layout.item_express_sign, parent, false);
        return new ViewHolder(v, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, ParcelRecordsBean bean) {
        // Two spaces separate the name and the order number, so company "A" with order "123" shows
        // as "A  123"; a null name prints as "null".
        holder.tvExpressInfo.setText(bean.getExpressName() + "  " + bean.getOrderNo());
        // tvLocationCode shows the books number in this adapter.
        holder.tvLocationCode.setText(bean.getBooksNo());
        Glide.with(mContext).load(bean.getExpressImage()).into(holder.ivExpressMark);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_express_mark)
        ImageView ivExpressMark;
        @BindView(R.id.iv_take_photo)
        ImageView ivTakePhoto;
        @BindView(R.id.tv_express_info)
        TextView tvExpressInfo;
        @BindView(R.id.tv_location_code)
        TextView tvLocationCode;

        public ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
