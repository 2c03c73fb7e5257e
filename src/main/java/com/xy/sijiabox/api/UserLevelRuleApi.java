/*
 * Describes a JSON request to sys/user/getLevelRule that has no fields, so every instance sends
 * the same parameters.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserLevelRuleApi implements IRequestApi, IRequestType {

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }



    @Override
    public String getApi() {
        return "sys/user/getLevelRule";
    }

    public static final class Bean {

    }
}
