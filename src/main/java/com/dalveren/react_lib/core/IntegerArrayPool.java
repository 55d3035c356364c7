/*
 * Describes int arrays for array-handling code: a fixed tag, a dimension value of 4, length lookup
 * and allocation of zero-filled arrays of a given size.
 */
package com.dalveren.react_lib.core;

public final class IntegerArrayPool implements ArrayTypeInfo<int[]> {
  public static final String TAG = "IntegerArrayPool";

  @Override
  public String getTag() {
    return TAG;
  }

  @Override
  public int getDimensions() {
    return 4;
  }

  @Override
  public int lengthOf(int[] array) {
    return array.length;
  }

  @Override
  public int[] newArray(int size) {
    return new int[size];
  }
}
