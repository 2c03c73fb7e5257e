/*
 * Describes a JSON request to ft/GridInfo/validateGrid that sends a grid's aoiId and aoiName, the
 * province and city names and codes, coordinates and an isAndroid flag. Every field is a String
 * filled by a chained setter that returns this, so callers build the whole request in one
 * expression before passing it to the HTTP library.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 验证网格id是否正确
 */
public class YZGridApi implements IRequestApi, IRequestType {

    private String aoiId;
    private String province;
    private String provinceCode;

    private String city;
    private String cityCode;

    /**
     * The coordinates are Strings, so their precision and format are whatever the caller passes,
     * and no parsing happens here.
     */
    private String lng;
    private String lat;

    private String isAndroid;

    private String aoiName;


    public YZGridApi setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }
    public YZGridApi setProvince(String province) {
        this.province = province;
        return this;
    }
    public YZGridApi setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }
    public YZGridApi setCity(String city) {
        this.city = city;
        return this;
    }
    public YZGridApi setAoiName(String aoiName) {
        this.aoiName = aoiName;
        return this;
    }
    public YZGridApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }
    public YZGridApi setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
        return this;
    }
    public YZGridApi setLat(String lat) {
        this.lat = lat;
        return this;
    }
    public YZGridApi setLng(String lng) {
        this.lng = lng;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "ft/GridInfo/validateGrid";
    }

    public static final class Bean {

    }

}
