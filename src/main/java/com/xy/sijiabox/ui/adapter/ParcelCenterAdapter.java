/*
 * Shows ParceSearchBean parcels as rows with courier logo, order number, status badge, recipient,
 * arrival time, pickup code, tags and an optional selection button. Each bind attaches fresh
 * listeners for dialing, copying the order number or pickup code, searching by the recipient's
 * mobile, and toggling selection. Selection is stored on each item; the owning
 * ParcelCenterFragment, assigned to fangment, is told after every toggle, and shouCheck decides
 * whether the selection button is shown at all.
 */
package com.xy.sijiabox.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.parce.ParceSearchBean;
import com.xy.sijiabox.ui.activity.ParcelSearchActivity;
import com.xy.sijiabox.ui.fragment.ParcelCenterFragment;
import com.xy.sijiabox.util.IntentUtils;
import com.xy.sijiabox.util.PostManage;

public class ParcelCenterAdapter extends BaseRecyclerAdapter<ParceSearchBean, ParcelCenterAdapter.ViewHolder> {
    /**
     * Must be assigned before any selection is toggled, because the toggle handler calls
     * changeAllCheck on it.
     */
    public ParcelCenterFragment fangment;

    /**
     * Read during bind only, so after changing it the list has to be rebound to show or hide the
     * selection buttons.
     */
    public boolean shouCheck = false;

    private String mType;

    public ParcelCenterAdapter(Context context,String type) {
        super(context);
        mType = type;
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener listener) {
        View view = inflater.inflate(R.layout.item_parcel_center, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder viewHolder, int position, ParceSearchBean item) {
        viewHolder.tvExpressInfo.setText(item.getOrderNo());
        // Courier name and order number are joined with a space, e.g. "Name 123".
        viewHolder.tvExpressInfo.setText(item.getExpressName()+" "+item.getOrderNo());
        viewHolder.tvReceiver.setText("收件人: "+item.getMobile());
        viewHolder.tvDeliveryTime.setText("到件时间: "+item.getRkDate());

        Glide.with(mContext).load(item.getExpressImage()).into(viewHolder.ivExpressMark);
        // Scan type 1 gets the orange badge and 2 the green one; 5 and every other value share the
        // red badge, and the text always comes from getScanTypeStr.
        if (item.getScanType() == 1){
            viewHolder.tvExpressStatus.setBackgroundResource(R.drawable.shape_bg_express_status_orange);
            viewHolder.tvExpressStatus.setTextColor(mContext.getResources().getColor(R.color.color_orange));
        }else if(item.getScanType() == 2){
            viewHolder.tvExpressStatus.setBackgroundResource(R.drawable.shape_bg_express_status_green);
            viewHolder.tvExpressStatus.setTextColor(mContext.getResources().getColor(R.color.color_green));
        }else if(item.getScanType() == 5){
            viewHolder.tvExpressStatus.setBackgroundResource(R.drawable.shape_bg_express_status_red);
            viewHolder.tvExpressStatus.setTextColor(mContext.getResources().getColor(R.color.color_red));
        }else {
            viewHolder.tvExpressStatus.setBackgroundResource(R.drawable.shape_bg_express_status_red);
            viewHolder.tvExpressStatus.setTextColor(mContext.getResources().getColor(R.color.color_red));
        }
        viewHolder.tvExpressStatus.setText(item.getScanTypeStr());
        // Listeners are replaced on each bind so they always act on the item currently shown in
        // this holder.
        viewHolder.flCallPhone.setOnClickListener(v -> onCallPhone(item.getMobile()));
        viewHolder.iv_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostManage.shareInstance().copyAction(mContext,item.getOrderNo());
            }
        });
        viewHolder.iv_file1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second copy icon copies the pickup code rather than the order number.
                PostManage.shareInstance().copyAction(mContext,item.getBooksNo());
            }
        });
        // Opens the search screen with the recipient's mobile passed as the "searchStr" extra.
        viewHolder.tvReceiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext, ParcelSearchActivity.class);
                it.putExtra("searchStr",item.getMobile());
                mContext.startActivity(it);
            }
        });
        viewHolder.tv_delivery_takecode.setText("取件码: "+item.getBooksNo());
        // Only a dj value of exactly 1 shows this view; anything else hides it.
        viewHolder.iv_dj.setVisibility(item.getDj() == 1?View.VISIBLE:View.GONE);
        PostManage.shareInstance().setParceTag(viewHolder.tag_view, item.getTagInfo());
        PostManage.shareInstance().setParceImgTag(viewHolder.icon_view, item.getWdtz());
        viewHolder.re_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped on the item and the button updated directly, without a
                // rebind, and then the fragment recomputes its select-all state.
                item.setSelect(!item.isSelect());
                viewHolder.re_check.setChecked(item.isSelect());
                fangment.changeAllCheck();

            }
        });
        // Visibility and checked state are set on every bind because recycled holders keep the
        // state of the previous item.
        viewHolder.re_check.setVisibility(shouCheck?View.VISIBLE:View.GONE);
        viewHolder.re_check.setChecked(item.isSelect());
    }

    private void onCallPhone(String phone){
        // The cast requires the adapter's context to be an Activity.
        IntentUtils.callPhoneDIAL((Activity) mContext,phone);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so every view is present before
     * onBind runs.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_express_mark)
        ImageView ivExpressMark;
        @BindView(R.id.tv_express_info)
        TextView tvExpressInfo;
        @BindView(R.id.tv_express_status)
        TextView tvExpressStatus;
        @BindView(R.id.tv_receiver)
        TextView tvReceiver;
        @BindView(R.id.tv_delivery_time)
        TextView tvDeliveryTime;
        @BindView(R.id.fl_call_phone)
        FrameLayout flCallPhone;
        @BindView(R.id.tv_delivery_takecode)
        TextView tv_delivery_takecode;
        @BindView(R.id.iv_file)
        ImageView iv_file;
        @BindView(R.id.iv_file1)
        ImageView iv_file1;
        @BindView(R.id.tag_view)
        LinearLayout tag_view;
        @BindView(R.id.iv_dj)
        TextView iv_dj;
        @BindView(R.id.icon_view)
        LinearLayout icon_view;
        @BindView(R.id.re_check)
        RadioButton re_check;

        public ViewHolder(View itemView, OnRecyclerItemClickListener mItemClickListener) {
            super(itemView, mItemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
