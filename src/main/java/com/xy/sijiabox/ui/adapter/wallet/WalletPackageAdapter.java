/*
 * Shows wallet products as rows with name and price, and reports taps on a row's package layout.
 * onBind fills the text and attaches a click handler. The handler forwards the view, the bound
 * position and the bean to the listener given to setOnClick. That listener is separate from the
 * base adapter's item click listener. If no listener has been set, taps do nothing.
 */
package com.xy.sijiabox.ui.adapter.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.WalletProductBean;
import com.xy.sijiabox.util.listener.ItemClickListener;

public class WalletPackageAdapter extends BaseRecyclerAdapter<WalletProductBean.ProductInfo, WalletPackageAdapter.ViewHolder> {

    /**
     * May be set before or after rows are bound, because the click handler reads this field when
     * the tap happens.
     */
    private ItemClickListener itemClickListener;

    public WalletPackageAdapter(Context context) {
        super(context);
    }

    public void setOnClick(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        View view = inflater.inflate(R.layout.item_wallet_package, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, final int position, WalletProductBean.ProductInfo bean) {
        if (bean == null) {
            return;
        }
        holder.nameTv.setText(bean.getProductName());
        // The price is inserted as returned, with no scaling. If getServicePrice returns 30, the
        // row reads ¥30元.
        holder.content.setText("¥" + bean.getServicePrice() + "元");
        holder.packageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    // position is the value passed at bind time, kept by the handler until the row
                    // is bound again.
                    itemClickListener.onItemClick(view,position,bean);
                }
            }
        });
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_wallet_title)
        TextView nameTv;
        @BindView(R.id.item_wallet_content)
        TextView content;
        @BindView(R.id.package_layout)
        LinearLayout packageLayout;

        public ViewHolder(View view, OnRecyclerItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
