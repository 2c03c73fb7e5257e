/*
 * Carries the fields of a parcel edit: an id, a mobile number, remarks, and picture URLs to add
 * and to delete. It can be built empty and filled by setters, built in one call with all five
 * values, or rebuilt from a Parcel. writeToParcel writes the five strings in declaration order,
 * and the Parcel constructor reads them back in the same order, so adding a field means changing
 * both.
 */
package com.xy.sijiabox.bean.parce;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUpdate implements Parcelable {

    private String delpicsUrl;
    private String id;
    private String mobile;
    private String picsUrl;
    private String remarks;

    /**
     * Reads the strings in the exact order writeToParcel wrote them; any mismatch would swap
     * values between fields.
     */
    protected ParcelUpdate(Parcel in) {
        delpicsUrl = in.readString();
        id = in.readString();
        mobile = in.readString();
        picsUrl = in.readString();
        remarks = in.readString();
    }

    /**
     * Android calls this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ParcelUpdate> CREATOR = new Creator<ParcelUpdate>() {
        @Override
        public ParcelUpdate createFromParcel(Parcel in) {
            return new ParcelUpdate(in);
        }

        @Override
        public ParcelUpdate[] newArray(int size) {
            return new ParcelUpdate[size];
        }
    };

    public void setDelpicsUrl(String delPics) {
        this.delpicsUrl = delPics;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPicsUrl(String pics) {
        this.picsUrl = pics;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDelpicsUrl() {
        return delpicsUrl;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPicsUrl() {
        return picsUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public ParcelUpdate(String delpicsUrl, String id, String mobile, String picsUrl, String remarks) {
        this.delpicsUrl = delpicsUrl;
        this.id = id;
        this.mobile = mobile;
        this.picsUrl = picsUrl;
        this.remarks = remarks;
    }

    public ParcelUpdate() {
    }

    /**
     * Returns 0 because no file descriptors are included.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(delpicsUrl);
        dest.writeString(id);
        dest.writeString(mobile);
        dest.writeString(picsUrl);
        dest.writeString(remarks);
    }
}
