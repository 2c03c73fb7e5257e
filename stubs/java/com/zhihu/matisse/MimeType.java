// Stand-in for Matisse (not served here): only the members this app calls.
package com.zhihu.matisse;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return Collections.unmodifiableSet(EnumSet.of(type, rest));
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
