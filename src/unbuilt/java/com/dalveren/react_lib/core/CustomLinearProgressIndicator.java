/*
 * Reads the linear indicator's indeterminate animation type and direction from styled attributes
 * after the base constructor runs, then rejects settings the contiguous animation cannot draw. The
 * shorter constructors chain down to the four-argument one, supplying the linear default style
 * attribute and style resource.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.material.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Linear progress indicator that reads its indeterminate animation type and indicator direction
 * from the styled attributes.
 */
public final  class CustomLinearProgressIndicator extends BaseProgressIndicator {
 

  /**
   * True only when indicatorDirection is 1, so the default direction 0 leaves it false; it is set
   * after validation succeeds.
   */
  public boolean isReversed;
  public int indeterminateAnimationType;

  public int indicatorDirection;

  public CustomLinearProgressIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(
        context,
        attrs,
        R.attr.linearProgressIndicatorStyle);
  }

  public CustomLinearProgressIndicator(
      @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes final int defStyleAttr) {
    this(
        context,
        attrs,
        defStyleAttr,
        com.google.android.material.progressindicator.LinearProgressIndicator.DEF_STYLE_RES);
  }

  public CustomLinearProgressIndicator(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes final int defStyleAttr,
      @StyleRes final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    // Load values related to indeterminate animation.
    TypedArray a =
        StyledAttributes.obtain(
            context,
            attrs,
            R.styleable.LinearProgressIndicator,
            R.attr.linearProgressIndicatorStyle,
            LinearProgressIndicator.DEF_STYLE_RES);

    // The type defaults to 1 when the attribute is absent, and type 0 is the contiguous mode that
    // validateAnimationSettings constrains.
    indeterminateAnimationType =
        a.getInt(R.styleable.LinearProgressIndicator_indeterminateAnimationType, 1);
    indicatorDirection = a.getInt(R.styleable.LinearProgressIndicator_indicatorDirectionLinear, 0);

    // Both attributes are copied into fields before the TypedArray is recycled.
    a.recycle();
    validateAnimationSettings();

    // Direction 1 draws the progress in reverse.
    isReversed = indicatorDirection == 1;
  }

  @Override
  public void validateAnimationSettings() {
    // Only type 0 is checked: a track corner radius above 0 throws, as do fewer than three
    // indicator colors (two fail, three pass).
    if (indeterminateAnimationType == 0) {
      if (trackCornerRadius > 0) {
        throw new IllegalArgumentException(
            "Rounded corners are not supported in contiguous indeterminate animation.");
      }
      if (indicatorColors.length < 3) {
        throw new IllegalArgumentException(
            "Contiguous indeterminate animation must be used with 3 or more indicator colors.");
      }
    }
  }
}
