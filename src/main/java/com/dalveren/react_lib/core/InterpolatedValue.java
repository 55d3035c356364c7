/*
 * Lottie value callback that, on each frame, passes the animation's overall progress through an
 * Interpolator and lets a subclass blend startValue and endValue by the resulting fraction.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.LottieFrameInfo;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 插的值
 */
public abstract class InterpolatedValue<T> extends LottieValueCallback<T> {
   public final T endValue;
   public final Interpolator interpolator;
   public final T startValue;

   public InterpolatedValue(T startValue, T endValue) {
      // A LinearInterpolator returns its input unchanged, so the fraction equals the progress.
      this(startValue, endValue, new LinearInterpolator());
   }

   @Override
   public T getValue(LottieFrameInfo<T> state) {
      // Example: with the linear default, progress 0.25 gives fraction 0.25 for interpolate; an
      // easing interpolator could map it to another fraction.
      return this.interpolate(this.startValue, this.endValue, this.interpolator.getInterpolation(state.getOverallProgress()));
   }

   public InterpolatedValue(T startValue, T endValue, Interpolator interpolator) {
      super();
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
   }

   public abstract T interpolate(T startValue, T endValue, float fraction);
}
