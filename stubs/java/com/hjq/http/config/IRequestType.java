// Stand-in for the EasyHttp library (com.hjq.http), written from the app's callers: only the members the app uses.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/**
 * Says how the fields of a POST/PUT request travel: as a JSON object or as a form.
 */
public interface IRequestType {

    BodyType getType();
}
