// Stand-in for the EasyHttp library (com.hjq.http), written from the app's callers: only the members the app uses.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/**
 * A DELETE request.
 */
public final class DeleteRequest extends BaseRequest<DeleteRequest> {

    public DeleteRequest(LifecycleOwner owner) {
        super(owner, "DELETE");
    }
}
