package com.dalveren.react_lib.core;

import androidx.annotation.RestrictTo;

/**
 * Holds the start and end positions, start and end values and the fraction
 * of a path transition.
 */
public class TransitionValues2<T> {

  /**
   * Plain public state. setValues overwrites all seven fields, and nothing here checks the range
   * of fraction.
   */
  public float startX, startY, endX, endY, fraction;
  public T startValue, endValue;

  /**
   * Sets all values held by this object.
   *
   * @param startX     the start x location
   * @param startY     the start y location
   * @param startValue the start value
   * @param endValue   the end value
   * @param endX       the end x location
   * @param endY       the end y location
   * @param fraction   the fraction
   * @return this object
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public TransitionValues2<T> setValues(float startX, float startY, T startValue, T endValue, float endX,
                                        float endY, float fraction) {
    // The argument order differs from the field order: both values come between the start and end
    // coordinates. It returns this, so calls can be chained.
    this.startX = startX;
    this.startY = startY;
    this.startValue = startValue;
    this.endValue = endValue;
    this.endX = endX;
    this.endY = endY;
    this.fraction = fraction;
    return this;
  }

  /**
   * Returns the X Location on the path from which the animation should start
   *
   * @return The X Location on the path from which the animation should start
   */
  public float getStartX() {
    return startX;
  }

  /**
   * Returns the start value
   *
   * @return The start value
   */
  public T getStartValue() {
    return startValue;
  }

  /**
   * Returns the Y Location on the path from which the animation should start
   *
   * @return The Y Location on the path from which the animation should start
   */
  public float getStartY() {
    return startY;
  }

  /**
   * Returns the end value
   *
   * @return The end value
   */
  public T getEndValue() {
    return endValue;
  }

  /**
   * Returns the Y Location on the path where the animation should end
   *
   * @return The Y Location on the path where the animation should end
   */
  public float getEndY() {
    return endY;
  }

  /**
   * Returns the X Location on the path where the animation should end
   *
   * @return The X Location on the path where the animation should end
   */
  public float getEndX() {
    return endX;
  }

  /**
   * Returns the fraction of the animation
   *
   * @return The fraction of the animation
   */
  public float getFraction() {
    return fraction;
  }
}
