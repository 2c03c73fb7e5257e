/*
 * Glide transformation that crops a bitmap to the target size and rounds its corners. The pixel
 * radius is fixed when the object is built. equals, hashCode and updateDiskCacheKey all derive
 * from ID and that radius, so Glide's caches treat two instances with the same radius as the same
 * transform.
 */
package com.xy.sijiabox.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crop to the target size, then round the corners with a radius of
 * dp density-independent pixels (a radius of half the size or more gives a circle).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.xy.sijiabox.util.GlideRoundTransform";
    private final int radiusPx;

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels, rounded to the nearest pixel: 8 dp at density 2.75 gives 22 + 0.5
        // = 22.5, which truncates to 22.
        this.radiusPx = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Clamps the radius to between 1 and half the shorter side. A radiusPx of 30 on a 40x60
        // crop becomes 20, so the short sides are fully rounded. A dp of 0 still passes a positive
        // radius of 1.
        int radius = Math.max(1, Math.min(radiusPx, Math.min(cropped.getWidth(), cropped.getHeight()) / 2));
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the radius. It must stay consistent with hashCode and the disk
        // key, or Glide could hand back an image rounded with another radius.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius is appended as four bytes after the ID, so radius 12 and radius 13 give
        // different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
