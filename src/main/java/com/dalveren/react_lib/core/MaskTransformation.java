/*
 * Glide bitmap transformation that cuts an image to the shape of a drawable mask. transform paints
 * the mask into a pooled bitmap the size of the source, then draws the source over it with a
 * shared SRC_IN paint, so source pixels remain only where the mask is opaque. The mask resource id
 * is the only per-instance state and feeds the cache key, equals and hashCode.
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
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class MaskTransformation extends BitmapTransformation {

  /**
   * Part of ID; raising it changes every disk cache key, so entries drawn by older logic stop
   * matching.
   */
  public static final int MASK_VERSION = 1;

  public static final String ID = "jp.wasabeef.glide.transformations.MaskTransformation." + MASK_VERSION;

  /**
   * One static paint shared by all instances; SRC_IN keeps the source colour under the
   * destination's alpha.
   */
  public static Paint xfermodePaint;

  static {
    xfermodePaint = new Paint();
    xfermodePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
  }

  public int maskId;

  public MaskTransformation(int maskId) {
    this.maskId = maskId;
  }

  @Override public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform,
      int outWidth, int outHeight) {
    // The output takes the source bitmap's size; outWidth and outHeight are not used.
    int width = toTransform.getWidth();
    int height = toTransform.getHeight();
    Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
    // Marks the pooled bitmap as carrying alpha so areas outside the mask stay transparent.
    bitmap.setHasAlpha(true);

    Drawable mask = DrawableLoader.loadDrawable(context.getApplicationContext(), maskId);
    Canvas canvas = new Canvas(bitmap);
    mask.setBounds(0, 0, width, height);
    mask.draw(canvas);

    canvas.drawBitmap(toTransform, 0, 0, xfermodePaint);

    return bitmap;
  }

  @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // For mask id 5 the digest receives ID followed by "5"; the key must differ whenever equals
    // would say two instances differ.
    messageDigest.update((ID + maskId).getBytes(Key.CHARSET));
  }

  /**
   * Equality and the hash depend only on maskId, matching the cache key.
   */
  @Override public boolean equals(Object o) {
    return o instanceof MaskTransformation &&
        ((MaskTransformation) o).maskId == maskId;
  }

  @Override public int hashCode() {
    return -1949385457 + maskId * 10;
  }

  @Override public String toString() {
    return "MaskTransformation(maskId=" + maskId + ")";
  }
}
