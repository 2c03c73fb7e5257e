/*
 * Describes a JSON-typed score save request to sys/user/saveScore, carrying a user id, busiName
 * and tradType, each set by its own chained setter.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetScoreApi implements IRequestApi, IRequestType {


    /**
     * All three fields are strings with no checks here; any setter not called leaves its field
     * null.
     */
    private String busiName;
    private String userSystemId;
    private String tradType;


    public GetScoreApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    public GetScoreApi setBusiName(String busiName) {
        this.busiName = busiName;
        return this;
    }

    public GetScoreApi setTradType(String tradType) {
        this.tradType = tradType;
        return this;
    }

    @Override
    public String getApi() {

        return "sys/user/saveScore";
    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public final static class Bean {

    }



}
