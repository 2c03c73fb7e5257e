/*
 * Shows a list of applications in a RecyclerView, one row per ApplyInfo item. The base adapter
 * calls onViewHolder to inflate a row and onBind to fill it. onBind sets the title, date, amount,
 * payment visibility and review status. It then attaches one shared click handler to the check and
 * pay buttons. That handler passes a type code and the row's item to the listener set through
 * setOnClick.
 */
package com.xy.sijiabox.ui.adapter.apply;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ApplyListBean;
import com.xy.sijiabox.util.listener.ItemClickListener;

public class ApplyAdapter extends BaseRecyclerAdapter<ApplyListBean.ApplyInfo, ApplyAdapter.ViewHolder> {
    /**
     * Receives button clicks from every row. It stays null until setOnClick is called, and while
     * it is null, clicks do nothing.
     */
    private ItemClickListener itemClickListener;

    public void setOnClick(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public ApplyAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener
            listener) {
        View view = inflater.inflate(R.layout.item_my_apply, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, ApplyListBean.ApplyInfo bean) {
        holder.nameTv.setText(bean.getBoiName());
        holder.dateTv.setText(bean.getCreateTime());
        holder.payMoneyTv.setText(bean.getOrderMoney());
        // Pay status 0 hides the amount, its label and the pay button together. Any other value
        // shows all three, so a reused row never keeps the previous item's visibility.
        if (bean.getPayStatus() == 0) {
            holder.payMoneyTv.setVisibility(View.GONE);
            holder.needTv.setVisibility(View.GONE);
            holder.toPayTv.setVisibility(View.GONE);
        }else {
            holder.payMoneyTv.setVisibility(View.VISIBLE);
            holder.needTv.setVisibility(View.VISIBLE);
            holder.toPayTv.setVisibility(View.VISIBLE);
        }
        // Status 0 shows "under review", 1 shows "approved" and -1 shows "rejected". Any other
        // code leaves the status text as it was.
        if (bean.getStatus() == 0){
            holder.statusTv.setText("审批中");
        }else if (bean.getStatus() == 1){
            holder.statusTv.setText("已通过");
        }else if (bean.getStatus() == -1){
            holder.statusTv.setText("审批不通过");
        }
        initClick(holder, bean);
    }

    private void initClick(ViewHolder holder, ApplyListBean.ApplyInfo bean) {
        // A new listener is made on every bind and captures this row's bean, so a click reports
        // the item the holder currently shows.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 means the check button and 0 means the pay button. An id matching neither
                // case also gives 0.
                int type = 0;
                switch (v.getId()) {
                    case R.id.item_apply_check:
                        type = 1;
                        break;
                    case R.id.item_apply_toPay:
                        type = 0;
                        break;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, type, bean);
                }
            }
        };
        holder.checkTv.setOnClickListener(listener);
        holder.toPayTv.setOnClickListener(listener);
    }
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_apply_title_tv)
        TextView nameTv;
        @BindView(R.id.item_apply_status_tv)
        TextView statusTv;
        @BindView(R.id.item_apply_date)
        TextView dateTv;
        @BindView(R.id.item_apply_pay_money)
        TextView payMoneyTv;
        @BindView(R.id.item_apply_toPay)
        TextView toPayTv;
        @BindView(R.id.item_apply_check)
        TextView checkTv;
        @BindView(R.id.item_apply_need_pay)
        TextView needTv;

        public ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
