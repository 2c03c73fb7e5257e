/*
 * Scans for nearby Bluetooth devices and shows them in a pull-to-refresh list so one can be paired
 * as the current printer. initView builds the list and calls check, which gets the default adapter
 * and then calls openBluetooth. That method asks the system to enable Bluetooth if it is off,
 * registers the broadcast receiver once and starts discovery. The receiver adds each newly found
 * named device, clears the loading state when discovery finishes, and restarts discovery when the
 * adapter turns on. When a device reaches the bonded state, the receiver writes its name and
 * address into the shared print model and finishes with result code 2. Item clicks either remove
 * an existing bond or start bonding, and onExit stops the scan and unregisters the receiver.
 */
package com.xy.sijiabox.ui.activity.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tools.adapter.BaseRecyclerAdapter;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.BlueToothBean;
import com.xy.sijiabox.ui.adapter.bluetooth.BlueToothAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class BlueToothActivity extends BaseActivity {
    /**
     * Default Bluetooth adapter, set in check; on a device without Bluetooth it stays null and
     * check never calls openBluetooth.
     */
    private BluetoothAdapter adapter;
    @BindView(R.id.rv_bluetooth)
    LRecyclerView tableView;
    /**
     * Addresses of devices already added to the list; the receiver checks it so that a device
     * reported several times by discovery is listed only once.
     */
    private ArrayList<String> mainList = new ArrayList<>();
    private BlueToothAdapter mDataAdapter;
    /**
     * Set once the receiver is registered, so repeated openBluetooth calls skip registration and
     * onExit unregisters only a receiver that was registered.
     */
    private boolean mReceiverRegistered;

    public static void startActivity(Activity mActivity) {
        // Request code 2; this screen reports back with result code 2 after a bond is made or
        // removed.
        mActivity.startActivityForResult(new Intent(mActivity, BlueToothActivity.class), 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        initTitle("设备列表");
        //初始化适配器
        mDataAdapter = new BlueToothAdapter(mActivity);
        LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        //设置分割线
        DividerDecoration itemDecoration = new DividerDecoration.Builder(mActivity)
                .setHeight(2f)
                .setColorResource(R.color.main_bg).build();
        tableView.addItemDecoration(itemDecoration);
        tableView.setAdapter(recyclerViewAdapter);
        setRecyclerBasicParam(mActivity, tableView);
        // Runs last, after mDataAdapter and the list exist, because discovery results are added
        // straight into mDataAdapter.
        check();
    }

    private void check() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter only the message is shown: no receiver is registered and no scan
        // starts, so the list stays empty.
        if (adapter == null) {
            Toast.makeText(this, "该设备不支持蓝牙", Toast.LENGTH_LONG).show();
        } else {
            //打开蓝牙
            openBluetooth();
        }
    }

    @SuppressLint("MissingPermission")
    private void openBluetooth() {
        // When Bluetooth is off, the system enable prompt is shown instead of the loading
        // indicator. Discovery is still started below, and again once the adapter is on.
        if (!adapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 10);
            // Started without a result callback, so it is the receiver's STATE_CHANGED branch that
            // notices the adapter turning on.
            startActivity(enableBtIntent);
        } else {
            showLoading();
        }
        // Actions the receiver listens for; the filter is rebuilt on every call but only used on
        // the first registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The receiver is registered once; a pull-to-refresh only starts discovery again.
        if (!mReceiverRegistered) {
            registerReceiver(receiver, filter);
            mReceiverRegistered = true;
        }
        adapter.startDiscovery();
    }

    /**
     * Runs on the main thread for each broadcast that matches the filter, so it can update the
     * list views directly.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {//找到设备
                BluetoothDevice devided = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (devided != null) {
                    // A device whose address is already in mainList is skipped, so repeated
                    // ACTION_FOUND broadcasts for the same device add nothing.
                    if (!mainList.contains(devided.getAddress())) {
                        // Devices with a null or empty name are not listed and do not end the
                        // loading state.
                        if (devided.getName() != null && !devided.getName().isEmpty()) {
                            // The first named new device ends the refresh spinner and the loading
                            // dialog, so the user sees the list while discovery goes on.
                            tableView.refreshComplete(1);
                            dismissLoading();
                            // A device is added only when the print model's current brand equals
                            // one of the two brand strings; with any other brand, found devices
                            // are never listed.
                            if (PostManage.shareInstance().getPrintModel().getCurrentBrand().equals("芝珂"))
                                addDevice(devided);
                            else if (PostManage.shareInstance().getPrintModel().getCurrentBrand().equals("汉印"))
                                addDevice(devided);
                        }
                    }
                }

                devided.getBondState();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Discovery has ended, possibly with no device found; this is where the spinner
                // and loading dialog are cleared in that case.
                tableView.refreshComplete(1);
                dismissLoading();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Bluetooth was switched on from the enable prompt: the scan starts now.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                    adapter.startDiscovery();
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {//绑定状态改变的广播
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only the bonded state acts here; BONDING and NONE just fall through to the list
                // refresh below.
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    ToastUtils.showToast("连接成功");
                    // Stores the bonded device as the current printer in the shared print model,
                    // which PrintActivity reads for its printer label.
                    PostManage.shareInstance().printModel.setCurrentName(device.getName());
                    PostManage.shareInstance().printModel.setCurrentAddress(device.getAddress());
                    Intent mIntent = new Intent();
                    // Result code 2 makes PrintActivity.onActivityResult reload the connected
                    // printer name.
                    mActivity.setResult(2, mIntent);
                    mActivity.finish();
                }
            }
            // The list is refreshed on every broadcast received, including scan mode changes that
            // are otherwise ignored.
            mDataAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Records the address in mainList before adding the bean, keeping the receiver's duplicate
     * check in step with the list; the bean holds the device, its name and its address in the uuid
     * field.
     */
    public void addDevice(BluetoothDevice devided) {
        mainList.add(devided.getAddress());
        BlueToothBean message = new BlueToothBean();
        message.devided = devided;
        message.name = devided.getName();
        message.uuid = devided.getAddress();
        mDataAdapter.addItem(message);
        mDataAdapter.notifyDataSetChanged();
    }

    /**
     * Acts on the current bond state: NONE starts pairing through createBond looked up by
     * reflection, BONDED stores the device and closes the screen, and any other value calls
     * removeBond. Pairing finishes asynchronously, and the receiver's bond-state branch then
     * stores the device and sets the result.
     */
    protected void connectDevice(BluetoothDevice device) {
        try {
            if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                createBondMethod.invoke(device);
            } else if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                // pairing in progress, nothing to do
            } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                ToastUtils.showToast("连接成功");
                PostManage.shareInstance().printModel.setCurrentName(device.getName());
                PostManage.shareInstance().printModel.setCurrentAddress(device.getAddress());
                finish();
            } else removeBond(BluetoothDevice.class, device);
        } catch (Exception e) {
            // Reflection and bonding failures are only logged, so the click then has no visible
            // effect.
            e.printStackTrace();
        }
    }

    /**
     * Invokes the removeBond method on btDevice by reflection and returns its Boolean result; a
     * missing method or a failed invoke throws to the caller.
     */
    public static boolean removeBond(Class btClass, BluetoothDevice btDevice)
            throws Exception {
        Method removeBondMethod = btClass.getMethod("removeBond");
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    @Override
    public void initEvents() {
        mDataAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View vv, final int position) {
                // position includes the list header, hence the offset
                BlueToothBean item = mDataAdapter.getItem(position - 1);
                if (item != null) {
                    // A bonded device is unpaired on click and an unbonded one is paired; a device
                    // that is still bonding is ignored.
                    if (item.devided.getBondState() == BluetoothDevice.BOND_BONDED) {
                        try {
                            boolean flag = removeBond(BluetoothDevice.class, item.devided);
                            ToastUtils.showToast(flag ? "取消连接成功" : "取消连接失败");
                            // After a successful unbond, the stored printer is cleared and result
                            // 2 is set, so PrintActivity shows its placeholder text; this screen
                            // stays open.
                            if (flag) {
                                PostManage.shareInstance().printModel.setCurrentName(null);
                                PostManage.shareInstance().printModel.setCurrentAddress(null);
                                Intent mIntent = new Intent();
                                mActivity.setResult(2, mIntent);
                            }
                            // Refreshes that row whether or not the removal succeeded.
                            mDataAdapter.notifyItemChanged(position - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (item.devided.getBondState() == BluetoothDevice.BOND_NONE) {
                        // The pairing outcome arrives later through ACTION_BOND_STATE_CHANGED in
                        // receiver.
                        connectDevice(item.devided);
                    }
                }
            }
        });
        tableView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the enable check and discovery.
                openBluetooth();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_bluetooth;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onExit() {
        // The scan and the receiver end with the screen.
        if (mReceiverRegistered) {
            // The flag is only set inside openBluetooth after adapter has been used, so adapter is
            // non-null here.
            adapter.cancelDiscovery();
            unregisterReceiver(receiver);
        }
    }

}
