/*
 * Serializable record of one express entry: name, code, number, phones, index, take code, scan
 * time, selection and star flags, plus int tags. Two getters fill fields lazily on first read:
 * getImage builds a URL from the code, and getTagInfo builds a map from df, ds and dataType. Both
 * keep what they build, so setter calls made afterwards to code, df, ds or dataType do not change
 * an image or map already produced.
 */
package com.xy.sijiabox.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ExpressBean implements Serializable {


    private String name;
    private String number;
    private String phone;
    private int index;
    private String code;
    private int iconId;
    /**
     * Starts as an empty string, not null, so it can be compared or shown without a null check
     * until a caller sets null.
     */
    private String takeCode = "";
    private String scanTime;
    private boolean select;
    private int df = 0;
    private int ds = 0;
    private int pl = 0;
    /**
     * Boxed, so setDataType(null) is allowed; a map built by getTagInfo afterwards would then hold
     * null under dataType.
     */
    private Integer dataType = 0;

    private String pdphone;

    public String getPdphone() {
        return pdphone;
    }

    public void setPdphone(String pdphone) {
        this.pdphone = pdphone;
    }

    private boolean isStar;

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setTagInfo(Map<String, Integer> tagInfo) {
        this.tagInfo = tagInfo;
    }

    /**
     * Built only when the field is null. For example, df 2, ds 0 and dataType 1 give {df=2, ds=0,
     * dataType=1}. The same map object is then returned on every call, so edits a caller makes to
     * it persist.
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

    /**
     * Null until it is set or first read through getTagInfo; setTagInfo(null) makes the next read
     * rebuild it from the current values.
     */
    private Map<String, Integer> tagInfo;

    public int getPl() {
        return pl;
    }

    public void setPl(int pl) {
        this.pl = pl;
    }

    public void setDs(int ds) {
        this.ds = ds;
    }

    public void setDf(int df) {
        this.df = df;
    }

    public int getDf() {
        return df;
    }

    public int getDs() {
        return ds;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getName() {
        return name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        // Fills the field only while it is null, appending getCode() to a fixed prefix; if the
        // code is still null at that moment, the text null is appended and kept.
        if (image == null) {
            this.image = "http://images.example/" + getCode();
        }
        return image;
    }

    private String image;

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTakeCode() {
        return takeCode;
    }

    public void setTakeCode(String takeCode) {
        this.takeCode = takeCode;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setStar(boolean star) {
        isStar = star;
    }
}
