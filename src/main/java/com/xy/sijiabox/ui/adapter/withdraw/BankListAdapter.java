/*
 * Shows a list of WithdrawBankBean items, one row per item, each row a single text view filled
 * with the item's name. BaseRecyclerAdapter calls onViewHolder to build a row and onBind to fill
 * it with the item at that position. The holder gets its text view from ButterKnife, which uses
 * the matching binding class for ViewHolder.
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
import com.xy.sijiabox.bean.withdraw.WithdrawBankBean;

import java.util.List;

public class BankListAdapter extends BaseRecyclerAdapter<WithdrawBankBean,
        BankListAdapter.ViewHolder> {
    public BankListAdapter(Context context, List<WithdrawBankBean> mList) {
        super(context, mList);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener listener) {
        // Inflating with attachToRoot false keeps the parent's layout params and lets the
        // RecyclerView attach the row itself.
        View view = inflater.inflate(R.layout.item_print_size, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, WithdrawBankBean item) {
        holder.ivSize.setText(item.getName());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.print_size_item)
        TextView ivSize;

        public ViewHolder(View view, OnRecyclerItemClickListener mItemClickListener) {
            super(view, mItemClickListener);
            // Binding runs after the base constructor, so ivSize is set before any onBind can
            // reach this holder.
            ButterKnife.bind(this, view);
        }
    }
}
