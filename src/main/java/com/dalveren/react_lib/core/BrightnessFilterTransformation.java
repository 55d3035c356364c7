/*
 * Applies a GPUImage brightness filter as a Glide transformation, with the brightness fixed when
 * it is constructed. Equality, hashing, the string form and the disk cache key all derive from
 * that one value, so cached results stay separate for each brightness.
 */
package com.dalveren.react_lib.core;
import com.bumptech.glide.load.Key;


import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

public class BrightnessFilterTransformation extends GpuFilterTransformation {

  public static final String ID =
          "jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation.1";
  public static final int VERSION = 1;

  public float brightness;

  /**
   * Creates an instant filter that applies a change brightness of an image.
   */
  public BrightnessFilterTransformation() {
    this(0.0f);
  }

  /**
   * Creates an instant filter that applies a change brightness of an image
   * specifying brightness parameter.
   */
  public BrightnessFilterTransformation(float brightness) {
    super(new GPUImageBrightnessFilter());
    this.brightness = brightness;
    ((GPUImageBrightnessFilter) getFilter()).setBrightness(brightness);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof BrightnessFilterTransformation) {
      BrightnessFilterTransformation other = (BrightnessFilterTransformation) o;
      // Floats are compared with ==, so a NaN brightness never equals itself.
      return other.brightness == brightness;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // The value is truncated to int, so 0.5 gives (1.5 * 10) = 15 and a hash of -1311211939, and
    // 0.51 lands on the same hash.
    return -1311211954 + (int) ((brightness + 1) * 10);
  }

  @Override
  public String toString() {
    return "BrightnessFilterTransformation(brightness=" + brightness + ")";
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update((ID + brightness).getBytes(Key.CHARSET));
  }
}
