/*
 * Formats Android color ints as CSS rgba() strings, with alpha scaled to 0..1 at three decimals
 * (alpha 128 gives 0.502), and builds a selector that matches a class and all of its descendants.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public final class CssUtils {

  public static String toRgba(@ColorInt int color) {
    return Util.formatInvariant("rgba(%d,%d,%d,%.3f)", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255d);
  }

  public static String toSelector(String className) {
    return "." + className + ",." + className + " *";
  }
}
