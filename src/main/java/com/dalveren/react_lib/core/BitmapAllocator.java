package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import androidx.annotation.NonNull;

/**
 * Nothing is pooled. get always allocates a new bitmap, put recycles it, and the size, trim
 * and clear calls have no effect.
 */
public class BitmapAllocator implements BitmapPool {

  @NonNull
  @Override
  public Bitmap getDirty(int width, int height, Bitmap.Config config)
  {
    return Bitmap.createBitmap(width, height, config);
  }

  @Override
  public long getMaxSize() {
    return 0;
  }

  @Override
  public void setSizeMultiplier(float sizeMultiplier) {

  }

  @Override
  public void put(Bitmap bitmap) {
    bitmap.recycle();
  }

  @NonNull
  @Override
  public Bitmap get(int width, int height, Bitmap.Config config) {
    return getDirty(width, height, config);
  }

  @Override public void trimMemory(int level) {

  }

  @Override public void clearMemory() {

  }
}
