/*
 * Lists the dispatcher scans of an order with load-more support: each row shows the waybill
 * number, a status label and colour chosen from the status code, and delete and edit icons. The
 * icons appear only after setType has been given type "3" with a receive flag other than "1";
 * clicks on them reach the adapter's child-click listener, registered in the constructor.
 */
package com.xy.sijiabox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.GetOrderDetailEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderDetailsAdapter extends BaseQuickAdapter<GetOrderDetailEntity.DispatcherScanInfoListDTO, BaseViewHolder> implements LoadMoreModule {
    /**
     * Both flags start as empty strings so the equals checks in convert work before setType is
     * ever called.
     */
    private String type;
    private String is_receive;

    public OrderDetailsAdapter(List<GetOrderDetailEntity.DispatcherScanInfoListDTO> data) {
        super( R.layout.item_tab2_order_details,data);
        type="";
        is_receive="";
        // Registers the delete and edit icons so taps on them go to the child-click listener
        // instead of the row click.
        addChildClickViewIds(R.id.mIvDelete,R.id.mIvEdit);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, GetOrderDetailEntity.DispatcherScanInfoListDTO item) {
        holder.setText(R.id.mTvLogistic_no,item.getWaybillNo());

        TextView mTvStatus = holder.getView(R.id.mTvStatus);
        // Appending "" turns the status into a string for the switch; a value outside 1 to 4
        // leaves the label's text and background untouched.
        switch (item.getStatus()+""){
            case "1"://配送中
                mTvStatus.setText("配送中");
                mTvStatus.setBackgroundResource(R.drawable.order_details_text_bg);
                break;
            case "2"://已签收
                mTvStatus.setText("已签收");
                mTvStatus.setBackgroundResource(R.drawable.order_details_green_bg);
                break;
            case "3"://已入柜
                mTvStatus.setText("已入柜");
                mTvStatus.setBackgroundResource(R.drawable.order_details_blue_bg);
                break;
            case "4"://问题件
                mTvStatus.setText("问题件");
                mTvStatus.setBackgroundResource(R.drawable.order_details_red_bg);
                break;
        }

        ImageView mIvDelete = holder.getView(R.id.mIvDelete);
        ImageView mIvEdit = holder.getView(R.id.mIvEdit);
        // Example: type "3" with is_receive "0" shows both icons; type "3" with "1", or any other
        // type, hides both.
        if (type.equals("3")) {
            mIvDelete.setVisibility(is_receive.equals("1")?View.GONE:View.VISIBLE);
            mIvEdit.setVisibility(is_receive.equals("1")?View.GONE:View.VISIBLE);
        }else {
            mIvDelete.setVisibility(View.GONE);
            mIvEdit.setVisibility(View.GONE);
        }

    }

    /**
     * Only stores the flags; rows already bound keep their icon visibility until they are bound
     * again.
     */
    public void setType(String type,String is_receive) {
        this.type = type;
        this.is_receive = is_receive;
    }
}
