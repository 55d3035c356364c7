/*
 * Provides a PointF observable value whose reading blends a transition's start and end points and
 * then adds a fixed offset. The offset is the value held by the parent ObservableValue, so the
 * no-argument constructor needs setValue before getValue is used.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.utils.MiscUtils;

import android.graphics.PointF;

import androidx.annotation.NonNull;

public class PointFAnimatedValue extends ObservableValue<PointF> {

  /**
   * The same instance is overwritten and returned on every getValue call, so callers should copy
   * it if they keep it.
   */
  public final PointF point = new PointF();

  public PointFAnimatedValue() {
    super();
  }

  public PointFAnimatedValue(@NonNull PointF value) {
    super(value);
  }

  @Override
  public final PointF getValue(TransitionValues2<PointF> currentTransition) {
    // getEndY() serves as the interpolation fraction for both axes. For example, start (0,0), end
    // (10,20) and a fraction of 0.5 give (5,10), and an offset of (1,1) then gives (6,11).
    point.set(
        MiscUtils
            .lerp(currentTransition.getStartValue().x, currentTransition.getEndValue().x,
                currentTransition.getEndY()),
        MiscUtils
            .lerp(currentTransition.getStartValue().y, currentTransition.getEndValue().y,
                currentTransition.getEndY()));
    PointF valueOffset = getOffset(currentTransition);
    point.offset(valueOffset.x, valueOffset.y);
    return point;
  }

  public PointF getOffset(
      TransitionValues2<PointF> currentTransition) {
    // With no stored value there is no offset to apply, so the method throws instead of returning
    // null.
    if (value == null) {
      throw new IllegalArgumentException(
          "You must provide a static value in the constructor , call setValue, or override getValue.");
    }
    return value;
  }
}
