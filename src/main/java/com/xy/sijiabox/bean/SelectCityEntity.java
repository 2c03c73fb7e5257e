/*
 * Holds a grid's location as text: id and name, province and city with their codes, and
 * coordinates. No code in the class sets the fields.
 */
package com.xy.sijiabox.bean;

/**
 * A grid as the web map hands it over (JSON in the "aoiForm" extra).
 */
public class SelectCityEntity {

    private String aoiId;
    private String aoiName;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    /**
     * lat and lng are text, so parse them, for example with Double.parseDouble, before using them
     * as coordinates. A missing value reads null, and parsing null throws.
     */
    private String lat;
    private String lng;

    public String getAoiId() {
        return aoiId;
    }

    public String getAoiName() {
        return aoiName;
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

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
