/*
 * Lists SiteTownBean items as one-line rows showing each town's name, with the list given to the
 * constructor. It reuses the item_print_size row, so the same print_size_item text view holds the
 * name.
 */
package com.xy.sijiabox.ui.adapter.sitemanage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.sitemanage.SiteTownBean;

import java.util.List;

public class SiteTownAdapter extends BaseRecyclerAdapter<SiteTownBean, SiteTownAdapter.ViewHolder> {
    /**
     * The list is passed to the base adapter, which supplies the bean for each position to onBind.
     */
    public SiteTownAdapter(Context context, List<SiteTownBean> mData) {
        super(context, mData);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        // Inflated without attaching to the parent; the RecyclerView adds the row.
        final View view = inflater.inflate(R.layout.item_print_size, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, SiteTownBean bean) {
        // Only the name is shown; other bean fields are not used here.
        holder.ivSize.setText(bean.getName());

    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.print_size_item)
        TextView ivSize;

        public ViewHolder(View itemView, OnRecyclerItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
