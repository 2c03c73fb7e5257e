/*
 * Shows parcel search results as a list, one row per ParceSearchBean, on top of the project's
 * BaseRecyclerAdapter. onViewHolder inflates item_parcel_search and wraps it in ViewHolder, whose
 * constructor fills the @BindView fields through ButterKnife. onBind then fills those fields from
 * the bean: the texts, the courier logo through Glide, two copy buttons wired through PostManage,
 * the tag row, and a status label coloured by scan type. Rows are reused across beans, so onBind
 * sets each view it uses on every call rather than only when a value changes.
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
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.parce.ParceSearchBean;
import com.xy.sijiabox.util.PostManage;

/**
 * @describe 包裹查询适配器
 */
public class ParcelSearchAdapter extends BaseRecyclerAdapter<ParceSearchBean, ParcelSearchAdapter.ViewHolder> {

    public ParcelSearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        // Inflated with parent so layout params apply, but not attached (false); the RecyclerView
        // attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_parcel_search, parent, false);
        return new ViewHolder(itemView, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int pos, ParceSearchBean bean) {
        holder.tvExpressInfo.setText(bean.getOrderNo());
        // The title ends as the courier name and the order number joined by one space.
        holder.tvExpressInfo.setText(bean.getExpressName() + " " + bean.getOrderNo());
        holder.tvReceiver.setText("收件人: " + bean.getMobile());
        holder.tvDeliveryTime.setText("到件时间: " + bean.getRkDate());
        Glide.with(mContext).load(bean.getExpressImage()).into(holder.ivExpressMark);
        holder.tvArrivedDuration.setText(bean.getRkFormDate());
        // The arrival duration is hidden for scan type 2 and shown for every other type; the same
        // value 2 selects the green status style below.
        holder.tvArrivedDuration.setVisibility(bean.getScanType()==2?View.GONE:View.VISIBLE);
        //复制
        holder.iv_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first icon passes the order number to PostManage's copyAction together with
                // the adapter context.
                PostManage.shareInstance().copyAction(mContext, bean.getOrderNo());

            }
        });
        holder.iv_file1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second icon passes the pickup code (books number), the same value that the
                // takecode line displays.
                PostManage.shareInstance().copyAction(mContext, bean.getBooksNo());

            }
        });
        //取件码
        holder.tv_delivery_takecode .setText("取件码: " + bean.getBooksNo());
        // PostManage fills the tag container from the bean's tag info.
        PostManage.shareInstance().setParceTag(holder.tag_view, bean.getTagInfo());

        // Scan type 1 gives the orange style, 2 the green one, and any other value, including 0 or
        // an unknown type, the red one. The label text comes separately from getScanTypeStr.
        if (bean.getScanType()==1){
            holder.tvExpressStatus.setBackgroundResource(R.drawable.shape_bg_express_status_orange);
            holder.tvExpressStatus.setTextColor(mContext.getResources().getColor(R.color.color_orange));
        }else if (bean.getScanType()==2){
            holder.tvExpressStatus.setBackgroundResource(R.drawable.shape_bg_express_status_green);
            holder.tvExpressStatus.setTextColor(mContext.getResources().getColor(R.color.color_green));
        }else{
            holder.tvExpressStatus.setBackgroundResource(R.drawable.shape_bg_express_status_red);
            holder.tvExpressStatus.setTextColor(mContext.getResources().getColor(R.color.color_red));
        }

        holder.tvExpressStatus.setText(bean.getScanTypeStr());
    }

    static
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_express_mark)
        ImageView ivExpressMark;
        @BindView(R.id.tv_express_info)
        TextView tvExpressInfo;
        @BindView(R.id.tv_express_status)
        TextView tvExpressStatus;
        @BindView(R.id.tv_receiver)
        TextView tvReceiver;
        @BindView(R.id.tv_delivery_time)
        TextView tvDeliveryTime;
        @BindView(R.id.tv_arrived_duration)
        TextView tvArrivedDuration;
        @BindView(R.id.iv_file)
        ImageView iv_file;
        @BindView(R.id.tag_view)
        LinearLayout tag_view;
        @BindView(R.id.iv_file1)
        ImageView iv_file1;
        @BindView(R.id.tv_delivery_takecode)
        TextView tv_delivery_takecode;

        public ViewHolder(View itemView, OnRecyclerItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Runs after super, so the base holder is set up first; each required view must exist
            // in item_parcel_search, or binding throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
