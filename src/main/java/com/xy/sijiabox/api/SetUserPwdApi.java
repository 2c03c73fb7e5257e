/*
 * Describes a request to auth/jwt/updateUserPassword whose JSON body holds a username and a
 * password, each set through a setter that returns this.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SetUserPwdApi implements IRequestApi, IRequestType {
    public static  final class Bean{

    }
    @Override
    public String getApi() {
        return "auth/jwt/updateUserPassword";
    }


    private String username;
    private String password;

    public SetUserPwdApi setUsername(String username) {
        this.username = username;
        return this;
    }

    /**
     * The value is stored exactly as passed, with no length or content check.
     */
    public SetUserPwdApi setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
