/*
 * Shows ReservationBean rows with a take number, a creation time and a detail line whose time part
 * is drawn in red. A public flag decides whether each row shows a check button. Tapping the button
 * flips the bean's selected flag, updates the button and asks the hosting ReservationActivity to
 * recheck its select-all state, so the Context must be that activity. All row state is set on
 * every bind so recycled rows show the current bean.
 */
package com.xy.sijiabox.ui.adapter.reservation;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.reservation.ReservationBean;
import com.xy.sijiabox.ui.activity.reservation.ReservationActivity;

public class ReservationAdapter extends BaseRecyclerAdapter<ReservationBean, ReservationAdapter.ViewHolder> {

    /**
     * Read only in onBind, so a change appears once rows are rebound.
     */
    public boolean shouCheck = false;

    public ReservationAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        final View view = inflater.inflate(R.layout.activity_reservation_item, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder viewHolder, int position, ReservationBean o) {
        // setOnClickListener replaces the previous listener, so the click always acts on the bean
        // now bound.
        viewHolder.re_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean holds the selection; the button only mirrors it, and the activity is
                // told after both are updated.
                o.setSelect(!o.isSelect());
                viewHolder.re_check.setChecked(o.isSelect());
                ((ReservationActivity) mContext).changeAllCheck();
            }
        });
        // Set on every bind because a recycled row keeps its old visibility and checked state.
        viewHolder.re_check.setVisibility(shouCheck ? View.VISIBLE : View.GONE);
        viewHolder.re_check.setChecked(o.isSelect());
        // E.g. take number 123 is shown inside 【123】 after the fixed label.
        viewHolder.re_name.setText("取件码【" + o.getTakeNum() + "】");
        viewHolder.re_date.setText(o.getCreateTime());
        viewHolder.re_detail.setText(o.getContent() + o.getTime());
        SpannableString style = new SpannableString(o.getContent() + o.getTime());
        int i = o.getTime().length();
        // E.g. content of length 3 and time "10:00" give length 8 and i = 5, so characters 3 to 8,
        // the time, are drawn opaque red.
        style.setSpan(new ForegroundColorSpan(0xffff0000), style.length() - i, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces the plain text set earlier with the coloured version.
        viewHolder.re_detail.setText(style);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.re_check)
        RadioButton re_check;
        @BindView(R.id.re_name)
        TextView re_name;
        @BindView(R.id.re_detail)
        TextView re_detail;
        @BindView(R.id.re_date)
        TextView re_date;

        public ViewHolder(View itemView, OnRecyclerItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
