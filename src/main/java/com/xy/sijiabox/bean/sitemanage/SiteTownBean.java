package com.xy.sijiabox.bean.sitemanage;

/**
 * One town (street) of a district, as picked on the add-site screen.
 */
public class SiteTownBean {

    private String name;
    private String areaCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
