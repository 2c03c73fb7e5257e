package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Deletes one blacklist customer of a grid. The id is joined into the path and also sent as ?id=.
 */
public class DelBlackApi implements IRequestApi, IRequestType {

    private String id;

    public DelBlackApi(String id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        return "agentPoint/customer/delete/" + id;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }
}
