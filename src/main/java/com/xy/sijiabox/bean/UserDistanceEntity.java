/*
 * Holds one tag entry: a tag code and value, a professional marker, a service site, years of
 * service and a review status. Each sits behind a plain getter and setter with no checks.
 */
package com.xy.sijiabox.bean;

public class UserDistanceEntity {

    //tagId : 2-4G安装, 3-抄表换表, 4-打孔走线, 7-站点推广,9-四家箱派送
    private String tagId;

    //是否专业
    private String isProfessional;

    //服务网点
    private String serviceSite;

    //工作年限
    private String serviceYear;

    //审核状态 0-正常,-1-身份信息待提交,-2-专业资质信息待提交,-3-银行卡信息待提交,
    // 1-中心审核中,2-中心审核驳回,3-云站审核中,4-云站审核驳回,5-已审核完成可加入自由人
    private int status;
    private String tagValue;

    /**
     * tagId, isProfessional and serviceYear are Strings, so codes such as 7 arrive and compare as
     * the text "7", not as numbers.
     */
    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getIsProfessional() {
        return isProfessional;
    }

    public void setIsProfessional(String isProfessional) {
        this.isProfessional = isProfessional;
    }

    public String getServiceSite() {
        return serviceSite;
    }

    public void setServiceSite(String serviceSite) {
        this.serviceSite = serviceSite;
    }

    public String getServiceYear() {
        return serviceYear;
    }

    public void setServiceYear(String serviceYear) {
        this.serviceYear = serviceYear;
    }

    /**
     * status is an int that defaults to 0, which the listed codes treat as normal, so an object
     * whose status was never set reads as normal.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }
}
