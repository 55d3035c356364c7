/*
 * Shared style defaults: dp spacing values and ARGB colors, all non-final so any code may change
 * them at runtime.
 */
package com.dalveren.react_lib.core;

public class DefaultStyle {

  public static int PADDING_DP = 10;
  public static int WHITE_COLOR = 0xFFFFFFFF;
  public static int SCRIM_COLOR = 0x99000000;
  public static int DIVIDER_COLOR = 0xFF29A600;
  public static int ERROR_COLOR = 0xFFFF0000;
  public static int MARGIN_DP = 10;

}
