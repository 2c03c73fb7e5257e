/*
 * Describes one entry of a parcel's scan history and travels inside ParcelDetailBean's Parcel as a
 * typed list. Besides accessors, it turns scanType into a title prefix and dataType into a label,
 * and keeps a boolean isShow flag that is parcelled as a byte.
 */
package com.xy.sijiabox.bean.parce;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanBusiBean implements Parcelable {

    public static final Creator<ScanBusiBean> CREATOR = new Creator<ScanBusiBean>() {
        @Override
        public ScanBusiBean createFromParcel(Parcel in) {
            return new ScanBusiBean(in);
        }

        @Override
        public ScanBusiBean[] newArray(int size) {
            return new ScanBusiBean[size];
        }
    };
    private int dataType;
    private String pics;
    private String remarks;
    private String scanPeopleName;
    private String scanPhone;
    private String scanTime;
    private int scanType;
    private boolean isShow;

    /**
     * Reads in the same order writeToParcel writes; isShow comes back true for any nonzero byte.
     */
    protected ScanBusiBean(Parcel in) {
        dataType = in.readInt();
        pics = in.readString();
        remarks = in.readString();
        scanPeopleName = in.readString();
        scanPhone = in.readString();
        scanTime = in.readString();
        scanType = in.readInt();
        isShow = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dataType);
        dest.writeString(pics);
        dest.writeString(remarks);
        dest.writeString(scanPeopleName);
        dest.writeString(scanPhone);
        dest.writeString(scanTime);
        dest.writeInt(scanType);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isShow ? 1 : 0));
    }

    public int getDataType() {
        return dataType;
    }

    public String getPics() {
        return pics;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getScanPeopleName() {
        return scanPeopleName;
    }

    public String getScanPhone() {
        return scanPhone;
    }

    public String getScanTime() {
        return scanTime;
    }

    public int getScanType() {
        return scanType;
    }

    /**
     * Covers scanType 1, 2, 4, 5, 6 and 11. Any other code, including 3, yields a single space
     * rather than an empty string.
     */
    public String getTitle() {
        switch (scanType) {
            case 1:
                return "入库：";
            case 2:
                return "签收：";
            case 4:
                return "滞留：";
            case 5:
                return "退件出库：";
            case 6:
                return "问题件：";
            case 11:
                return "外派中：";
        }
        return " ";
    }

    /**
     * Labels dataType codes 201 to 203 and 601 to 607 from one switch. Any other code, such as 204
     * or 608, returns an empty string, so callers can show the result without a null check.
     */
    public String getSignType() {
        switch (dataType) {
            case 201:
                return "本人签收";
            case 202:
                return "拍照签收";
            case 203:
                return "合并签收";

            case 601:
                return "其它原因";
            case 602:
                return "投错柜子/输入信息有误";
            case 603:
                return "拒收件/长时间滞留件";
            case 604:
                return "收件人要求送货上门";
            case 605:
                return "包装破损";
            case 606:
                return "发错件";
            case 607:
                return "地址错误";

        }
        return "";
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

}
