/*
 * Lists failed SMS sends, one row per SmsSendData.SmsSendList, with phone, time, waybill code and
 * the message text and failure reason. Two modes control the selector view. TYPE_ALL hides it, and
 * TYPE_SELECT shows it and lets the user toggle rows. Toggling flips the bean's select flag and
 * tells the hosting SendFailDetailActivity through changeAllCheck. It also adds or removes the
 * row's order number in dataList, which callers read through getSelectList.
 */
package com.xy.sijiabox.ui.adapter.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.SmsSendData;
import com.xy.sijiabox.ui.activity.wallet.SendFailDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FailDetailsAdapter extends BaseRecyclerAdapter<SmsSendData.SmsSendList, FailDetailsAdapter.ViewHolder> {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_SELECT = 1;
    /**
     * Holds TYPE_ALL or TYPE_SELECT. Any other value leaves the selector's visibility and click
     * listener as they were.
     */
    private int typeModel = 0;
    /**
     * Holds the order numbers of toggled-on rows in the order they were selected.
     */
    private List<String> dataList = new ArrayList<>();

    public FailDetailsAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the same list the click handler edits, so it reflects later toggles.
     */
    public List<String> getSelectList() {
        return dataList;
    }

    /**
     * Empties only the order-number list. The select flags on the beans stay as they are.
     */
    public void clearSelectList() {
        dataList.clear();
    }

    /**
     * Nothing is redrawn here. The new mode takes effect as each row is bound again.
     */
    public void setModel(int model) {
        typeModel = model;
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        View view = inflater.inflate(R.layout.item_text_fail_detail, parent, false);
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, SmsSendData.SmsSendList bean) {
        if (bean == null) {
            return;
        }
        holder.phoneTv.setText("手机号：" + bean.getMobile());
        holder.dateTv.setText(bean.getCreateTime());
        holder.billCodeTv.setText("运单条码：" + bean.getOrderNo());
        SmsSendData.SmsMessage message = bean.getSmsMessage();
        if (null != message) {
            // The failure reason comes from the bean, not the message. Null becomes empty so the
            // text does not end in "null".
            String status = bean.getReturnmsg();
            if (status == null) {
                status = "";
            }
            holder.contentTv.setText("【私家驿站】" + "您的 " + message.getOrderNo()
                    + " 已到 " + message.getAddress() + "，凭 " + message.getCode() + " 取件 , 取件时间 " + message.getTt()
                    + " , 询 " + message.getContractPhone() + "\n\n状态：失败," + status);
        } else {
            holder.contentTv.setText("");
        }
        if (typeModel == TYPE_ALL) {
            holder.selectTv.setVisibility(View.GONE);
        } else if (typeModel == TYPE_SELECT) {
            holder.selectTv.setVisibility(View.VISIBLE);

            holder.selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean's flag is the source of truth. The selector's state and the list
                    // membership are both derived from it after the flip.
                    bean.setSelect(!bean.isSelect());
                    ((SendFailDetailActivity) mContext).changeAllCheck(bean.isSelect());
                    holder.selectTv.setSelected(bean.isSelect());
                    if (bean.isSelect()) {
                        dataList.add(bean.getOrderNo());
                    } else {
                        // Removes the first equal order number. If two rows share a number, one
                        // entry stays while the other row is still selected.
                        dataList.remove(bean.getOrderNo());
                    }

                }
            });
        }

        // Runs in every mode so that a recycled row shows the selection of the bean now bound to
        // it.
        holder.selectTv.setSelected(bean.isSelect());

    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_fail_select_tv)
        TextView selectTv;
        @BindView(R.id.item_fail_phone_tv)
        TextView phoneTv;
        @BindView(R.id.item_fail_date)
        TextView dateTv;
        @BindView(R.id.item_fail_bill_tv)
        TextView billCodeTv;
        @BindView(R.id.item_fail_content)
        TextView contentTv;

        public ViewHolder(View view, OnRecyclerItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
