// Stand-in for the EasyHttp library (com.hjq.http), written from the app's callers: only the members the app uses.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/**
 * A PUT request.
 */
public final class PutRequest extends BaseRequest<PutRequest> {

    public PutRequest(LifecycleOwner owner) {
        super(owner, "PUT");
    }
}
