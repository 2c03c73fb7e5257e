/*
 * Holds one parcel row from a search, and several getters derive display values lazily and cache
 * them in the fields they read. Scan type becomes a label through a default code-to-label map. The
 * express code yields an image URL and a name looked up in PostManage's shared delivery map. The
 * stored-in date becomes a day-count label. Because results are cached, changing a source field
 * after the first get does not change the derived value unless the cached field is reset through
 * its setter.
 */
package com.xy.sijiabox.bean.parce;

import android.text.TextUtils;

import com.xy.sijiabox.util.PostManage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ParceSearchBean {

    String expressName;
    String mobile;
    String orderNo;
    Integer scanType;
    Map<Integer, String> scanTypeInfo;
    String scanTypeStr;
    Integer wdtz;
    Integer dj;
    String rkFormDate;
    String rkDate;
    String expressImage;
    String expressCode;
    String booksNo;
    private String id;
    Integer df, ds;
    Integer dataType;
    Map<String, Integer> tagInfo;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The counters start at zero so their getters and the tag map never hold null for them;
     * dataType is left null.
     */
    public ParceSearchBean() {
        this.dj = 0;
        this.wdtz = 0;
        this.df = 0;
        this.ds = 0;
    }

    /**
     * rkDate must match this pattern for getRkFormDate to count days; a string that does not match
     * yields an empty label.
     */
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    public void setDj(Integer dj) {
        this.dj = dj;
    }

    public Integer getDj() {
        return dj;
    }

    public void setWdtz(Integer wdtz) {
        this.wdtz = wdtz;
    }

    public Integer getWdtz() {
        return wdtz;
    }


    public void setScanTypeInfo(Map<Integer, String> scanTypeInfo) {
        this.scanTypeInfo = scanTypeInfo;
    }

    public void setScanTypeStr(String scanTypeStr) {
        this.scanTypeStr = scanTypeStr;
    }

    public void setScanType(Integer scanType) {
        this.scanType = scanType;
    }

    public void setRkFormDate(String rkFormDate) {
        this.rkFormDate = rkFormDate;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRkDate(String rkDate) {
        this.rkDate = rkDate;
    }

    public void setExpressImage(String expressImage) {
        this.expressImage = expressImage;
    }

    public Integer getScanType() {
        return scanType;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getBooksNo() {
        return booksNo;
    }

    public void setBooksNo(String booksNo) {
        this.booksNo = booksNo;
    }

    /**
     * The default four-entry map is built only when none was set, so a map passed to
     * setScanTypeInfo replaces these entries entirely.
     */
    public Map<Integer, String> getScanTypeInfo() {
        if (scanTypeInfo == null) {
            scanTypeInfo = new HashMap<>();
            scanTypeInfo.put(1, "待签收");
            scanTypeInfo.put(2, "已签收");
            scanTypeInfo.put(6, "问题件");
            scanTypeInfo.put(5, "已退件");
        }
        return scanTypeInfo;
    }

    /**
     * If scanType is null or not a key of the map, the lookup returns null, so nothing is cached
     * and the lookup repeats on every call.
     */
    public String getScanTypeStr() {
        if (scanTypeStr == null) {
            scanTypeStr = getScanTypeInfo().get(getScanType());
        }
        return scanTypeStr;
    }

    public String getExpressImage() {
        if (expressImage == null) {
            expressImage = "http://images.example/" + getExpressCode();
        }
        return expressImage;
    }

    /**
     * A code missing from the shared delivery map is cached as an empty string, so the lookup runs
     * at most once per object.
     */
    public String getExpressName() {
        if (expressName == null) {
            expressName = PostManage.shareInstance().getExpressDeliveryInfo().get(expressCode);
            if (expressName == null) {
                expressName = "";
            }
        }
        return expressName;
    }

    public String getMobile() {
        return mobile;

    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRkDate() {
        return rkDate;
    }

    /**
     * Counts whole days between the stored-in date and today from day-of-year values, adding the
     * length of each year in between to today's day number. For example, stored day 364 of a
     * 365-day year and today day 2 of the next year give 2 + 365 - 364 = 3 days. A zero or
     * negative count, such as the same day or a future date, gives the today label.
     */
    public String getRkFormDate() {
        if (TextUtils.isEmpty(rkDate)) {
            return "";
        }
        Calendar ca = Calendar.getInstance();
        int num = 0;
        try {
            ca.setTime(SDF.parse(rkDate));
            int num1 = ca.get(Calendar.DAY_OF_YEAR);
            int storedYear = ca.get(Calendar.YEAR);
            ca.setTime(new Date());
            int num2 = ca.get(Calendar.DAY_OF_YEAR);
            // count the days of every full year passed since the stored date
            int year = ca.get(Calendar.YEAR);
            while (year > storedYear) {
                year--;
                ca.set(Calendar.YEAR, year);
                num2 += ca.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            num = num2 - num1;
            if (num <= 0) {
                return "今日入库";
            } else {
                return "已入库" + num + "天";
            }
        } catch (ParseException e) {
            return "";
        }
    }

    public String getId() {
        return id;
    }

    public void setTagInfo(Map<String, Integer> tagInfo) {
        this.tagInfo = tagInfo;
    }

    /**
     * Built once from the current df, ds and dataType; later setDf, setDs or setDataType calls are
     * not reflected unless setTagInfo replaces the map.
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

    public Integer getDf() {
        return df;
    }

    public Integer getDs() {
        return ds;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public void setDf(Integer df) {
        this.df = df;
    }

    public void setDs(Integer ds) {
        this.ds = ds;
    }

}
