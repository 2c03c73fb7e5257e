package com.xy.sijiabox.bean.parce;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One change made to a parcel's data (which field, old and new value, who and when), as listed in a
 * parcel's detail. Parcelable because ParcelDetailBean carries a list of them. show is the row's
 * expanded state on screen and is not part of the server's answer.
 */
public class OrderUpdateLogBean implements Parcelable {
    private String updateName;
    private String updateOld;
    private String updateNew;
    private String createTime;
    private String createUser;
    private boolean show;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected OrderUpdateLogBean(Parcel in) {
        updateName = in.readString();
        updateOld = in.readString();
        updateNew = in.readString();
        createTime = in.readString();
        createUser = in.readString();
        show = in.readByte() != 0;
    }

    public static final Creator<OrderUpdateLogBean> CREATOR = new Creator<OrderUpdateLogBean>() {
        @Override
        public OrderUpdateLogBean createFromParcel(Parcel in) {
            return new OrderUpdateLogBean(in);
        }

        @Override
        public OrderUpdateLogBean[] newArray(int size) {
            return new OrderUpdateLogBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(updateName);
        dest.writeString(updateOld);
        dest.writeString(updateNew);
        dest.writeString(createTime);
        dest.writeString(createUser);
        dest.writeByte((byte) (show ? 1 : 0));
    }

    public String getUpdateName() {
        return updateName;
    }

    public String getUpdateOld() {
        return updateOld;
    }

    public String getUpdateNew() {
        return updateNew;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
