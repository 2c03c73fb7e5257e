// Stand-in for the EasyHttp library (com.hjq.http), written from the app's callers: only the members the app uses.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DeleteRequest;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.http.request.PutRequest;

/**
 * Entry point: one request per call, bound to the lifecycle of the screen that starts it (its callbacks are dropped
 * once that screen is destroyed).
 */
public final class EasyHttp {

    private EasyHttp() {
    }

    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner);
    }

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }

    public static PutRequest put(LifecycleOwner owner) {
        return new PutRequest(owner);
    }

    public static DeleteRequest delete(LifecycleOwner owner) {
        return new DeleteRequest(owner);
    }
}
