/*
 * Describes a JSON-body identity check request to sys/realNameAuth/idcodeAuth, carrying a user
 * system id, a mobile number, an id card number, a name and two id card image URLs; each setter
 * returns the same instance for chaining.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RealNameAuthApi implements IRequestApi, IRequestType {

    private String userSystemId;
    private String phone;
    private String idCard;
    /**
     * Both are plain URL strings, one for each side of the card.
     */
    private String idCardBackUrl;
    private String idCardHeadUrl;
    private String name;

    public RealNameAuthApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    /**
     * Named setMobile but stores into the phone field; callers must use this setter, since there
     * is no setPhone.
     */
    public RealNameAuthApi setMobile(String phone) {
        this.phone = phone;
        return this;
    }

    public RealNameAuthApi setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public RealNameAuthApi setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
        return this;
    }

    public RealNameAuthApi setIdCardHeadUrl(String idCardHeadUrl) {
        this.idCardHeadUrl = idCardHeadUrl;
        return this;
    }

    public RealNameAuthApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/realNameAuth/idcodeAuth";
    }

    public final static class Bean {

    }
}
