/*
 * Lists Bluetooth devices in a RecyclerView, one row per BlueToothBean. onViewHolder inflates the
 * row. onBind writes the device name and UUID to the first text view. It writes a pairing-state
 * label, read from the BluetoothDevice the bean holds, to the second. Row clicks reach the base
 * adapter's listener, which is handed to each holder.
 */
package com.xy.sijiabox.ui.adapter.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.BlueToothBean;
import com.xy.sijiabox.util.listener.ItemClickListener;

public class BlueToothAdapter extends BaseRecyclerAdapter<BlueToothBean, BlueToothAdapter.ViewHolder> {

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BlueToothAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener
            listener) {
        View view = inflater.inflate(R.layout.item_bluetooth, parent, false);
        return new ViewHolder(view,mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, BlueToothBean devided) {

        // Name and UUID share one view, joined by a single space. For example, name "Printer" and
        // uuid "0001" show as "Printer 0001".
        holder.blueName.setText(devided.getName()+" "+devided.getUuid());
        String blueState = "";

        // Bonding shows "connecting" and bonded shows "connected". Not bonded, or any other state,
        // leaves the label empty, which also clears text left over from a reused row.
        switch (devided.devided.getBondState()) {

            case BluetoothDevice.BOND_BONDING:// 正在配对
                blueState= "正在连接";
                break;
            case BluetoothDevice.BOND_BONDED:// 配对结束
              blueState = "已连接";
                break;


            case BluetoothDevice.BOND_NONE:// 取消配对/未配对
            default:
                break;
        }
        holder.blueUuid.setText(blueState);
    }

    /**
     * Returns the base adapter's item for this position without change.
     */
    @Override
    public BlueToothBean getItem(int position) {
        return super.getItem(position);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.blue_name)
        TextView blueName;
        @BindView(R.id.blue_uuid)
        TextView blueUuid;

        public ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }


    }
}
