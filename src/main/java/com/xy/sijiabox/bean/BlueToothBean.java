package com.xy.sijiabox.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A Bluetooth device found by the printer scan: the device itself, its name and its address (uuid).
 */
public class BlueToothBean {

    public BluetoothDevice devided;
    public String name;
    public String uuid;

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }
}
