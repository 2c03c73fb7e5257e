// Stand-in for the Qiniu SDK's per-upload options (the SDK is not served); callers only pass null, so it holds
// only the MIME type sent with the file.
package com.qiniu.android.storage;

public final class UploadOptions {
    final String mimeType;

    public UploadOptions(String mimeType) {
        this.mimeType = mimeType;
    }
}
