package com.dalveren.react_lib.core;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;

/**
 * A color filter that tints using src-atop mode.
 */
public class TintColorFilter extends PorterDuffColorFilter {

  /**
   * Create a filter that will tint a drawable using src-atop mode.
   *
   * @param tintColor the tint color
   */
  public TintColorFilter(@ColorInt int tintColor) {
    super(tintColor, PorterDuff.Mode.SRC_ATOP);
  }
}
