/*
 * Shared-axis transition assembled from two providers handed to AnimatorVisibility: a primary one
 * chosen by axis and direction, and a fade. The axis and direction are also kept as final fields
 * for the getters. getEnterAttr returns the long-duration theme attribute and getExitAttr the
 * standard-easing attribute, whatever the appearing flag.
 */
package com.dalveren.react_lib.core;

import android.view.Gravity;

import androidx.annotation.AttrRes;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SharedAxisTransition extends AnimatorVisibility<TransitionAnimatorProvider> {
  public static final int AXIS_X = 0;

  public static final int AXIS_Y = 1;

  public static final int AXIS_Z = 2;

  @AttrRes
  public static final int DURATION_ATTR = R.attr.motionDurationLong1;

  @AttrRes
  public static final int EASING_ATTR = R.attr.motionEasingStandard;

  @Retention(RetentionPolicy.SOURCE)
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public static @interface Axis {}

  public final int axis;
  public final boolean forward;

  public SharedAxisTransition(int axis, boolean forward) {
    super(
        createAxisTransition(axis, forward),
        createFadeTransition());

    this.axis = axis;
    this.forward = forward;
  }

  public static TransitionAnimatorProvider createAxisTransition(
      int axis, boolean forward) {
    // X gives a SlideTransition with Gravity.END when forward and START otherwise, Y gives BOTTOM
    // or TOP, and Z gives a ScaleTransition. Any other axis, for example 3, throws
    // IllegalArgumentException during the constructor's super call, so no instance is created.
    switch (axis) {
      case AXIS_X:
        return new SlideTransition(
            forward ? Gravity.END : Gravity.START);
      case AXIS_Y:
        return new SlideTransition(
            forward ? Gravity.BOTTOM : Gravity.TOP);
      case AXIS_Z:
        return new ScaleTransition(forward);
      default:
        throw new IllegalArgumentException("Invalid axis: " + axis);
    }
  }

  public static TransitionAnimatorProvider createFadeTransition() {
    return new FadeTransition2();
  }

  @Override
  @AttrRes
  public int getEnterAttr(boolean appearing) {
    return DURATION_ATTR;
  }

  @AttrRes
  @Override
  public int getExitAttr(boolean appearing) {
    return EASING_ATTR;
  }

  public int getAxis() {
    return axis;
  }

  public boolean isForward() {
    return forward;
  }
}
