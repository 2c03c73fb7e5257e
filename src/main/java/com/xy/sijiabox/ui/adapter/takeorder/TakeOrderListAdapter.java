/*
 * Fills each row of the take-order list with one dispatch batch: batch number, dispatcher, phone,
 * latest take time, money amounts, addresses and order count. The money amounts are stored in
 * hundredths and shown in yuan. A status entry from the take-order map of PostManage's shared
 * instance gives the tag colour and title and the action button colour and label. The order status
 * decides whether the bottom area and the action area are shown. A tap on the action area is
 * passed to the owning fragment. The call area dials the dispatch phone, and the copy icon copies
 * the batch number.
 */
package com.xy.sijiabox.ui.adapter.takeorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lm.quickdrawable.QuickDrawable;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.takeorder.TakeOrderListBean;
import com.xy.sijiabox.ui.fragment.TakeOrderSonFragment;
import com.xy.sijiabox.util.PostManage;

import java.math.BigDecimal;
import java.util.Map;

public class TakeOrderListAdapter extends BaseRecyclerAdapter<TakeOrderListBean, TakeOrderListAdapter.ViewHolder> {

    /**
     * Must be set before any action-area tap, since that tap calls operation on it without a null
     * check.
     */
    public TakeOrderSonFragment fragment;
    public TakeOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int l,OnRecyclerItemClickListener listener) {
        final View view = inflater.inflate(R.layout.item_takeorder_list, parent, false);
        return new ViewHolder(view,mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder itemView, int i, final TakeOrderListBean bean) {

        // Every amount below is divided by 100 to give yuan, e.g. an add price of 250 is shown as
        // "2.5元". Division by 100 always ends, so divide without a scale cannot throw here.
        BigDecimal unit = new BigDecimal("100");//一块
        itemView.takeOrderNoLa.setText("派单批次号:"+bean.getDispatchNo());
        itemView.takeOrderPeopleLa.setText("派单人:"+bean.getSiteName());
        itemView.takeOrderPhoneLa.setText(bean.getDispatchPhone());
        itemView.orderTimeLa.setText(bean.getLatestTakeTime());
        itemView.rewardLa.setText(BigDecimal.valueOf(bean.getAddPrice()).divide(unit)+"元");
        itemView.singleLa.setText(BigDecimal.valueOf(bean.getUnitPrice()).divide(unit)+"元/票");
        itemView.orderPrice.setText(BigDecimal.valueOf(bean.getOrderPrice()).divide(unit)+"元");
        itemView.totalPrice.setText(BigDecimal.valueOf(bean.getSettPrice()).divide(unit)+"元");
        itemView.cityLa.setText(bean.getTakeAddress());
        itemView.addressLa.setText(bean.getDispatchAddress());
        // The order count is shown as a bare number, without the yuan conversion.
        itemView.amountLa.setText(String.valueOf(bean.getOrderTotal()));

        //状态标签
        Map<String, Object> status = (Map<String, Object>) PostManage.shareInstance().getTakeOrderInfo().get(bean.getStatus());
        // The status must have an entry in the map, and "color" and "confirmColor" must be
        // present. A missing entry or key gives a NullPointerException on access or unboxing.
        int color = (int)status.get("color");
        String title = (String)status.get("title");
        int confirmColor = (int)status.get("confirmColor");
        String confirm = (String)status.get("confirm");
        String detailTitle = (String)status.get("detailTitle");
        // 设置兼容样式
        QuickDrawable ground = new QuickDrawable().color(color).corner(10);
        ground.into(itemView.takeOrderStatusLa);
        itemView.takeOrderStatusLa.setText(title);

        //按钮
        QuickDrawable button = new QuickDrawable().color(confirmColor).textColor(Color.WHITE,Color.WHITE).corner(20);
        button.into(itemView.operatebtn);
        itemView.operatebtn.setText(confirm);

        // Cancelled orders hide the whole bottom area, including the call area.
        itemView.bottomView.setVisibility(bean.getStatus() == PostManage.PostTakeOrderCancel?View.GONE:View.VISIBLE);
        //底部
        if(!(bean.getStatus() == PostManage.PostTakeOrderWaitSettlement || bean.getStatus() == PostManage.PostTakeOrderFinish)){
            itemView.lineLeft.setVisibility(View.VISIBLE);
            itemView.operateView.setVisibility(View.VISIBLE);
        }else{
            itemView.lineLeft.setVisibility(View.GONE);
            itemView.operateView.setVisibility(View.GONE);
        }
        // The button only shows the action label. It is not clickable, so taps on it fall through
        // to the action area, which runs the action of the order's status.
        itemView.operatebtn.setClickable(false);
        itemView.operateView.setOnClickListener(v -> fragment.operation(bean));
        // 电话
        itemView.callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context for calls to work.
                PostManage.shareInstance().onCallPhone(bean.getDispatchPhone(), (Activity) mContext);
            }
        });


        itemView.iv_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Copies the dispatch batch number shown in the first line of the row.
                PostManage.shareInstance().copyAction(mContext, bean.getDispatchNo());

            }
        });



    }

    /**
     * Its fields are filled by the ButterKnife binding class, which the constructor runs through
     * ButterKnife.bind.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.takeOrderNoLa)
        TextView takeOrderNoLa;
        @BindView(R.id.takeOrderStatusLa)
        TextView takeOrderStatusLa;
        @BindView(R.id.takeOrderPeopleLa)
        TextView takeOrderPeopleLa;
        @BindView(R.id.takeOrderPhoneLa)
        TextView takeOrderPhoneLa;
        @BindView(R.id.orderTimeLa)
        TextView orderTimeLa;
        @BindView(R.id.rewardLa)
        TextView rewardLa;
        @BindView(R.id.amountLa)
        TextView amountLa;
        @BindView(R.id.singleLa)
        TextView singleLa;
        @BindView(R.id.orderPrice)
        TextView orderPrice;
        @BindView(R.id.addressLa)
        TextView addressLa;
        @BindView(R.id.totalPrice)
        TextView totalPrice;
        @BindView(R.id.cityLa)
        TextView cityLa;
        @BindView(R.id.lineTop)
        View lineTop;
        @BindView(R.id.operateView)
        LinearLayout operateView;
        @BindView(R.id.bottomView)
        LinearLayout bottomView;
        @BindView(R.id.callView)
        LinearLayout callView;
        @BindView(R.id.operatebtn)
        Button operatebtn;
        @BindView(R.id.callbtn)
        TextView callbtn;
        @BindView(R.id.lineLeft)
        View lineLeft;

        @BindView(R.id.iv_file)
        ImageView iv_file;

        public ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }


}
