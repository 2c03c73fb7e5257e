/*
 * Builds the request that saves a customer entry under a workstation address code, sending name,
 * phone, address and an optional remark as a JSON body to the agent-point customer save path.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddBlackApi implements IRequestApi, IRequestType {

    private String boiId;//工作站地址code[必填]
    private String address;//地址[必填]
    private String phone;//手机号[必填]
    private String name;//姓名[必填]
    private String comment;//备注[选填]

    /**
     * Each setter stores its value unchecked and returns this, so required fields are not enforced
     * here; the caller must set them before sending.
     */
    public AddBlackApi setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public AddBlackApi setName(String name) {
        this.name = name;
        return this;
    }

    public AddBlackApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public AddBlackApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public AddBlackApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "agentPoint/customer/save";
    }

    public static final class Bean {

    }
}
