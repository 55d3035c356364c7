/*
 * Glide bitmap transformation that crops images to a circle by delegating to
 * TransformationUtils.circleCrop, which reuses the bitmap pool for the output.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import com.bumptech.glide.load.Key;
import jp.wasabeef.glide.transformations.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

@Deprecated
public class CropCircleTransformation extends BitmapTransformation {

  public static final int VERSION = 1;
  public static final String ID =
      "jp.wasabeef.glide.transformations.CropCircleTransformation." + VERSION;

  /**
   * Every instance is equal to every other and all share one hash code, so Glide treats them as
   * the same transformation when it matches cache entries.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof CropCircleTransformation;
  }

  @Override
  public int hashCode() {
    return 1288474723;
  }

  @Override
  public String toString() {
    return "CropCircleTransformation()";
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID.getBytes(Key.CHARSET));
  }

  @Override
  public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
      @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
  }
}
