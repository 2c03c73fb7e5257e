package com.xy.sijiabox.bean;

/**
 * A service area of the user (province, city, area name and code).
 */
public class AreaEntity {

    private String province;
    private String city;
    private String area_name;
    private String area_code;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getArea_code() {
        return area_code;
    }
}
