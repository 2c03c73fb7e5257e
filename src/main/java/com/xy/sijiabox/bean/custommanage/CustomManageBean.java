/*
 * Holds one customer entry: name, phone, address with province, city and district names and codes,
 * a comment, an agent id, a star marker and a delivery type. The delivery type is turned into
 * display text through a code-to-label map that is built on first use. The label is then cached in
 * sendTypeStr, so the type must be set before getSendTypeStr is first read.
 */
package com.xy.sijiabox.bean.custommanage;

import java.util.HashMap;
import java.util.Map;

public class CustomManageBean {
    private String address;
    private Integer agentId;
    private String city;
    private String cityCode;
    private String comment;

    private String district;

    private String districtCode;

    private Integer id;


    private String name;

    private String phone;

    private String province;
    private String provinceCode;

    /**
     * Starts at 0, so an entry whose type was never set resolves to the label stored under key 0.
     */
    private Integer sendType=0;
    private Map<Integer,String> sendTypeInfo;
    private String sendTypeStr;
    private Integer isStar;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public void setSendTypeInfo(Map<Integer, String> sendTypeInfo) {
        this.sendTypeInfo = sendTypeInfo;
    }

    public void setSendTypeStr(String sendTypeStr) {
        this.sendTypeStr = sendTypeStr;
    }

    public void setIsStar(Integer isStar) {
        this.isStar = isStar;
    }

    public Integer getSendType() {
        return sendType;
    }

    //0-无 1-送货上门 2-驿站自提 3-快递柜自提,

    public Map<Integer, String> getSendTypeInfo() {
        // The map is built only on the first call and then reused. A map passed to
        // setSendTypeInfo, or one already present, is returned as is, without the four default
        // labels.
        if (sendTypeInfo==null){
            sendTypeInfo=new HashMap<>();
            sendTypeInfo.put(0, "");
            sendTypeInfo.put(1, "送货上门");
            sendTypeInfo.put(2, "驿站自提");
            sendTypeInfo.put(3, "快递柜自提");
        }
        return sendTypeInfo;
    }

    public String getSendTypeStr() {
        // The label is looked up once and cached. For example, sendType 2 gives the label at key 2
        // on the first call, and a later setSendType(3) does not change it unless
        // setSendTypeStr(null) clears the cache. A null type or one outside 0 to 3 gives null from
        // the HashMap, so nothing is cached and the lookup repeats on every call.
        if (sendTypeStr==null){
            sendTypeStr=getSendTypeInfo().get(getSendType());
        }
        return sendTypeStr;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public Integer getAgentId() {
        return agentId;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getComment() {
        return comment;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * Returns the boxed Integer, which is null when never set.
     */
    public Integer isStar() {
        return isStar;
    }
}
