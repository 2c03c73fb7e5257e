// Stand-in for the EasyHttp library (com.hjq.http), written from the app's callers: only the members the app uses.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Receives the result of a request on the main thread.
 */
public interface OnHttpListener<T> {

    /** Called before the request is sent. */
    default void onStart(Call call) {
    }

    /** The response body, parsed into T. */
    void onSucceed(T result);

    /** Transport error, HTTP error status or a body that cannot be parsed into T. */
    void onFail(Exception e);

    /** Called after onSucceed or onFail. */
    default void onEnd(Call call) {
    }
}
