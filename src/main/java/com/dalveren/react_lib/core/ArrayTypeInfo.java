package com.dalveren.react_lib.core;

/**
 * Lets callers measure, tag and create arrays of type T without knowing the concrete array class.
 */
public interface ArrayTypeInfo<T> {

  /**
   * @return number of array dimensions
   */
  public int getDimensions();

  /**
   * Get the array length
   * @param array the array to be queried
   * @return array length
   */
  public int lengthOf(T array);

  /**
   * Get the class tag
   * @return tag for this array type
   */
  public String getTag();

  /**
   * Create a new array with a given length
   * @param length the length of the array
   * @return the newly created array
   */
  public T newArray(int length);
}
