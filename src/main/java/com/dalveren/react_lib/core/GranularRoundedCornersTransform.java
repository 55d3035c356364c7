/*
 * Glide bitmap transformation that rounds each of the four corners with its own radius. The radii
 * are fixed at construction and drive equality, hashing and the disk cache key together, so
 * instances with equal radii match for caching. transform ignores the requested output size and
 * hands the bitmap and radii to TransformationUtils.roundedCorners.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class GranularRoundedCornersTransform extends BitmapTransformation {

    public static final String ID =
            "com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners";
    public static final byte[] ID_BYTES = ID.getBytes(DigestWritable.UTF8_CHARSET);

    public final float topLeft;
    public final float topRight;
    public final float bottomRight;
    public final float bottomLeft;

    public GranularRoundedCornersTransform(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GranularRoundedCornersTransform) {
            GranularRoundedCornersTransform that = (GranularRoundedCornersTransform) o;
            // Compares with float ==, so a NaN radius never matches and 0.0 equals -0.0; null or
            // any other type returns false.
            return topLeft == that.topLeft && topRight == that.topRight
                    && bottomRight == that.bottomRight && bottomLeft == that.bottomLeft;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Seeds the chain with a fixed constant and the top-left hash, then folds in the other
        // radii in the same order equals checks them.
        int result = Util.hashCode(-2013597734, Util.hashCode(topLeft));
        result = Util.hashCode(topRight, result);
        result = Util.hashCode(bottomRight, result);
        result = Util.hashCode(bottomLeft, result);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // Sixteen bytes hold the four radii as 4-byte big-endian floats in top-left, top-right,
        // bottom-right, bottom-left order, appended after the ID bytes.
        byte[] radiusData = ByteBuffer.allocate(16)
                .putFloat(topLeft).putFloat(topRight).putFloat(bottomRight).putFloat(bottomLeft)
                .array();
        messageDigest.update(radiusData);
    }

    @Override
    public Bitmap transform(
            @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, bottomRight, bottomLeft);
    }
}
