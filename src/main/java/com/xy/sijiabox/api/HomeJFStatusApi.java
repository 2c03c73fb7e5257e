/*
 * Describes a JSON-body request to sys/user/validateScore for one user, identified by the system
 * id given to the chainable setter.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HomeJFStatusApi implements IRequestApi, IRequestType {

    private String userSystemId;

    public HomeJFStatusApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/validateScore";
    }

    public final static class Bean {

    }
}
