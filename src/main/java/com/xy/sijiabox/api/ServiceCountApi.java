/*
 * Describes a request to sys/user/getServiceCount that sends a single service station id as a JSON
 * body, set through a chained setter.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ServiceCountApi implements IRequestApi, IRequestType {

    public static  final class Bean{

    }
    @Override
    public String getApi() {
        return "sys/user/getServiceCount";
    }

    private String aoiId; //服务站id


    /**
     * An aoiId left unset stays null.
     */
    public ServiceCountApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
