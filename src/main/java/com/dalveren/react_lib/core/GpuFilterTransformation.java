/*
 * Applies a GPUImage filter to a bitmap as a Glide transformation. transform renders the held
 * filter onto the input, while equals, hashCode and updateDiskCacheKey depend only on the class
 * and a fixed ID string.
 */
package com.dalveren.react_lib.core;
import jp.wasabeef.glide.transformations.BitmapTransformation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;


import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GpuFilterTransformation extends BitmapTransformation {
    public static final int VERSION = 1;
    public static final String ID = "jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation." + VERSION;
    /**
     * Encoded once with Glide's key charset; these bytes are the whole disk cache key.
     */
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public GPUImageFilter filter;

    public GpuFilterTransformation(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int width, int height) {
        // A new GPUImage is built on every call; bitmapPool, width and height are not used.
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setImage(bitmap);
        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Equality depends only on the class, not on the filter, so hashCode returns one fixed value
     * to stay consistent with it.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GpuFilterTransformation;
    }

    @Override
    public int hashCode() {
        return 1751294359;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the fixed ID is written, so the key is the same whichever filter is held.
        messageDigest.update(ID_BYTES);
    }

    public <T> T getFilter() {
        // Unchecked cast: the caller picks T, and a wrong choice fails with ClassCastException
        // where the result is used.
        return (T) filter;
    }
}
