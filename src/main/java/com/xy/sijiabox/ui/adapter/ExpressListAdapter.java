/*
 * Shows express companies as rows, each with its logo loaded by Glide and its name as text. The
 * list is handed to the base adapter at construction, and each holder receives the adapter's item
 * click listener, so clicks are handled through the base class.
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
import com.xy.sijiabox.bean.ExpressBean;

import java.util.List;

public class ExpressListAdapter extends BaseRecyclerAdapter<ExpressBean, ExpressListAdapter.ViewHolder> {
    public ExpressListAdapter(Context context, List<ExpressBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        View v = inflater.inflate(R.layout.item_express_list, parent, false);
        // The holder gets the adapter's mItemClickListener field, not the itemClickListener
        // parameter.
        return new ViewHolder(v, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, ExpressBean bean) {
        Glide.with(mContext).load(bean.getImage()).into(holder.ivExpressMark);
        // Glide loads the logo asynchronously, so the name can appear before the image does.
        holder.tvExpressName.setText(bean.getName());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_express_mark)
        ImageView ivExpressMark;
        @BindView(R.id.tv_express_name)
        TextView tvExpressName;

        public ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
