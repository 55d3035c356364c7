/*
 * Three integer mode values, 0, 1 and 2, shared as named constants.
 */
package com.dalveren.react_lib.core;

public class ModeConstants {
  public static final int MODE_NONE;
  public static final int MODE_SINGLE = 1;
  public static final int MODE_DOUBLE;

  static {
    MODE_NONE = 0;
    MODE_DOUBLE = 2;
  }
}
