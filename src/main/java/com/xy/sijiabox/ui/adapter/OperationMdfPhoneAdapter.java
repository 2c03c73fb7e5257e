/*
 * Shows order change-log entries as rows that expand and collapse. onBind writes the change name,
 * time, old and new value, and operator. It then uses the bean's show flag to decide whether the
 * details layout is visible and which arrow sits beside the time. Tapping the time flips that flag
 * on the bean and rebinds the list.
 */
package com.xy.sijiabox.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.parce.OrderUpdateLogBean;

public class OperationMdfPhoneAdapter extends BaseRecyclerAdapter<OrderUpdateLogBean, OperationMdfPhoneAdapter.ViewHolder> {

    public OperationMdfPhoneAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener listener) {
        View view = inflater.inflate(R.layout.item_operation_mdf_phone, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, OrderUpdateLogBean data) {
        holder.tvTitle.setText(data.getUpdateName());
        holder.tvSignTime.setText(data.getCreateTime());
        holder.tvMdfPhone.setText(data.getUpdateOld() + " 改为: " + data.getUpdateNew());
        holder.tvSignOperator.setText("操作员：" + data.getCreateUser());
        // tvSignType is cleared on every bind, so a reused row never shows text left by another
        // entry.
        holder.tvSignType.setText("");


        // The expanded state lives on the bean, not the holder, so it stays correct when rows are
        // recycled.
        if (data.isShow()) {
            holder.llOperationContent.setVisibility(View.VISIBLE);

            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_arrow_down);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to the drawable's intrinsic size first. The expanded arrow points down and the
            // collapsed one points right.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.tvSignTime.setCompoundDrawables(null, null, drawable,
                    null);
        } else {

            holder.llOperationContent.setVisibility(View.GONE);

            Drawable drawable =  mContext.getResources().getDrawable(R.mipmap.ic_arrow_right);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.tvSignTime.setCompoundDrawables(null, null, drawable,
                    null);
        }


        // The listener is set again on each bind and captures this row's bean, so a recycled view
        // always toggles its current entry. notifyDataSetChanged rebinds every row to show the new
        // state.
        holder.tvSignTime.setOnClickListener(v -> {
            data.setShow(!data.isShow());
            notifyDataSetChanged();
        });

    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sign_time)
        TextView tvSignTime;
        @BindView(R.id.tv_mdf_phone)
        TextView tvMdfPhone;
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
            // ButterKnife.bind fills the seven @BindView fields before onBind uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
