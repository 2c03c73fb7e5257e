// Stand-in for the EasyHttp library (com.hjq.http), written from the app's callers: only the members the app uses.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/**
 * A POST request.
 */
public final class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(LifecycleOwner owner) {
        super(owner, "POST");
    }
}
