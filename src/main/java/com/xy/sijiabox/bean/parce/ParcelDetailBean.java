/*
 * Holds the full detail of one parcel and can be passed between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * ending with three typed lists of scan, SMS and order-update log entries, so both methods must
 * change together. The checked and tagInfo fields are not written. A copy rebuilt from a Parcel
 * therefore starts unchecked and recomputes its tag map from df, ds and dataType. getPicsList and
 * getExpressImage derive display values from the stored fields.
 */
package com.xy.sijiabox.bean.parce;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelDetailBean implements Parcelable {

    /**
     * Required by the Parcelable contract; it delegates to the Parcel constructor and allocates
     * arrays of the requested size.
     */
    public static final Creator<ParcelDetailBean> CREATOR = new Creator<ParcelDetailBean>() {
        @Override
        public ParcelDetailBean createFromParcel(Parcel in) {
            return new ParcelDetailBean(in);
        }

        @Override
        public ParcelDetailBean[] newArray(int size) {
            return new ParcelDetailBean[size];
        }
    };
    private boolean checked;
    public Map<String, Integer> tagInfo;
    /**
     * Both start at zero. writeToParcel unboxes them with writeInt, and getTagInfo copies them
     * into the tag map.
     */
    public Integer df = 0, ds = 0;
    private String booksNo;
    private String expressCode;
    private String expressName;
    private String id;
    private String mobile;
    private String name;
    private String noticeStatu;
    private String orderNo;
    private String pics;
    private int problemType;
    private String remarks;
    private String rkDate;
    private int signFlag;
    private String signTime;
    private String stationPhone;
    private String takeNum;
    private int scanType;
    /**
     * Holds the scan history entries; ScanBusiBean's getTitle and getSignType turn each entry's
     * codes into labels.
     */
    private List<ScanBusiBean> scanBusiLog;
    private List<ScanSmsBean> scanSmsLog;
    private String expressImage;
    private List<OrderUpdateLogBean> orderUpdateLogList;
    private int dataType;
    /**
     * Boxed so it can be absent; it is the only field parcelled with a presence byte ahead of its
     * value.
     */
    private Integer scanDataType;
    private String scanDivIp;
    private String scanPeopleName;
    private String scanTime;

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel.
     * Reading one field out of order shifts every later value and corrupts the object.
     */
    protected ParcelDetailBean(Parcel in) {
        df = in.readInt();
        ds = in.readInt();
        expressImage = in.readString();
        booksNo = in.readString();
        dataType = in.readInt();
        expressCode = in.readString();
        expressName = in.readString();
        id = in.readString();
        mobile = in.readString();
        name = in.readString();
        noticeStatu = in.readString();
        orderNo = in.readString();
        pics = in.readString();
        problemType = in.readInt();
        remarks = in.readString();
        rkDate = in.readString();
        signFlag = in.readInt();
        signTime = in.readString();
        stationPhone = in.readString();
        takeNum = in.readString();
        scanType = in.readInt();
        // A zero marker byte means the value was null when written, so no int follows and the next
        // read is scanDivIp.
        if (in.readByte() == 0) {
            scanDataType = null;
        } else {
            scanDataType = in.readInt();
        }
        scanDivIp = in.readString();
        scanPeopleName = in.readString();
        scanTime = in.readString();
        // The three lists come last, and each is rebuilt with its element type's own creator;
        // their order here must match the writeTypedList order.
        scanBusiLog = in.createTypedArrayList(ScanBusiBean.CREATOR);
        scanSmsLog = in.createTypedArrayList(ScanSmsBean.CREATOR);
        orderUpdateLogList = in.createTypedArrayList(OrderUpdateLogBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the layout that the Parcel constructor reads back.
        dest.writeInt(df);
        dest.writeInt(ds);
        dest.writeString(expressImage);
        dest.writeString(booksNo);
        dest.writeInt(dataType);
        dest.writeString(expressCode);
        dest.writeString(expressName);
        dest.writeString(id);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(noticeStatu);
        dest.writeString(orderNo);
        dest.writeString(pics);
        dest.writeInt(problemType);
        dest.writeString(remarks);
        dest.writeString(rkDate);
        dest.writeInt(signFlag);
        dest.writeString(signTime);
        dest.writeString(stationPhone);
        dest.writeString(takeNum);
        dest.writeInt(scanType);
        // Writes 0 for null, or 1 followed by the int, because writeInt cannot take a null
        // Integer.
        if (scanDataType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(scanDataType);
        }
        dest.writeString(scanDivIp);
        dest.writeString(scanPeopleName);
        dest.writeString(scanTime);
        dest.writeTypedList(scanBusiLog);
        dest.writeTypedList(scanSmsLog);
        dest.writeTypedList(orderUpdateLogList);
    }

    public void setDf(Integer df) {
        this.df = df;
    }

    public void setDs(Integer ds) {
        this.ds = ds;
    }

    public Integer getDs() {
        return ds;
    }

    public Integer getDf() {
        return df;
    }

    public String getBooksNo() {
        return booksNo;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNoticeStatu() {
        return noticeStatu;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPics() {
        return pics;
    }

    /**
     * Splits the comma-separated pics string and returns at most the first four entries, in order.
     * For example, "a,b,c,d,e" gives a, b, c and d, while "a,b" gives both. Null or empty pics
     * returns an empty list, never null. The list is built fresh on each call, so editing it does
     * not change pics.
     */
    public List<String> getPicsList() {
        List<String> picsList = new ArrayList<>();
        if (TextUtils.isEmpty(pics)) {
            return picsList;
        }
        // Upper bound on how many pictures are returned; it shrinks to the split length when fewer
        // exist.
        int l = 4;
        String[] pic = this.pics.split(",");
        if (l >= pic.length) {
            l = pic.length;
        }
        for (int i = 0; i < l; i++) {
            picsList.add(pic[i]);
        }

        return picsList;
    }

    public int getProblemType() {
        return problemType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRkDate() {
        return rkDate;
    }

    public int getSignFlag() {
        return signFlag;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getStationPhone() {
        return stationPhone;
    }

    public String getTakeNum() {
        return takeNum;
    }

    public int getScanType() {
        return scanType;
    }

    public List<ScanBusiBean> getScanBusiLog() {
        return scanBusiLog;
    }

    public List<ScanSmsBean> getScanSmsLog() {
        return scanSmsLog;
    }

    public List<OrderUpdateLogBean> getOrderUpdateLogList() {
        return orderUpdateLogList;
    }

    public void setOrderUpdateLogList(List<OrderUpdateLogBean> orderUpdateLogList) {
        this.orderUpdateLogList = orderUpdateLogList;
    }

    public void setBooksNo(String booksNo) {
        this.booksNo = booksNo;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoticeStatu(String noticeStatu) {
        this.noticeStatu = noticeStatu;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRkDate(String rkDate) {
        this.rkDate = rkDate;
    }

    public void setSignFlag(int signFlag) {
        this.signFlag = signFlag;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setStationPhone(String stationPhone) {
        this.stationPhone = stationPhone;
    }

    public void setTakeNum(String takeNum) {
        this.takeNum = takeNum;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public void setScanBusiLog(List<ScanBusiBean> scanBusiLog) {
        this.scanBusiLog = scanBusiLog;
    }

    public void setScanSmsLog(List<ScanSmsBean> scanSmsLog) {
        this.scanSmsLog = scanSmsLog;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public Integer getScanDataType() {
        return scanDataType;
    }

    public void setScanDataType(Integer scanDataType) {
        this.scanDataType = scanDataType;
    }

    public String getScanDivIp() {
        return scanDivIp;
    }

    public void setScanDivIp(String scanDivIp) {
        this.scanDivIp = scanDivIp;
    }

    public String getScanPeopleName() {
        return scanPeopleName;
    }

    public void setScanPeopleName(String scanPeopleName) {
        this.scanPeopleName = scanPeopleName;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public void setExpressImage(String expressImage) {
        this.expressImage = expressImage;
    }

    /**
     * Without an explicit image, a URL is formed from a fixed prefix plus the express code and
     * then cached. A null code gives a URL ending in the text null.
     */
    public String getExpressImage() {
        if (expressImage == null) {
            expressImage = "http://images.example/" + getExpressCode();
        }
        return expressImage;
    }

    public void setTagInfo(Map<String, Integer> tagInfo) {
        this.tagInfo = tagInfo;
    }

    /**
     * Created once from the current df, ds and dataType and then cached. Later setDf, setDs or
     * setDataType calls do not change it unless setTagInfo(null) clears it first.
     */
    public Map<String, Integer> getTagInfo() {
        if (tagInfo == null) {
            tagInfo = new HashMap<>();
            tagInfo.put("df", getDf());
            tagInfo.put("ds", getDs());
            tagInfo.put("dataType", getDataType());
        }
        return tagInfo;
    }
}
