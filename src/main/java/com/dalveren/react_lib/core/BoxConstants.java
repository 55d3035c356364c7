/*
 * Holds named integer constants: FOUR_A, FOUR_B and FOUR_C all equal 4, and SIX_A and SIX_B both
 * equal 6.
 */
package com.dalveren.react_lib.core;

public final class BoxConstants {

  public static final int NONE = 0;
  public static final int SIXTEEN = 16;
  public static final int THIRTY_EIGHT = 38;
  public static final int FOUR_A = 4;
  public static final int FOUR_B = 4;
  public static final int THREE = 3;
  public static final int FOUR_C = 4;
  public static final int SIX_A = 6;
  public static final int SIX_B = 6;
}
