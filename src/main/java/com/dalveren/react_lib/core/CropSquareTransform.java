/*
 * A Glide bitmap transformation that center-crops each bitmap to a square; equality, hash and disk
 * cache key depend only on the square's side, so Glide treats transforms with the same side as
 * interchangeable.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CropSquareTransform extends BitmapTransformation {

  public static final int VERSION = 1;
  public static final String ID = "jp.wasabeef.glide.transformations.CropSquareTransformation." + VERSION;

  public int size;

  @Override
  public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                             @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    // The side is the larger target dimension, so 300x200 gives a 300x300 crop; it is set on each
    // transform call, so a new instance has size 0.
    size = Math.max(outWidth, outHeight);
    return TransformationUtils.centerCrop(pool, toTransform, size, size);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CropSquareTransform && ((CropSquareTransform) o).size == size;
  }

  @Override
  public int hashCode() {
    return -789843280 + 10 * size;
  }

  @Override
  public String toString() {
    return "CropSquareTransformation(size=" + size + ")";
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // ID already ends in the version, so size 300 yields a key ending ".1300".
    messageDigest.update((ID + size).getBytes(DigestWritable.UTF8_CHARSET));
  }
}
