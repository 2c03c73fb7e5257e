/*
 * Holds the settings for one Glide request, fixed at build time. builder() is the only way to get
 * an instance: the builder collects the URL and view, and build copies its fields into a new
 * config. Fields the builder never sets keep their defaults of 0, null or true.
 */
package com.tools.imageloader.glide;

import android.widget.ImageView;

import com.tools.imageloader.ImageConfig;

/**
 * Request settings for GlideImageLoaderStrategy, made with builder().imageView(..).url(..).build().
 * isCircle (default true) crops the image to a circle, as BaseActivity.setCircleImageByUrl expects.
 */
public class ImageConfigImpl extends ImageConfig {
    private final boolean isCircle;

    /**
     * The config copies the builder's values one by one, so changing the builder later does not
     * change a config that is already built.
     */
    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.isCircle = builder.isCircle;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        /**
         * A config is circle-cropped unless isCircle is false, and the builder has no setter for
         * it.
         */
        private boolean isCircle = true;

        /**
         * The private constructor means instances come only from ImageConfigImpl.builder().
         */
        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public ImageConfigImpl build() {
            // Only the view is checked; a null URL is passed on to the loader as it is.
            if (imageView == null) {
                throw new IllegalStateException("imageView is required");
            }
            return new ImageConfigImpl(this);
        }
    }
}
