/*
 * Describes one parcel held for a receiver and lets it move between screens as a Parcelable.
 * writeToParcel flattens the fields in a fixed order. The protected constructor, reached through
 * CREATOR, reads them back in that same order, so the two sequences must stay in step. checked is
 * the only field with a setter.
 */
package com.xy.sijiabox.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One parcel waiting at the station for the same receiver, as a sign scan lists them. Parcelable
 * because MoreParcelInfoBean carries a list of them and the merged-sign screen gets them through its
 * Intent. checked is the row's selection on screen and is not part of the server's answer.
 */
public class ParcelRecordsBean implements Parcelable {
    /**
     * The class declares only the Parcel constructor, so instances built outside unparceling need
     * reflection. No code here assigns these fields anywhere else.
     */
    private String orderNo;
    private String booksNo;
    private String expressCode;
    private String expressName;
    private String expressImage;
    private String mobile;
    private String takeNum;
    private int noticeStatu;
    private String remarks;
    private String scanPeopleId;
    private String scanPeopleName;
    private String scanTime;
    private boolean checked;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ParcelRecordsBean(Parcel in) {
        orderNo = in.readString();
        booksNo = in.readString();
        expressCode = in.readString();
        expressName = in.readString();
        expressImage = in.readString();
        mobile = in.readString();
        takeNum = in.readString();
        noticeStatu = in.readInt();
        remarks = in.readString();
        scanPeopleId = in.readString();
        scanPeopleName = in.readString();
        scanTime = in.readString();
        // checked travels as one byte. Any non-zero byte reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        checked = in.readByte() != 0;
    }

    /**
     * The Android framework looks up CREATOR by name to rebuild instances. Renaming or removing it
     * breaks unparceling, including lists of this type read from an Intent.
     */
    public static final Creator<ParcelRecordsBean> CREATOR = new Creator<ParcelRecordsBean>() {
        @Override
        public ParcelRecordsBean createFromParcel(Parcel in) {
            return new ParcelRecordsBean(in);
        }

        @Override
        public ParcelRecordsBean[] newArray(int size) {
            // Returns an array of nulls, sized for the framework to fill.
            return new ParcelRecordsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the constructor exactly. A new field has to be written and read at
        // the same position in both methods; otherwise every later field is read as the wrong
        // value.
        dest.writeString(orderNo);
        dest.writeString(booksNo);
        dest.writeString(expressCode);
        dest.writeString(expressName);
        dest.writeString(expressImage);
        dest.writeString(mobile);
        dest.writeString(takeNum);
        // noticeStatu goes out as an int between two strings, and its slot pairs with readInt in
        // the constructor.
        dest.writeInt(noticeStatu);
        dest.writeString(remarks);
        dest.writeString(scanPeopleId);
        dest.writeString(scanPeopleName);
        dest.writeString(scanTime);
        // Booleans are written as 1 or 0 in a byte because the value is read back with readByte.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getBooksNo() {
        return booksNo;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressImage() {
        return expressImage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTakeNum() {
        return takeNum;
    }

    public int getNoticeStatu() {
        return noticeStatu;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getScanPeopleId() {
        return scanPeopleId;
    }

    public String getScanPeopleName() {
        return scanPeopleName;
    }

    public String getScanTime() {
        return scanTime;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only setter, so selection is the only state a screen can change on a received copy.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
