package com.dalveren.react_lib.core;

import com.google.android.material.shape.ShapePath;
import androidx.annotation.NonNull;

/** Base class for applying a treatment to the edges of a shape. */
public class EdgeTreatment {
  /**
   * The base treatment reports no edge support. Subclasses that draw custom edges override this.
   */
  public boolean isEdgeSupported() {
    return false;
  }

  /**
   * Applies the edge treatment to a shape by appending the correct shape operations onto the {@link
   * ShapePath}. The edge will be visualized from left to right relative to the offset of the {@link
   * ShapePath}
   *
   * @param length The length of the edge being processed
   * @param center The offset from the left of the edge where the shape's center crosses.
   * @param interpolation The rate at which the shape changed from the starting shape to the ending
   *     shape. A value of 0.0f means the shape hasn't started transitioning to the final shape.
   *     While a value of 1.0f means the shape has transitioned completely into the final shape.
   * @param shapePath The shapePath which will have all operations applied to.
   */
  public void applyEdge(
      float length, float center, float interpolation, @NonNull ShapePath shapePath) {
    // By default just draw a line from the start to start + length.
    shapePath.lineTo(length, 0);
  }

  /**
   * Applies the edge treatment to a shape by appending the correct shape operations onto the {@link
   * ShapePath}, as rendered from start to length, using the middle of the edge as center.
   *
   * @deprecated Override {@link #applyEdge(float, float, float, ShapePath)} instead.
   */
  @Deprecated
  public void applyEdgeLegacy(
      float length, float interpolation, @NonNull ShapePath shapePath) {
    // Center is the edge midpoint: a length of 10 gives a center of 5. Interpolation and shapePath
    // pass through unchanged.
    applyEdge(length, length / 2, interpolation, shapePath);
  }
}
