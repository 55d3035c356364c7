/*
 * Glide bitmap transformation that redraws an image in grayscale onto a pooled bitmap of the same
 * size. All instances count as equal and write the same ID string into Glide's disk cache key, so
 * cached results are shared between instances.
 */
package com.dalveren.react_lib.core;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class GrayscaleTransformation extends BitmapTransformation {
  public static final int ID_VERSION = 1;
  public static final String ID =
      "jp.wasabeef.glide.transformations.GrayscaleTransformation." + 1;

  @Override
  public Bitmap transform(
      @NonNull Context context,
      @NonNull BitmapPool pool,
      @NonNull Bitmap toTransform,
      int outWidth,
      int outHeight) {
    // The pooled bitmap takes the source's width and height, not outWidth/outHeight, and falls
    // back to ARGB_8888 when the source reports no config.
    Bitmap bitmap =
        pool.get(
            toTransform.getWidth(),
            toTransform.getHeight(),
            toTransform.getConfig() != null
                ? toTransform.getConfig()
                : Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);
    ColorMatrix saturation = new ColorMatrix();
    // Saturation 0 collapses each pixel's colour channels to a single luminance value, so the
    // filtered draw produces gray tones.
    saturation.setSaturation(0.0F);
    Paint paint = new Paint();
    paint.setColorFilter(new ColorMatrixColorFilter(saturation));
    canvas.drawBitmap(toTransform, 0.0F, 0.0F, paint);
    return bitmap;
  }

  /**
   * Any GrayscaleTransformation equals any other, matching the constant hash and constant disk
   * cache key, so Glide treats them as one transformation.
   */
  public boolean equals(Object o) {
    return o instanceof GrayscaleTransformation;
  }

  public int hashCode() {
    return -1580689316;
  }

  @Override
  public String toString() {
    return "GrayscaleTransformation()";
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID.getBytes(DigestWritable.UTF8_CHARSET));
  }
}
