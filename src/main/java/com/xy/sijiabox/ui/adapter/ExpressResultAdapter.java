/*
 * Lists parcel records with a check box on each row so several records can be picked at once.
 * onBind shows the company logo, the company name looked up in PostManage's express-code map
 * together with the order number, the mobile number and the books number. It also keeps each
 * bean's checked flag in step with its check box, so the selection lives in the data list rather
 * than in the views.
 */
package com.xy.sijiabox.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ParcelRecordsBean;
import com.xy.sijiabox.util.PostManage;

import java.util.List;
import java.util.Map;

public class ExpressResultAdapter extends BaseRecyclerAdapter<ParcelRecordsBean, ExpressResultAdapter.ViewHolder> {
    public ExpressResultAdapter(Context context, List<ParcelRecordsBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        View v = inflater.inflate(R.layout.item_express_sign_more, parent, false);
        return new ViewHolder(v, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, final int position, ParcelRecordsBean bean) {

        Glide.with(mContext).load(bean.getExpressImage()).into(holder.ivExpressMark);
        // The express code is mapped to a display name. An unknown code, or names not loaded yet (a
        // courier's sign screen opened without the station home), gives an empty name, so order
        // "123" shows as " 123".
        Map<String, String> names = PostManage.shareInstance().getExpressDeliveryInfo();
        String exName = names == null ? null : names.get(bean.getExpressCode());
        if (exName == null)
            exName = "";
        holder.tvExpressInfo.setText(exName + " " + bean.getOrderNo());
        // tvLocationCode receives the mobile number here.
        holder.tvLocationCode.setText( bean.getMobile() );
        // The listener is replaced before setChecked below, so the restored state is written into
        // this position's bean and never into the bean a recycled holder showed before. The
        // callback then just stores the value the bean already had.
        holder.checkSelected.setOnCheckedChangeListener((buttonView, isChecked) -> mData.get(position).setChecked(isChecked));
        holder.tv_boosNO.setText(bean.getBooksNo());

        // Restores the check mark from the bean on every bind, since holders are reused across
        // positions.
        holder.checkSelected.setChecked(bean.isChecked());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_express_mark)
        ImageView ivExpressMark;
        @BindView(R.id.tv_express_info)
        TextView tvExpressInfo;
        @BindView(R.id.tv_location_code)
        TextView tvLocationCode;
        @BindView(R.id.check_selected)
        CheckBox checkSelected;

        @BindView(R.id.tv_boosNO)
        TextView tv_boosNO;
        public ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
