/*
 * Describes a request to agentPoint/customer/update that sends a customer record as a JSON body:
 * an id, name, phone, address, comment and boiId. All six fields are strings set through chained
 * setters.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpdateBlackApi implements IRequestApi, IRequestType {
    public  static  final class Bean {

    }

    @Override
    public String getApi() {
        return "agentPoint/customer/update";
    }

    /**
     * The boiId is stored as given; this class does not look it up.
     */
    private String boiId;
    private String name;
    private String id;
    private String phone;
    private String address;
    private String comment;
    /**
     * Setters only assign; fields left unset stay null, and no value is checked here.
     */
    public UpdateBlackApi setId(String id) {
        this.id = id;
        return this;
    }

    public UpdateBlackApi setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public UpdateBlackApi setName(String name) {
        this.name = name;
        return this;
    }

    public UpdateBlackApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public UpdateBlackApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public UpdateBlackApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
