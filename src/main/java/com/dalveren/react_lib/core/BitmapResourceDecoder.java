/*
 * Lets Glide treat an already decoded Bitmap as a decoded resource. decode wraps the given Bitmap
 * unchanged and ignores the requested width, height and options.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link ResourceDecoder} that wraps a {@link Bitmap} without decoding it again.
 */
public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {

  @Override
  public Resource<Bitmap> decode(
      @NonNull Bitmap source, int width, int height, @NonNull Options options) {
    return new BitmapResource(source);
  }

  @Override
  public boolean handles(@NonNull Bitmap
      source, @NonNull Options options) {
    // Accepts every bitmap.
    return true;
  }

  /**
   * A simple resource implementation that wraps a {@link Bitmap}.
   */
  public static final class BitmapResource implements Resource<Bitmap> {
    public final Bitmap bitmap;

    public BitmapResource(@NonNull Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    @Override
    public int getSize() {
      // The size comes from CoreUtils2.getAllocationSize for the wrapped bitmap.
      return CoreUtils2.getAllocationSize(bitmap);
    }

    /**
     * Does nothing, so the bitmap is neither recycled nor pooled when Glide releases this
     * resource.
     */
    @Override
    public void recycle() {

    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
      return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
      return bitmap;
    }
  }
}
