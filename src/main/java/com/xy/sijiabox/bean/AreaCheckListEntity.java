package com.xy.sijiabox.bean;

/**
 * A grid area of the user with the role the user holds in it.
 */
public class AreaCheckListEntity {

    private String role;
    private String province;
    private String city;
    private String aoiName;

    public String getRole() {
        return role;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAoiName() {
        return aoiName;
    }
}
