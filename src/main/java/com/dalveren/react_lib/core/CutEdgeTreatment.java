/*
 * Draws a V-shaped notch into a shape edge, pointing inward or outward, then runs straight on to
 * the edge's end.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class CutEdgeTreatment extends EdgeTreatment {
  public final float size;
  public final boolean inside;

  public CutEdgeTreatment(float size, boolean inside) {
    this.size = size;
    this.inside = inside;
  }

  @Override
  public void applyEdge(float length, float position, float interpolation, @NonNull ShapePath shapePath) {
    shapePath.lineTo(position - size * interpolation, 0.0F);
    // The tip depth scales with interpolation. For example, size 8 and interpolation 0.5 give a
    // 4-unit point between position-4 and position+4.
    shapePath.lineTo(position , (inside ? size : -size) * interpolation);
    shapePath.lineTo(position + size * interpolation, 0.0F);
    shapePath.lineTo(length, 0.0F);
  }
}
