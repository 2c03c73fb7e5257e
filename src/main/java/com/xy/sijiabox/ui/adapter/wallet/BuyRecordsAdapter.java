/*
 * Shows purchase records in a RecyclerView, one row per BuyRecordBean.ButRecords. The base adapter
 * calls onViewHolder to inflate a row and ButterKnife fills the holder's views. Then onBind writes
 * the business name, creation time and amount into the row.
 */
package com.xy.sijiabox.ui.adapter.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.BuyRecordBean;

import java.math.BigDecimal;

public class BuyRecordsAdapter extends BaseRecyclerAdapter<BuyRecordBean.ButRecords, BuyRecordsAdapter.ViewHolder> {

    public BuyRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        View view = inflater.inflate(R.layout.item_buy_record, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, final int position, BuyRecordBean.ButRecords bean) {
        if (bean == null) {
            return;
        }
        holder.nameTv.setText(bean.getBussName());
        holder.date.setText(bean.getCreateTime());
        // The amount is stored in hundredths of the currency unit. For example 1234 divided by 100
        // gives 12.34, shown as ￥12.34. Division by 100 always ends in a finite decimal, so divide
        // without a scale cannot throw. getAmount must not return null.
        BigDecimal divisor = new BigDecimal("100");
        BigDecimal buyMoney = bean.getAmount().divide(divisor);
        holder.money.setText(String.format("￥%.2f", buyMoney).toString());
    }

    /**
     * Field names must match the view binding class, which sets and clears them by name.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.record_title)
        TextView nameTv;
        @BindView(R.id.record_date)
        TextView date;
        @BindView(R.id.record_money)
        TextView money;

        public ViewHolder(View view, OnRecyclerItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
