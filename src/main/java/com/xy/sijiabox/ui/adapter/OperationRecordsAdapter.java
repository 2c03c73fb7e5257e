/*
 * Shows a ScanBusiBean list as expandable operation-record rows: each bind writes the title, time,
 * type and operator, loads an optional picture, and sets the arrow and detail visibility from the
 * item's own show flag. Tapping the time flips that flag and rebinds the whole list, so expand
 * state lives in the data, not in the recycled views. Tapping the picture hands its first URL to
 * the hosting ParcelDetailActivity.
 */
package com.xy.sijiabox.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.xy.sijiabox.bean.parce.ScanBusiBean;
import com.xy.sijiabox.ui.activity.ParcelDetailActivity;

public class OperationRecordsAdapter extends BaseRecyclerAdapter<ScanBusiBean, OperationRecordsAdapter.ViewHolder> {

    public OperationRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener listener) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View view = inflater.inflate(R.layout.item_operation_records, parent, false);
        // The holder receives the adapter's mItemClickListener field rather than the listener
        // parameter.
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, ScanBusiBean item) {
        holder.tvTitle.setText(item.getTitle());
        holder.tvSignTime.setText(item.getScanTime());
        holder.tvSignType.setText(item.getSignType());
        holder.tvSignOperator.setText("操作员："+item.getScanPeopleName());
        String url = item.getPics();
        // Null or empty pics hides the image, so a recycled row never shows an earlier item's
        // picture.
        if(TextUtils.isEmpty(url)){
            holder.ivSignImage.setVisibility(View.GONE);
        }else {
            // several pictures are comma separated; only the first one is shown
            String[] imageStr = url.split(",");
            holder.ivSignImage.setVisibility(View.VISIBLE);
            // For pics "a.jpg,b.jpg" the split gives two parts and "a.jpg" is loaded; for "a.jpg"
            // the whole string is loaded, which is the same single part.
            if(imageStr.length>1){
                Glide.with(holder.ivSignImage).load("http://images.example/"+imageStr[0]).into(holder.ivSignImage);
            }else {
                Glide.with(holder.ivSignImage).load("http://images.example/"+url).into(holder.ivSignImage);
            }
        }
        // The cast requires this adapter to be created with a ParcelDetailActivity as its context;
        // any other context throws ClassCastException on tap.
        holder.ivSignImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParcelDetailActivity)mContext).load("http://images.example/"+url.split(",")[0]);
            }
        });
        // Both branches set visibility and the arrow on every bind, because holders are reused
        // across items with different flags.
        if (item.isShow()) {
            holder.llOperationContent.setVisibility(View.VISIBLE);
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.ic_arrow_down);
            // setCompoundDrawables draws with the bounds already set, so without setBounds the
            // arrow would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.tvSignTime.setCompoundDrawables(null,null,drawable,null);
        } else {
            holder.llOperationContent.setVisibility(View.GONE);
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.ic_arrow_right);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.tvSignTime.setCompoundDrawables(null,null,drawable,null);
        }
        // notifyDataSetChanged rebinds every row, which re-runs the branch above and swaps the
        // arrow and detail visibility for this item.
        holder.tvSignTime.setOnClickListener(v -> {
            item.setShow(!item.isShow());
            notifyDataSetChanged();
        });

    }

    /**
     * Row views are filled by ButterKnife.bind in the constructor, so they are usable as soon as
     * the holder exists.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sign_time)
        TextView tvSignTime;
        @BindView(R.id.tv_sign_type)
        TextView tvSignType;
        @BindView(R.id.tv_sign_operator)
        TextView tvSignOperator;
        @BindView(R.id.iv_sign_image)
        ImageView ivSignImage;
        @BindView(R.id.ll_operation_content)
        LinearLayout llOperationContent;

        public ViewHolder(View itemView, OnRecyclerItemClickListener mItemClickListener) {
            super(itemView, mItemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
