/*
 * Lists parcel counts per courier. Each row shows the courier's share of a total as a percentage
 * label, a piece count, a logo and a progress bar. The caller must set the public count total
 * before rows bind, because onBind divides by it.
 */
package com.xy.sijiabox.ui.adapter.parcelstatices;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.parcelstarices.ParcelStaticesBean;

public class ParcelStaticesAdapter extends BaseRecyclerAdapter<ParcelStaticesBean.ParcelStaticesSonBean,ParcelStaticesAdapter.ViewHolder> {
    /**
     * Total parcel count used as the divisor for every row. It must be non-null before the first
     * bind, or count.intValue() throws.
     */
    public Integer count;
    public ParcelStaticesAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, BaseRecyclerAdapter.OnRecyclerItemClickListener itemClickListener) {
        View view = inflater.inflate(R.layout.item_parcel_statices, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }
    @Override
    protected void onBind(ViewHolder holder, int position, ParcelStaticesBean.ParcelStaticesSonBean bean) {
        // Multiplying by 1.0 forces floating-point division. For example, num 3 with count 8 gives
        // 0.375, not the integer result 0.
        double v = bean.getNum().intValue() * 1.0 / count.intValue();
        float ratio = (float) v;
        // With ratio 0.375 the label becomes the express name followed by "37.50%". The formatting
        // uses the default locale's decimal separator.
        holder.parcel_name.setText(bean.getExpressName()+String.format("%.2f",ratio*100)+"%");
        holder.parcel_detail.setText(bean.getNum()+"件");
        // Loads the logo by appending the express code to a fixed base address. A failed or null
        // load shows the placeholder.
        Glide.with(mContext)
                .load("http://static-img.example/" + bean.getExpressCode())
                .placeholder(R.mipmap.ic_express_placeholder)
                .fallback(R.mipmap.ic_express_placeholder)
                .into(holder.parcel_img);
        // The cast truncates, so 37.5 sets progress 37. This assumes the bar's maximum is 100.
        holder.parcel_progress.setProgress((int)(ratio * 100));
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.parcel_name)
        TextView parcel_name;

        @BindView(R.id.parcel_detail)
        TextView parcel_detail;

        @BindView(R.id.parcel_img)
        ImageView parcel_img;

        @BindView(R.id.parcel_progress)
        ProgressBar parcel_progress;

        public ViewHolder(View itemView, BaseRecyclerAdapter.OnRecyclerItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }

    }

}
