package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Indices run from 0. The getters are keyed by position; the getDynamic and getType lookups are
 * keyed by a string argument instead.
 */
public interface ReadableArray2 {
  /**
   * @return the number of entries in this array
   */
  int size();

  /**
   * Check whether the value at the given index is {@code null}.
   *
   * @param index position to look at in the array, starting at 0
   */
  boolean isNull(int index);

  /**
   * @param index position to look at in the array, starting at 0
   * @return boolean value at the given index
   */
  boolean getBoolean(int index);

  /**
   * @param index position to look at in the array, starting at 0
   * @return double value at the given index
   */
  double getDouble(int index);

  /**
   * @param index position to look at in the array, starting at 0
   * @return int value at the given index
   */
  int getInt(int index);

  /**
   * @param index position to look at in the array, starting at 0
   * @return string value at the given index
   */
  @NonNull
  String getString(int index);

  /**
   * @return uninterpreted object
   */
  Object get();

  /**
   * @param index position to look at in the array, starting at 0
   * @return array at the given index
   */
  @NonNull
  ReadableArray2 getArray(int index);

  /**
   * @param index position to look at in the array, starting at 0
   * @return map at the given index
   */
  @NonNull
  ReadableMapLike getMap(int index);

  DynamicValue getDynamic(String type);

  Marker14 getType(String type);

  /**
   * Return an ArrayList containing the values inside this object.
   */
  @NonNull
  ArrayList<Object> toArrayList();

  /**
   * This overload takes a flag whose meaning is left to implementations.
   */
  @NonNull
  ArrayList<Object> toArrayList(boolean b);
}
