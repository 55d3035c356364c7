package com.dalveren.react_lib.core;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

/**
 * TypeEvaluator for interpolating between two integers that represent ARGB colors values. The
 * interpolation includes gamma correction for a more accurate interpolation between the gradients.
 */
public class ArgbEvaluator2 implements TypeEvaluator<Integer> {

  public static final ArgbEvaluator2 INSTANCE = new ArgbEvaluator2();

  @NonNull
  public static ArgbEvaluator2 getInstance() {
    return INSTANCE;
  }

  @NonNull
  @Override
  public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
    // Alpha stays linear; only the RGB channels are decoded with gamma 2.2. A null Integer
    // argument throws on unboxing.
    float startA = (float) ((startValue >> 24) & 0xff) / 255.0f;
    float startR = (float) Math.pow(((startValue >> 16) & 0xff) / 255.0f, 2.2);
    float startG = (float) Math.pow(((startValue >> 8) & 0xff) / 255.0f, 2.2);
    float startB = (float) Math.pow((startValue & 0xff) / 255.0f, 2.2);

    float endA = (float) ((endValue >> 24) & 0xff) / 255.0f;
    float endR = (float) Math.pow(((endValue >> 16) & 0xff) / 255.0f, 2.2);
    float endG = (float) Math.pow(((endValue >> 8) & 0xff) / 255.0f, 2.2);
    float endB = (float) Math.pow((endValue & 0xff) / 255.0f, 2.2);

    // compute the interpolated color in linear space
    float a = startA + fraction * (endA - startA);
    float r = startR + fraction * (endR - startR);
    float g = startG + fraction * (endG - startG);
    float b = startB + fraction * (endB - startB);

    // convert back to sRGB in the [0..255] range
    a = a * 255.0f;
    // Black to white at fraction 0.5 gives linear 0.5, which re-encodes to 0.5^(1/2.2) × 255 ≈
    // 186, not 128.
    r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
    g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
    b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

    // An alpha of 255 shifted by 24 sets the sign bit, giving 0xFF000000, as ARGB ints expect.
    return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
  }
}
