/*
 * Rounds the corners of a bitmap to a fixed radius, passing the drawing work and a pool of
 * reusable bitmaps to BitmapTransformUtils.roundedCorners. Two instances are equal, share a hash
 * code and feed the same bytes to a digest exactly when their radii match. The radius alone
 * therefore identifies the result for caching.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCornersTransformation2 extends BaseBitmapTransformation {
    public static final String ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners";
    public static final byte[] ID_BYTES;
    public final int roundingRadius;

    public RoundedCornersTransformation2(int roundingRadius) {
        // A radius of 0 or below fails the check, so every instance has a positive radius.
        Preconditions3.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        this.roundingRadius = roundingRadius;
    }

    @Override
    public Bitmap transform(@NonNull ReusableBitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapTransformUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation2) {
            RoundedCornersTransformation2 other = (RoundedCornersTransformation2) o;
            return roundingRadius == other.roundingRadius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return CoreUtils2.hashCombine(-569625254, CoreUtils2.hashInt(roundingRadius));
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // ByteBuffer writes big-endian, so a radius of 16 adds the bytes 00 00 00 10 after the ID
        // bytes.
        byte[] radiusData = ByteBuffer.allocate(4).putInt(roundingRadius).array();

        messageDigest.update(radiusData);
    }

    static {
        // Encoded once when the class loads, so updateDigest reuses the same array on every call.
        ID_BYTES = ID.getBytes(DigestWritable.UTF8_CHARSET);
    }
}
