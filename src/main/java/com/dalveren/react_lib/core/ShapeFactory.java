/*
 * Contract for building TransitionBounds from start and end coordinates, alpha and a fraction,
 * applying them to a RectF, and checking their validity.
 */
package com.dalveren.react_lib.core;

import android.graphics.RectF;

public interface ShapeFactory {
  TransitionBounds createShape(
      final float startX,
      final float endX,
      final float startY,
      final float endY,
      final float startAlpha,
      final float endAlpha,
      final float fraction) ;

  void applyTo(
      final RectF bounds,
      final float fraction,
      final TransitionBounds transitionBounds);

  boolean isValid(TransitionBounds transitionBounds);
}
