/*
 * Glide bitmap transformation that tints an image with one color. transform draws the source
 * through a PorterDuff SRC_ATOP filter onto a same-sized pooled bitmap. equals, hashCode and
 * updateDiskCacheKey all depend on color alone, so instances with equal colors share cache
 * entries.
 */
package com.dalveren.react_lib.core;
import jp.wasabeef.glide.transformations.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Key;



import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Transform the image by applying a color filter.
 */
public class ColorFilterTransformation extends BitmapTransformation {

  public static final int VERSION = 1;
  public static final String ID =
      "jp.wasabeef.glide.transformations.ColorFilterTransformation." + VERSION;

  public int color;

  public ColorFilterTransformation(int color) {
    this.color = color;
  }

  @Override public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                    @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    // The output keeps the source's size, not outWidth and outHeight. A source whose config is
    // null gets ARGB_8888.
    Bitmap bitmap = pool.get(
        toTransform.getWidth(),
        toTransform.getHeight(),
        toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888
    );
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    // SRC_ATOP keeps each pixel's alpha and replaces its color, so opaque areas take the tint and
    // transparent areas stay transparent.
    paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    canvas.drawBitmap(toTransform, 0, 0, paint);
    return bitmap;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ColorFilterTransformation && ((ColorFilterTransformation) o).color == color;
  }

  @Override
  public int hashCode() {
    return 705373712 + color * 10;
  }

  @Override public String toString() {
    return "ColorFilterTransformation(color=" + color + ")";
  }

  @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // The key bytes are ID followed by the decimal color; for example, color 255 appends "255".
    messageDigest.update((ID + color).getBytes(Key.CHARSET));
  }
}
