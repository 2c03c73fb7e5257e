// Stand-in for the EasyHttp library (com.hjq.http), written from the app's callers: only the members the app uses.
package com.hjq.http.model;

/**
 * How the fields of a POST/PUT request are written into the body.
 */
public enum BodyType {
    /** application/x-www-form-urlencoded */
    FORM,
    /** application/json */
    JSON
}
