/*
 * Filled field by field through setters. Apart from name, no field has a getter, so the codes and
 * names are read out of this object as part of its JSON form rather than one at a time.
 */
package com.xy.sijiabox.bean.sitemanage;

/**
 * The delivery area the user picked (province, city, district), kept as JSON in the preferences.
 */
public class SiteAddressBean {

    private String name;
    /**
     * Each level keeps its code beside its display name; setting one does not update the other.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
