/*
 * Immutable value pairing an int index with a float scale, with equality and hashing defined over
 * both fields so pairs can serve as map or set keys.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public final class IntFloatPair {
  public static final int DEFAULT_INDEX = 0;
  public final int index;
  public final float scale;

  public IntFloatPair(int index, float scale) {
    this.index = index;
    this.scale = scale;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    } else if (o != null && IntFloatPair.class == o.getClass()) {
      IntFloatPair pair = (IntFloatPair) o;
      // Float.compare treats NaN as equal to itself and tells 0.0f from -0.0f, which agrees with
      // floatToIntBits in hashCode.
      return this.index == pair.index && Float.compare(pair.scale, this.scale) == 0;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    byte result = 17;
    int result1 = 31 * result + this.index;
    result1 = 31 * result1 + Float.floatToIntBits(this.scale);
    return result1;
  }
}
