/*
 * Describes a request to sys/user/getTagList that declares a JSON body type but holds no
 * parameters of its own.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserDistanceListApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "sys/user/getTagList";
    }

    public static  final class Bean{

    }
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
