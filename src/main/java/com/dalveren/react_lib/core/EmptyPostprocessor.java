/*
 * Blur strategy that does nothing: initBlur always returns false, and blurBitmap and release are
 * empty.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Bitmap;

public class EmptyPostprocessor implements BlurStrategy {

  @Override
  public boolean initBlur(Context context, Bitmap bitmap, float radius) {
    return false;
  }

  @Override
  public void blurBitmap(Bitmap bitmap, Bitmap outBitmap) {}

  @Override
  public void release() {}
}
