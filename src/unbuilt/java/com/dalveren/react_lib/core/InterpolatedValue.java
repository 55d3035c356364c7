package com.dalveren.react_lib.core;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 插的值
 */
public abstract class InterpolatedValue<T> extends BaseKeyframeAnimation<T> {
   public final T endValue;
   public final Interpolator interpolator;
   public final T startValue;

   public InterpolatedValue(T startValue, T endValue) {
      // Defaults to linear easing.
      this(startValue, endValue, new LinearInterpolator());
   }

   @Override
   public T getValue(KeyframeState<T> state) {
      // The interpolator reshapes the raw fraction before interpolate sees it; with the linear
      // default, a fraction of 0.25 reaches interpolate as 0.25.
      return this.interpolate(this.startValue, this.endValue, this.interpolator.getInterpolation(state.getFraction()));
   }

   public InterpolatedValue(T startValue, T endValue, Interpolator interpolator) {
      super();
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
   }

   public abstract T interpolate(T startValue, T endValue, float fraction);
}
