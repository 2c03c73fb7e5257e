/*
 * Describes a real-name signing request to sys/realNameAuth/signAgreement. Its JSON body holds the
 * user id, phone, name, ID card number and the URLs of two ID card images, one for each side. Each
 * value is set through a chained setter.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SignAuthApi implements IRequestApi, IRequestType {
    public static final class Bean {
    }

    @Override
    public String getApi() {
        return "sys/realNameAuth/signAgreement";
    }


    private String userSystemId; //用户id
    private String phone; //电话号码
    private String idCard;  //身份证号码
    private String idCardBackUrl; //证件反面
    private String idCardHeadUrl; //证件带头像
    private String name;//姓名


    public SignAuthApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    /**
     * The setter is named setMobile but writes the phone field, so the value travels under phone.
     */
    public SignAuthApi setMobile(String phone) {
        this.phone = phone;
        return this;
    }

    public SignAuthApi setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    /**
     * The image URLs are plain strings; this class neither uploads nor checks them.
     */
    public SignAuthApi setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
        return this;
    }

    public SignAuthApi setIdCardHeadUrl(String idCardHeadUrl) {
        this.idCardHeadUrl = idCardHeadUrl;
        return this;
    }

    public SignAuthApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
