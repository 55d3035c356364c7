/*
 * Static placeholders: every method ignores its arguments and returns 0, null or nothing, and the
 * names follow the argument shape. The generic ones return null typed as whatever reference the
 * caller expects. Assigning that result to a primitive through unboxing throws
 * NullPointerException.
 */
package com.dalveren.react_lib.core;

@kotlin.SinceKotlin(version = "1.2")
public class StubHelpers {

  public static int getIntValue(int n) { return 0; }
  public static int getIntValueWithArgs(int n, long l, long o, Object p) {return 0;};
  public static int getIntValueFromFour(int n, Object p1, Object p2, Object p3, Object p4) {return 0;}
  public static int getIntFromObject(Object p) {return 0;}

  public static void ignoreObject(Object p) {}

  public static void ignoreInt(int n) {}

  public static <T> T returnNullFromInt(int n) { return null; }

  public static <T> T returnNullWithArgs(int n, long l, long o, Object p) {return null; }

  public static <T> T returnNullFromLong(int n, long l, Object p) {return null; }

  public static <T> T returnNullFromPair(int n, Object p1, Object p2) {return null; }

  public static int getIntFromLong(int n, long l, Object o) {return 0;};
  public static int getIntFromPair(int n, Object o1, Object o2) {return 0;};
  public static <T> T returnNullFromFour(int n, Object p1, Object p2, Object p3, Object p4) {return null; }

  /**
   * The unchecked cast yields null for every T.
   */
  public static <T> T castTo(Object o) {
    return (T) null;
  }
}
