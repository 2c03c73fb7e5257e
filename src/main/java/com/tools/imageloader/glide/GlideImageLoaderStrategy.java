/*
 * Turns an ImageConfigImpl into one Glide request: the circle, placeholder and error settings
 * become RequestOptions, which are applied to a load of the URL into the config's view. clear
 * cancels the work bound to that view, and pauseLoad and resumeLoad act on every request in the
 * context's Glide request manager.
 */
package com.tools.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.tools.imageloader.BaseImageLoaderStrategy;

/**
 * Glide backend of ImageLoader.
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigImpl> {

    @Override
    public void loadImage(Context ctx, ImageConfigImpl config) {
        // A null context, config or view makes the call do nothing, without an error.
        if (ctx == null || config == null || config.getImageView() == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (config.isCircle()) {
            options = options.circleCrop();
        }
        // A value of 0 means no image, so the option is set only for a non-zero resource id.
        if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            options = options.error(config.getErrorPic());
        }
        // The options are built before load, so circle crop, placeholder and error all apply to
        // this single request.
        RequestBuilder<?> request = Glide.with(ctx).load(config.getUrl()).apply(options);
        request.into(config.getImageView());
    }

    @Override
    public void clear(Context ctx, ImageConfigImpl config) {
        if (ctx == null || config == null || config.getImageView() == null) {
            return;
        }
        // Clearing by view cancels any pending load into it and frees the image Glide put there.
        Glide.with(ctx).clear(config.getImageView());
    }

    @Override
    public void pauseLoad(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeLoad(Context context) {
        Glide.with(context).resumeRequests();
    }
}
