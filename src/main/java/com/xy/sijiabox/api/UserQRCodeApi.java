/*
 * Describes a JSON request to sys/user/getUserQrCode keyed only by the user system id, which the
 * chained setter stores as the single body field.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserQRCodeApi implements IRequestApi, IRequestType {
    private String userSystemId;

    public UserQRCodeApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/user/getUserQrCode";
    }

    public static final class Bean {
    }
}
