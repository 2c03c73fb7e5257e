/*
 * Parcelable page of records holding paging counters, two boolean flags and a list of
 * ParcelRecordsBean, passed between Android components through a Parcel. writeToParcel writes the
 * fields in a fixed order, and the protected constructor, reached through CREATOR, reads them back
 * in that same order. The only constructor takes a Parcel; after that, fields can be changed
 * through setters.
 */
package com.xy.sijiabox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MoreParcelInfoBean implements Parcelable {

    private int current;
    private boolean hitCount;
    private int pages;
    private boolean searchCount;
    private int size;
    private int total;
    private List<ParcelRecordsBean> records;

    /**
     * The reads must mirror writeToParcel exactly, because a Parcel carries no field names:
     * swapping two readInt calls would silently put pages into current.
     */
    protected MoreParcelInfoBean(Parcel in) {
        current = in.readInt();
        // Booleans travel as one byte, and any non-zero byte reads as true.
        hitCount = in.readByte() != 0;
        pages = in.readInt();
        searchCount = in.readByte() != 0;
        size = in.readInt();
        total = in.readInt();
        // Uses ParcelRecordsBean.CREATOR to rebuild each element; a list written as null comes
        // back as null.
        records = in.createTypedArrayList(ParcelRecordsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(current);
        // true becomes byte 1 and false byte 0, matching the != 0 test on read.
        dest.writeByte((byte) (hitCount ? 1 : 0));
        dest.writeInt(pages);
        dest.writeByte((byte) (searchCount ? 1 : 0));
        dest.writeInt(size);
        dest.writeInt(total);
        dest.writeTypedList(records);
    }
    /**
     * Required by the Parcelable contract; Android looks up this static field to rebuild
     * instances.
     */
    public static final Creator<MoreParcelInfoBean> CREATOR = new Creator<MoreParcelInfoBean>() {
        @Override
        public MoreParcelInfoBean createFromParcel(Parcel in) {
            return new MoreParcelInfoBean(in);
        }

        @Override
        public MoreParcelInfoBean[] newArray(int size) {
            // Returns an array of nulls of the given length, as newArray requires.
            return new MoreParcelInfoBean[size];
        }
    };

    public static Creator<MoreParcelInfoBean> getCREATOR() {
        return CREATOR;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ParcelRecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<ParcelRecordsBean> records) {
        this.records = records;
    }


}
