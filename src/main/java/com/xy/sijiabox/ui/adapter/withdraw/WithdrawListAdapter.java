/*
 * Shows a list of BalanceBean records as rows, each with a fixed title, the record's creation time
 * and its amount. BaseRecyclerAdapter calls onViewHolder to inflate a row and onBind to fill it.
 * The amount is divided by 100 before it is shown with the 元 suffix.
 */
package com.xy.sijiabox.ui.adapter.withdraw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.withdraw.BalanceBean;

import java.math.BigDecimal;

public class WithdrawListAdapter extends BaseRecyclerAdapter<BalanceBean,
        WithdrawListAdapter.ViewHolder> {
    public WithdrawListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, BaseRecyclerAdapter.OnRecyclerItemClickListener listener) {
        View view = inflater.inflate(R.layout.item_buy_record, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, BalanceBean item) {
        // A null item leaves the row untouched, so a recycled holder keeps the text it showed
        // before.
        if (item == null) return;
        holder.nameTv.setText("提现");
        holder.date.setText(item.getCreateTime());
        BigDecimal contains = new BigDecimal("100");
        // getAmount must not be null. Dividing by 100 always has an exact result, so divide
        // without a scale cannot throw; 1250 gives 12.5 and shows "12.5元", while 1200 gives 12 and
        // shows "12元".
        BigDecimal result=item.getAmount().divide(contains);
        holder.money.setText(result+"元");
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.record_title)
        TextView nameTv;
        @BindView(R.id.record_date)
        TextView date;
        @BindView(R.id.record_money)
        TextView money;

        public ViewHolder(View view, OnRecyclerItemClickListener mItemClickListener) {
            super(view, mItemClickListener);
            ButterKnife.bind(this, view);
        }
    }
}
