/*
 * Converts between dp, sp and px and reads screen size and density. Methods taking a Context use
 * that context's resources. Methods with the System suffix, the system-size getters and
 * spToPxFloat read Resources.getSystem() metrics. The xdpi variants scale by the horizontal dpi
 * divided by 160 instead of by density.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 获取屏幕相关属性
 */
public class DisplayUtils {

  public static final float LARGE_DENSITY_THRESHOLD = 5.0f;
  public static final int DEFAULT_INT = 0;

  public static float scaleFactor = 0.95F;

  public static int getSystemScreenWidth() {
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  public static int getSystemScreenHeight() {
    return Resources.getSystem().getDisplayMetrics().heightPixels;
  }

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  public static float getDensity(Context context) {
    if (null == context) {
      // A null context gives density 0, so dpToPx then returns 0.
      return DEFAULT_INT;
    }
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    return dm.density;
  }

  public static float getXdpiRatio(Context context) {
    // Dividing xdpi by 160 makes a 320-xdpi screen give a ratio of 2.
    return context.getResources().getDisplayMetrics().xdpi / 160F;
  }

  public static int dpToPx(Context context, final float dpValue) {
    // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel. For example,
    // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
    return (int) (dpValue * getDensity(context) + 0.5f);
  }

  public static boolean isPositive(int num) {
    return num > 0;
  }

  public static int dpToPxSystem(final float dpValue) {
    return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
  }

  public static int spToPxSystem(float spValue) {
    final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
    // Uses scaledDensity, so the user's font scale is included in the result.
    return (int) (spValue * scale + 0.5f);
  }

  public static int pxToDp(Context context, final float pxValue) {
    return (int) (pxValue / getDensity(context) + 0.5f);
  }

  public static int pxToDpSystem(final float pxValue) {
    return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
  }

  public static float spToPxFloat(float sp) {
    return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
  }

  public static int pxToSpSystem(float pxValue) {
    return (int) (pxValue / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
  }

  public static int pxToDpByXdpi(Context context, int px) {
    // Math.round is used here in place of the +0.5 cast. For example, 300px at a ratio of 2 gives
    // 150dp.
    return Math.round(px / getXdpiRatio(context));
  }

  public static int dpToPxByXdpi(Context context, int dp) {
    return Math.round(dp * getXdpiRatio(context));
  }

  public static boolean isAboveThreshold(float density) {
    // The comparison is strict, so a density of exactly 5.0 is not above the threshold.
    return LARGE_DENSITY_THRESHOLD < density;
  }
}
