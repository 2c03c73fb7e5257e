// Stand-in for Matisse (not served here): only the members this app calls.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/** Loads picked images into views (implemented by the app on its image loader). */
public interface ImageEngine {

    /** A square thumbnail of resize x resize pixels, showing placeholder until it is loaded. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** The image at resizeX x resizeY pixels. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
