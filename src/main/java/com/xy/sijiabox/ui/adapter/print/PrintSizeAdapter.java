/*
 * Lists plain strings as print size rows, one text view each, with the list handed in through the
 * constructor. onViewHolder inflates the item_print_size row and onBind writes the string for the
 * position.
 */
package com.xy.sijiabox.ui.adapter.print;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;

import java.util.List;

public class PrintSizeAdapter extends BaseRecyclerAdapter<String, PrintSizeAdapter.ViewHolder> {
    public PrintSizeAdapter(Context context, List<String> mData) {
        super(context, mData);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        // Inflated against the parent without attaching, so the RecyclerView adds the row itself.
        final View view = inflater.inflate(R.layout.item_print_size, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, String bean) {
        // The string is shown as is; a null entry shows an empty text.
        holder.ivSize.setText(bean);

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
