package com.xy.sijiabox.bean;

/**
 * One station shown on the banner of the grid overview (GET agentPoint/xgListPage): image, name, phone, address.
 * A data class despite its name.
 */
public class BroBottomStationAdapter {

    private String imgUrl;
    private String pointName;
    private String contractPhone;
    private String address;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPointName() {
        return pointName;
    }

    public String getContractPhone() {
        return contractPhone;
    }

    public String getAddress() {
        return address;
    }
}
