package com.dalveren.react_lib.core;

public final class BooleanDefaults {

  public static boolean booleanDefault = false;

  public static byte byteDefault = 0;

  public static char charDefault = '\u0000';

  public static short shortDefault = 0;

  public static int intDefault = 0;

  public static long longDefault = 0L;

  public static float floatDefault = 0.0f;

  public static double doubleDefault = 0.0;
}
