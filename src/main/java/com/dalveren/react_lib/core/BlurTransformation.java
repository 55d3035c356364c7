/*
 * Glide bitmap transformation that shrinks an image by an integer sampling factor and then blurs
 * it with FastBlur at a set radius. transform draws the source into a pooled, smaller ARGB_8888
 * bitmap before blurring. equals, hashCode and updateDiskCacheKey all derive from radius and
 * sampling, so Glide treats transformations with the same settings as interchangeable for caching.
 */
package com.dalveren.react_lib.core;

import jp.wasabeef.glide.transformations.internal.FastBlur;

import com.bumptech.glide.load.Key;
import jp.wasabeef.glide.transformations.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
   public static final int VERSION = 1;
   public static final String ID = "jp.wasabeef.glide.transformations.BlurTransformation." + VERSION;
   public static int DEFAULT_RADIUS = 25;
   public static int DEFAULT_SAMPLING = 1;

   public int radius;
   public int sampling;

   public BlurTransformation() {
      this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
   }

   public BlurTransformation(int radius) {
      this(radius, DEFAULT_SAMPLING);
   }

   public BlurTransformation(int radius, int sampling) {
      this.radius = radius;
      this.sampling = sampling;
   }

   @Override
   public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                           @NonNull Bitmap toTransform, int outWidth, int outHeight) {
      int width = toTransform.getWidth();
      int height = toTransform.getHeight();
      // Sampling divides the size, so it must be nonzero; for example, a 400x300 source with
      // sampling 4 gives a 100x75 bitmap. The result size comes from the source and sampling, not
      // from outWidth or outHeight.
      int scaledWidth = width / sampling;
      int scaledHeight = height / sampling;

      Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(bitmap);
      // Scaling the canvas by 1/sampling lets the full-size source drawn at 0,0 fit the smaller
      // bitmap, and FILTER_BITMAP_FLAG smooths the downscale.
      canvas.scale(1 / (float) sampling, 1 / (float) sampling);
      Paint paint = new Paint();
      paint.setFlags(Paint.FILTER_BITMAP_FLAG);
      canvas.drawBitmap(toTransform, 0, 0, paint);

      bitmap = FastBlur.blur(bitmap, radius, true);

      return bitmap;
   }

   @Override
   public boolean equals(Object o) {
      if (o instanceof BlurTransformation) {
         BlurTransformation other = (BlurTransformation) o;
         return other.radius == radius && other.sampling == sampling;
      }
      return false;
   }

   @Override
   public int hashCode() {
      return 737513610 + radius * 1000 + sampling * 10;
   }

   @Override
   public String toString() {
      return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
   }

   @Override
   public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
      messageDigest.update((ID + radius + sampling).getBytes(Key.CHARSET));
   }
}
