/*
 * Describes the username-and-password login request, posted as JSON to auth/jwt/login. Both
 * credentials are plain body fields filled through chained setters, so they must be set before the
 * call to reach the body.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserPwdLoginApi implements IRequestApi, IRequestType {

    private String password;

    private String username;

    public UserPwdLoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public UserPwdLoginApi setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "auth/jwt/login";
    }

    public static final class Bean {

    }
}
