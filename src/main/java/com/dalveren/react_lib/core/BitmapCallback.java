/*
 * Single-method callback through which a loaded Bitmap is delivered.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

public interface BitmapCallback {
   void onBitmapLoaded(Bitmap bitmap);
}
