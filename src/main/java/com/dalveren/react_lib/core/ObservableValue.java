package com.dalveren.react_lib.core;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ObservableValue<T> {
  public final TransitionValues2<T> evaluator = new TransitionValues2<>();
  @Nullable
  public T value = null;
  @Nullable
  public BaseKeyframeAnimation<?, ?> observer;

  public ObservableValue() {
    // Nothing to do.
  }

  public ObservableValue(@Nullable T value) {
    this.value = value;
  }

  /**
   * Override this and return a value for the specified {@code interpolator}. The default
   * implementation simply returns the value provided to {@link #setValue(Object)}.
   *
   * @param interpolator the evaluation parameters.
   * @return the value to use.
   */
  @Nullable
  public T getValue(TransitionValues2<T> interpolator) {
    return value;
  }

  /**
   * Sets the value and invalidates the observer, if any.
   *
   * @param value the input value.
   */
  public final void setValue(@Nullable T value) {
    // Assigned before invalidating, so the observer reads the new value.
    this.value = value;
    if (observer != null) {
      observer.notifyListeners();
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setObserver(@Nullable BaseKeyframeAnimation<?, ?> observer) {
    this.observer = observer;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T evaluateAt(float currentTime, float currentValue, T startValue, T endValue,
      float startTime, float endTime, float duration) {
    // The evaluator is refilled with this frame's timing and values before getValue receives it.
    TransitionValues2<T> evaluator = this.evaluator.setValues(currentTime, currentValue,
        startValue, endValue, startTime, endTime, duration);
    return getValue(evaluator);
  }
}
