// Stand-in for Matisse (not served here): only the members this app calls.
package com.zhihu.matisse.internal.entity;

/** Where a photo taken with the camera would go: public storage or not, and the FileProvider. */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
