package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public class CutEdgeTreatment extends nh2 {
  public final float size;
  public final boolean inside;

  public CutEdgeTreatment(float size, boolean inside) {
    this.size = size;
    this.inside = inside;
  }

  @Override
  public void ˋ(float length, float position, float interpolation, @NonNull j69 shapePath) {
    // Three points with half-width size*interpolation around position. For example, size 4,
    // interpolation 0.5 and position 10 give x values 8, 10, 12.
    shapePath.ˉ(position - size * interpolation, 0.0F);
    // inside picks the sign of the tip offset: +size when true, -size otherwise.
    shapePath.ˉ(position , (inside ? size : -size) * interpolation);
    shapePath.ˉ(position + size * interpolation, 0.0F);
    shapePath.ˉ(length, 0.0F);
  }
}
