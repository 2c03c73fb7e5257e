/*
 * Describes a JSON request to sys/realNameAuth/viewContract whose only body field is the document
 * id, stored by the chained setter for the HTTP library to send.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserSignInfoApi implements IRequestApi, IRequestType {
    private String documentId;

    public UserSignInfoApi setDocumentId(String documentId) {
        this.documentId = documentId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/realNameAuth/viewContract";
    }

    public static final class Bean {
    }
}
