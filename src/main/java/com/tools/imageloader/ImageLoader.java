/*
 * Process-wide facade that forwards every image call to one replaceable strategy, with the
 * Glide-based strategy as the default. The singleton lives in a holder class, so it is built the
 * first time getInstance is called. Swapping the strategy affects all callers, because they share
 * the one instance.
 */
package com.tools.imageloader;

import android.content.Context;

import com.tools.imageloader.glide.GlideImageLoaderStrategy;

/**
 * @Description: Image管理器
 */


public final class ImageLoader {
    private BaseImageLoaderStrategy mStrategy;

    private ImageLoader() {
        // The field is always null inside the constructor, so this branch always installs the
        // Glide strategy.
        if (mStrategy == null) {
            mStrategy = new GlideImageLoaderStrategy();
        }
    }

    public static ImageLoader getInstance() {
        return SingletonHolder.instance;
    }

    public <T extends ImageConfig> void loadImage(Context context, T config) {
        mStrategy.loadImage(context, config);
    }

    public <T extends ImageConfig> void clear(Context context, T config) {
        mStrategy.clear(context, config);
    }

    public void pauseLoad(Context context) {
        mStrategy.pauseLoad(context);
    }

    public void resumeLoad(Context context) {
        mStrategy.resumeLoad(context);
    }

    /**
     * Passing null here makes every later forwarding call throw NullPointerException.
     */
    public void setLoadImgStrategy(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    public BaseImageLoaderStrategy getLoadImgStrategy() {
        return this.mStrategy;
    }

    /**
     * 静态内部类
     */
    private static final class SingletonHolder {
        private static final ImageLoader instance = new ImageLoader();
    }

}
