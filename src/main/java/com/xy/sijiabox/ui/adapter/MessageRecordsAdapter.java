/*
 * Shows SMS send records in a RecyclerView. onViewHolder inflates a row and onBind fills it from a
 * MessageBean: time, colored message body, a length and billing line, and a status. getMsgContent
 * rebuilds the message text from fixed fragments and the bean's fields. It then colors each
 * variable field by computing its offsets from the lengths of the pieces before it.
 */
package com.xy.sijiabox.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.parce.MessageBean;
import com.xy.sijiabox.bean.parce.MessageContentBean;

public class MessageRecordsAdapter extends BaseRecyclerAdapter<MessageBean, MessageRecordsAdapter.ViewHolder> {

    /**
     * TEXT1 through TEXT6 are joined with the bean values in getMsgContent. Their lengths drive
     * every span offset, so editing one of them moves all later highlighted ranges.
     */
    private final static String TEXT1 = "【私家驿站】您的 ";
    private final static String TEXT2 = " 已到 ";
    private final static String TEXT3 = "，凭 ";
    private final static String TEXT4 = "，询";
    private final static String TEXT5 = " 取件 ";
    private final static String TEXT6 = "，取件时间 ";

    /**
     * COLOR_NORAML is the base color of the whole message; COLOR_SELECT marks the variable fields.
     */
    private final static int COLOR_NORAML = Color.parseColor("#333333");
    private final static int COLOR_SELECT = Color.parseColor("#003C8D");

    public MessageRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener listener) {
        View view = inflater.inflate(R.layout.item_msg_records, parent, false);
        // The holder gets the adapter's mItemClickListener field, not the listener argument.
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, MessageBean data) {
        //时间点
        holder.tvNoticeTime.setText(data.getCreateTime());
        holder.tvNoticeContent.setText(getMsgContent(data.getSmsMessage()));
        // Fills two integers, getZnu() then getSnu(), into the line shown under the message.
        holder.tvNoticeInstructions.setText(String.format("%d 字，计费 %d 条", data.getZnu(), data.getSnu()));

        String status = data.getStatusSrc();

        // Status code 2 replaces the server-supplied status text with a failure message that ends
        // with getReturnmsg().
        if (data.getStatus() == 2) {
            status = "发送失败，失败原因:" + data.getReturnmsg();
        }

        holder.tvNoticeStatue.setText(status);

    }

    private static SpannableString getMsgContent(MessageContentBean bean) {

        // The order of pieces is TEXT1, order number, TEXT2, address, TEXT3, code, TEXT5, TEXT6,
        // time, TEXT4, phone. Each span start below is the sum of the lengths of everything before
        // its field in this order. A null field is concatenated as "null", but the later length()
        // call on it throws NullPointerException.
        String okText = TEXT1 + bean.getOrderNo() + TEXT2 + bean.getAddress() + TEXT3 + bean.getCode() + TEXT5 + TEXT6 + bean.getTt() + TEXT4 + bean.getContractPhone();

        SpannableString span = new SpannableString(okText);
        // The base color spans the whole text. The five spans below recolor their own ranges on
        // top of it.
        span.setSpan(new ForegroundColorSpan(COLOR_NORAML), 0, okText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        int TEXT1_length = TEXT1.length();
        int orderNoLength = bean.getOrderNo().length();
        // TEXT1 is 9 characters long, so a 3-character order number is colored from 9 to 12.
        span.setSpan(new ForegroundColorSpan(COLOR_SELECT), TEXT1_length, TEXT1_length + orderNoLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //收件地址
        int TEXT2_length = TEXT2.length();
        int addressLength = bean.getAddress().length();
        // Continuing the example, TEXT2 adds 4 characters, so the address starts at offset 16.
        span.setSpan(new ForegroundColorSpan(COLOR_SELECT), TEXT1_length + orderNoLength + TEXT2_length, TEXT1_length + orderNoLength + TEXT2_length + addressLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 取件码
        int TEXT3_length = TEXT3.length();
        int codeLength = bean.getCode().length();
        span.setSpan(new ForegroundColorSpan(COLOR_SELECT), TEXT1_length + orderNoLength + TEXT2_length + addressLength + TEXT3_length, TEXT1_length + orderNoLength + TEXT2_length + addressLength + TEXT3_length + codeLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //取件时间
        int TEXT5_length = TEXT5.length() + TEXT6.length();
        int ttLength = bean.getTt().length();
        // TEXT5 and TEXT6 both sit between the code and the time, so their lengths are summed into
        // one TEXT5_length gap before the time field.
        span.setSpan(new ForegroundColorSpan(COLOR_SELECT), TEXT1_length + orderNoLength + TEXT2_length + addressLength + TEXT3_length + codeLength + TEXT5_length, TEXT1_length + orderNoLength + TEXT2_length + addressLength + TEXT3_length + codeLength + TEXT5_length + ttLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //联系电话
        int TEXT4_length = TEXT4.length();
        int contractPhoneLength = bean.getContractPhone().length();
        // The phone comes last in the text, so this span ends exactly at okText.length().
        span.setSpan(new ForegroundColorSpan(COLOR_SELECT), TEXT1_length + orderNoLength + TEXT2_length + addressLength + TEXT3_length + codeLength + TEXT5_length + ttLength + TEXT4_length, TEXT1_length + orderNoLength + TEXT2_length + addressLength + TEXT3_length + codeLength + TEXT5_length + ttLength + TEXT4_length + contractPhoneLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return span;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_notice_time)
        TextView tvNoticeTime;
        @BindView(R.id.tv_notice_content)
        TextView tvNoticeContent;
        @BindView(R.id.tv_notice_instructions)
        TextView tvNoticeInstructions;
        @BindView(R.id.tv_notice_statue)
        TextView tvNoticeStatue;

        public ViewHolder(View itemView, OnRecyclerItemClickListener mItemClickListener) {
            super(itemView, mItemClickListener);
            // Binding here fills the four @BindView fields before onBind reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
