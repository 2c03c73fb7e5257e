/*
 * Carries one scan and SMS record between Android components as a Parcelable. writeToParcel
 * flattens the four strings and then the four ints, and CREATOR rebuilds an instance through the
 * Parcel constructor, which must read them back in exactly that order. The fields are exposed
 * through getters only.
 */
package com.xy.sijiabox.bean.parce;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanSmsBean implements Parcelable {
    private String createTime;
    private String expressName;
    private String mobile;
    private String orderNo;
    private int scanType;
    private int smsMessage;
    private int status;
    private int integer;

    /**
     * Reads the fields in the same order that writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value.
     */
    protected ScanSmsBean(Parcel in) {
        createTime = in.readString();
        expressName = in.readString();
        mobile = in.readString();
        orderNo = in.readString();
        scanType = in.readInt();
        smsMessage = in.readInt();
        status = in.readInt();
        integer = in.readInt();
    }

    /**
     * Android finds this field by name when it unparcels instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ScanSmsBean> CREATOR = new Creator<ScanSmsBean>() {
        @Override
        public ScanSmsBean createFromParcel(Parcel in) {
            return new ScanSmsBean(in);
        }

        @Override
        public ScanSmsBean[] newArray(int size) {
            return new ScanSmsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(expressName);
        dest.writeString(mobile);
        dest.writeString(orderNo);
        dest.writeInt(scanType);
        dest.writeInt(smsMessage);
        dest.writeInt(status);
        dest.writeInt(integer);
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getScanType() {
        return scanType;
    }

    public int getSmsMessage() {
        return smsMessage;
    }

    public int getStatus() {
        return status;
    }

    public int getInteger() {
        return integer;
    }
}
