/*
 * Integer result codes: zero for success, minus one for an unknown error, minus one thousand, and
 * a run of specific errors from -100 to -113, plus one shared instance.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class ErrorCodes4 {
  public static final int ERROR_100 = -100;
  public static final int ERROR_101 = -101;
  public static final int ERROR_102 = -102;
  public static final int ERROR_103 = -103;
  public static final int SUCCESS = 0;
  public static final int ERROR_104 = -104;
  public static final int ERROR_105 = -105;
  public static final int ERROR_106 = -106;
  public static final int ERROR_107 = -107;
  public static final int ERROR_108 = -108;
  public static final int ERROR_109 = -109;
  public static final int ERROR_110 = -110;
  public static final int ERROR_111 = -111;
  public static final int ERROR_112 = -112;
  public static final int ERROR_113 = -113;
  /**
   * Minus one lies outside the -100 to -113 run, so a check on that range alone misses it.
   */
  public static final int ERROR_UNKNOWN = -1;
  public static final int ERROR_1000 = -1000;
  /**
   * Created eagerly when the class loads; the class holds only constants, so the instance carries
   * no state.
   */
  @NotNull
  public static final ErrorCodes4 INSTANCE = new ErrorCodes4();
}
