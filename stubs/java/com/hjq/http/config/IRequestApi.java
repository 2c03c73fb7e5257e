// Stand-in for the EasyHttp library (com.hjq.http), written from the app's callers: only the members the app uses.
package com.hjq.http.config;

/**
 * A request object: its non-ignored fields are the parameters, getApi() the path below the server's host and path.
 */
public interface IRequestApi {

    String getApi();
}
