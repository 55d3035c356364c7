/*
 * Interpolates integers between a start and an end value using Lottie's linear interpolation.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.utils.MiscUtils;

import android.view.animation.Interpolator;

public class IntegerTween extends InterpolatedValue<Integer> {

  public IntegerTween(Integer initialValue, Integer finalValue) {
    super(initialValue, finalValue);
  }

  public IntegerTween(Integer initialValue, Integer finalValue, Interpolator interpolator) {
    super(initialValue, finalValue, interpolator);
  }

  @Override
  public Integer interpolate(Integer beginValue, Integer endValue, float factor) {
    // The result is begin plus factor times the span, cast to int: from 0 to 10 at 0.25 gives 2.
    return MiscUtils.lerp(beginValue, endValue, factor);
  }
}
