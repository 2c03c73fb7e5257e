// Stand-in for the Qiniu SDK's upload result (the SDK is not served): the HTTP status of one upload.
package com.qiniu.android.http;

public final class ResponseInfo {
    /** HTTP status of the upload request; -1 when it could not be sent (bad token, missing file, network error). */
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
