/*
 * Read-only view of one site with no setters. id is an Integer, so a missing id stays null rather
 * than 0. Each place level from province to town carries a name field and a code field side by
 * side.
 */
package com.xy.sijiabox.bean.sitemanage;

/**
 * One delivery site of the user, with its place codes (GET dispatcher site list/info).
 */
public class SiteBean {

    /**
     * Boxed, so callers that unbox it to int must check for null first.
     */
    private Integer id;
    private String siteName;
    private String aoiName;
    private String address;
    /**
     * Place levels run province, city, district, town; each name field is followed by its code
     * field.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    private String town;
    private String townCode;

    public Integer getId() {
        return id;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getTown() {
        return town;
    }

    public String getTownCode() {
        return townCode;
    }
}
