/*
 * Contract for pluggable image loading backends: load or clear per config, pause or resume
 * loading.
 */
package com.tools.imageloader;

import android.content.Context;

public interface BaseImageLoaderStrategy<T extends ImageConfig> {

    void loadImage(Context ctx, T config);

    void clear(Context ctx, T config);

    void pauseLoad(Context context);

    void resumeLoad(Context context);
}
