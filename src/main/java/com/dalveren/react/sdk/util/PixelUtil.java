/*
 * Converts dip and sp values to raw pixels, and pixels back to dip, using the context's display
 * metrics. The double overloads narrow to float and delegate to the float versions.
 */
package com.dalveren.react.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class PixelUtil {
  public static float toPixelFromDIP(Context context, float dip) {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
  }

  public static float toPixelFromSP(Context context, float sp) {
    // NaN fails the >= 1 test, so this form always multiplies by the full scaledDensity.
    return toPixelFromSP(context, sp, Float.NaN);
  }

  public static float toPixelFromSP(Context context, float sp, float allowFontScalingThreshold) {
    DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
    float scaledDensity = mDisplayMetrics.scaledDensity;
    float density = mDisplayMetrics.density;

    // Caps the font scale at the threshold when it is at least 1 and below the system font scale.
    float minDefaultSP = allowFontScalingThreshold >= 1.0f
            && allowFontScalingThreshold < (scaledDensity / density)
            ? density * allowFontScalingThreshold : scaledDensity;
    // Example: density 2 and scaledDensity 3 give a font scale of 1.5. A threshold of 1.2 yields 2
    // * 1.2 = 2.4, so 10 sp becomes 24 px. A threshold of 2 is not below 1.5, so 10 sp becomes 30
    // px.
    return sp * minDefaultSP;
  }

  public static float toPixelFromDIP(Context context, double dip) {
    return toPixelFromDIP(context, (float) dip);
  }

  public static float toPixelFromSP(Context context, double sp) {
    return toPixelFromSP(context, (float) sp);
  }

  public static float getDisplayMetricDensity(Context context) {
    return context.getResources().getDisplayMetrics().density;
  }

  public static float toDIPFromPixel(Context context, float pixel) {
    return pixel / getDisplayMetricDensity(context);
  }
}
