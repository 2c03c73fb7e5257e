/*
 * Serves the picker's image requests through Glide from one shared instance. Thumbnails and folder
 * covers are loaded at fixed small sizes and GIFs as animations. Both preview overloads meet in
 * loadPreview, which decodes a bitmap first and then picks which of two views shows it, reporting
 * progress to an optional callback.
 */
package com.xy.sijiabox.ui.weight.pictureSelector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide image loading for the picture picker (PictureSelector): grid thumbnails, album covers,
 * GIFs and the preview, where very long images go to the zoomable long-image view.
 */
public class GlideEngine implements com.luck.picture.lib.engine.ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Creates the instance on the first call, checking again under the class lock so concurrent
     * first calls build only one.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Plain load with no size override or crop.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // This overload also reports loading start and end to callback; the other passes null.
        loadPreview(context, url, imageView, longImageView, callback);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        loadPreview(context, url, imageView, longImageView, null);
    }

    /** Preview: a long image (height far beyond width) goes to longImageView, others to imageView. */
    private void loadPreview(Context context, String url, ImageView imageView,
                             SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Decodes to a Bitmap so its width and height can be measured before choosing a view.
        Glide.with(context).asBitmap().load(url).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Without a long-image view every image goes to imageView; otherwise
                // MediaUtils.isLongImg judges the decoded width and height.
                boolean isLong = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (longImageView != null) {
                    // Both visibilities are set each time, so the view not used is hidden.
                    longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                }
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // cachedBitmap hands the decoded bitmap straight to the zoomable view instead
                    // of loading the file again.
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure only the loading state ends; neither view is changed.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            // Left empty: nothing is released here when Glide clears the request.
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Requests 180 by 180 cropped to fill, and the half multiplier scales that request, so a
        // folder cover is decoded at about 90 by 90 pixels.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f).into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif decodes the animation so it plays instead of showing a single frame.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells get a 200 by 200 center-cropped image.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
