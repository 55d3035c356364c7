/*
 * Crops decoded bitmaps to a circle for Glide by handing the pool, source bitmap and target size
 * to TransformationUtils.circleCrop. Every instance equals every other, and the ID string feeds
 * the disk cache key. Cached results are therefore shared across instances and reused until
 * VERSION changes.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Bitmap transformation that crops the image to a circle.
 */
public class CircleCropTransformation extends BitmapTransformation {

  public static final int VERSION = 1;
  public static final String ID = "com.bumptech.glide.load.resource.bitmap.CircleCrop." + VERSION;
  public static final byte[] ID_BYTES = ID.getBytes(DigestWritable.UTF8_CHARSET);

  @Override
  public boolean equals(Object o) {
    return o instanceof CircleCropTransformation;
  }

  @Override
  public int hashCode() {
    // A fixed value, because equals treats all instances as one; any per-instance hash would break
    // lookups for equal objects.
    return 1101716364;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public Bitmap transform(
      @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
  }
}
