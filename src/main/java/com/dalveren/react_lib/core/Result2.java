/*
 * Immutable holder for either a value or an error, with null in the other field.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class Result2<V> {
  @Nullable public final V value;
  @Nullable public final Throwable error;

  public Result2(V value) {
    this.value = value;
    this.error = null;
  }

  public Result2(Throwable error) {
    this.error = error;
    this.value = null;
  }

  @Nullable
  public V getValue() {
    return value;
  }

  @Nullable
  public Throwable getError() {
    return error;
  }

  /**
   * Two results are equal when this value is non-null and equals the other's value, or when both
   * errors are non-null and their toString text matches; otherwise they are equal only if they are
   * the same object.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof Result2)) return false;
    Result2 other = (Result2) obj;
    if (this.getValue() != null && this.getValue().equals(other.getValue())) return true;
    if (this.getError() != null && other.getError() != null) {
      return this.getError().toString().equals(other.getError().toString());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {getValue(), getError()});
  }
}
