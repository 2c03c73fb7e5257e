/*
 * Describes a fieldless JSON-typed access-token request; besides the two interfaces it extends
 * GetGFtTokenServer, and each instance sends only the fixed path.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.xy.sijiabox.net.GetGFtTokenServer;

public class GetFtTokenApi extends GetGFtTokenServer implements IRequestApi, IRequestType {

    @Override
    public String getApi() {

        return "ft/GridInfo/getAccessToken";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
