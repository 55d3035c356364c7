/*
 * Static logging hooks with empty bodies, plus a helper that shortens strings longer than a fixed
 * maximum.
 */
package com.dalveren.react_lib.core;

/**
 * Logging helper; logging is disabled, so the log methods do nothing.
 */
public final class LogUtil {

  public static final boolean ENABLED = false;

  public static final int MAX_LENGTH = 127;

  /**
   * Strings of at most MAX_LENGTH characters come back unchanged; a null argument throws.
   */
  public static String truncate(String original) {
    return original.length() > MAX_LENGTH ? original.substring(0, MAX_LENGTH - 1) : original;
  }

  public static void log(String msg) {
  }

  public static void logWithArg(String msg, Object arg) {
  }

  public static void logWithTwoArgs(String msg, Object arg1, Object arg2) {
  }

  public static void logWithThreeArgs(String msg, Object arg1, Object arg2, Object arg3) {
  }

  public static void release() {
  }
}
