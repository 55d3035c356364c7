/*
 * Immutable holder for a text plus nine numeric layout values. The one-argument constructor marks
 * all nine numeric values as unset.
 */
package com.dalveren.react_lib.core;

public final class LayoutParams {

  /**
   * Stored as given, with no null check.
   */
  public final String text;

  public final float offsetX;

  public final float offsetY;

  public final int color;

  public final int count;

  public final float scaleX;

  public final float scaleY;

  public final int gravity;

  public final float radius;

  public final int maxLines;

  public LayoutParams(
      String text,
      float offsetX,
      float offsetY,
      int color,
      int count,
      float scaleX,
      float scaleY,
      int gravity,
      float radius,
      int maxLines) {
    super();
    this.text = text;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.color = color;
    this.count = count;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.gravity = gravity;
    this.radius = radius;
    this.maxLines = maxLines;
  }

  // Unset values are marked with -Float.MAX_VALUE and Integer.MIN_VALUE.
  public LayoutParams(String text) {
    // For example, new LayoutParams("a") leaves offsetX at -Float.MAX_VALUE and count at
    // Integer.MIN_VALUE, so readers must test for these markers, not for zero.
    this(
        text,
        -Float.MAX_VALUE,
        -Float.MAX_VALUE,
        Integer.MIN_VALUE,
        Integer.MIN_VALUE,
        -Float.MAX_VALUE,
        -Float.MAX_VALUE,
        Integer.MIN_VALUE,
        -Float.MAX_VALUE,
        Integer.MIN_VALUE);
  }
}
