/*
 * Treats a PointF as a 2D vector for angle measurement and unit scaling.
 */
package com.dalveren.sz.mediasdk.photoedit.editor;

import android.graphics.PointF;

/**
 * 类描述：二维向量
 */
class Vector2D extends PointF {
  /**
   * Normalizes both arguments in place; returns degrees, unwrapped, e.g. (1,0) to (0,1) gives 90.
   */
  public static float angleBetween(Vector2D lhs, Vector2D rhs) {
    lhs.normalize();
    rhs.normalize();

    double angle = Math.atan2(rhs.y, rhs.x) - Math.atan2(lhs.y, lhs.x);

    return (float) (angle * (180 / Math.PI));
  }

  public Vector2D() {
    super();
  }

  public Vector2D(float x, float y) {
    super(x, y);
  }

  public void normalize() {
    // A zero vector gives norm 0, making both components NaN.
    float norm = (float) Math.sqrt(x * x + y * y);
    this.x /= norm;
    this.y /= norm;
  }
}
