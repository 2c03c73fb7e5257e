/*
 * Describes a JSON-typed feedback submission: callers fill the four text fields through chained
 * setters that each return this, and the http library reads those fields into the request sent to
 * laddie/feedback.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class FeedBackSaveApi implements IRequestApi, IRequestType {

    /**
     * All four fields stay null until their setter is called, and the setters can run in any order
     * because each only stores its value.
     */
    private String userSystemId;
    private String mobile;
    private String content;
    private String userName;

    public FeedBackSaveApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    public FeedBackSaveApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public FeedBackSaveApi setContent(String content) {
        this.content = content;
        return this;
    }

    public FeedBackSaveApi setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "laddie/feedback";
    }
    public final static class Bean {

    }
}
