/*
 * Shows a list of account orders in a RecyclerView. For each order it sets the subject name, the
 * amount, a date line and a payment status. For unpaid orders it also shows a pay button, and a
 * tap on it goes to a listener set through setItemClick. Rows are inflated in onViewHolder, filled
 * in onBind, and their views are attached by ButterKnife in ViewHolder.
 */
package com.xy.sijiabox.ui.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.AccountOrderBean;
import com.xy.sijiabox.util.listener.ItemClickListener;

public class WaitOrderAdapter extends BaseRecyclerAdapter<AccountOrderBean.OrderInfo,WaitOrderAdapter.ViewHolder> {
    public WaitOrderAdapter(Context context) {
        super(context);
    }

    /**
     * Receives taps on the pay button. It may stay null, in which case taps are ignored.
     */
    private ItemClickListener itemClickListener;

    public void setItemClick(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, BaseRecyclerAdapter.OnRecyclerItemClickListener itemClickListener) {
        View view = inflater.inflate(R.layout.item_wait_order, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }
    @Override
    protected void onBind(ViewHolder holder, int position, AccountOrderBean.OrderInfo bean) {
        // Null entries leave the recycled row showing whatever it last held.
        if(bean == null)
             return;
        holder.nameTv.setText(bean.getSubjectsName());
        // Concatenating with the empty string turns the amount into text. A boxed null amount
        // prints as "null".
        holder.payMoneyTv.setText(bean.getAmount()+"");
        holder.dateTv.setText(bean.getCreateTime()+" 至 "+bean.getCreateTime());
        // Any non-zero payStatus is treated as unpaid: the status reads pending payment and the
        // pay button is shown. Only 0 counts as paid, which hides the button.
        if(bean.getPayStatus() != 0){
            holder.statusTv.setText("待支付");
            holder.toPayTv.setVisibility(View.VISIBLE);
        }else{
            holder.statusTv.setText("已支付");
            holder.toPayTv.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind. A recycled holder's button must point at the
        // current row's bean, not at the order it showed before.
        initClick(holder,bean);
    }

    private void initClick(ViewHolder holder,AccountOrderBean.OrderInfo bean) {
        holder.toPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    // Passes the constant 1 and the bound order rather than the adapter position.
                    // The receiver must identify the row by the bean.
                    itemClickListener.onItemClick(v,1,bean);
                }
            }
        });
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_wait_title_tv)
        TextView nameTv;

        @BindView(R.id.item_wait_pay_status_tv)
        TextView statusTv;

        @BindView(R.id.item_wait_date)
        TextView dateTv;

        @BindView(R.id.item_wait_pay_money)
        TextView payMoneyTv;

        @BindView(R.id.item_wait_toPay)
        TextView toPayTv;

        public ViewHolder(View itemView, BaseRecyclerAdapter.OnRecyclerItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Fills the @BindView fields through the matching binding class. It runs once per
            // inflated row.
            ButterKnife.bind(this, itemView);
        }

    }
}
