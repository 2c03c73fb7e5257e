// Stand-in for Umeng share (not served here): only the members this app calls.
// Holds the image the app hands over (a resource id, a bitmap or a URL).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Object mSource;

    public UMImage(Context context, int resId) {
        mSource = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mSource = bitmap;
    }

    public UMImage(Context context, String url) {
        mSource = url;
    }

    @Override
    public String toString() {
        return "UMImage{" + mSource + "}";
    }
}
