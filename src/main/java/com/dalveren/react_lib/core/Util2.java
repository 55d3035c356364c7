package com.dalveren.react_lib.core;

import android.os.Build;
import java.util.Locale;

public final class Util2 {
  public static final int SDK_INT = Build.VERSION.SDK_INT;

  private Util2() {}

  public static String format(String format, Object... args) {
    return String.format(Locale.US, format, args);
  }

  public static int ceilDiv(int numerator, int denominator) {
    return (numerator + denominator - 1) / denominator;
  }
  public static boolean equalsNullSafe(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }
}
