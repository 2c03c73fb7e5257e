// Stand-in for the EasyHttp library (com.hjq.http), written from the app's callers: only the members the app uses.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/**
 * Where requests go: URL = getHost() + getPath() + IRequestApi.getApi(). The server set in EasyConfig serves every
 * request, unless the request object implements this interface itself.
 */
public interface IRequestServer {

    String getHost();

    default String getPath() {
        return "";
    }

    /** Body type for requests that do not implement IRequestType. */
    default BodyType getType() {
        return BodyType.FORM;
    }
}
