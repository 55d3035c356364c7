/*
 * Formats strings without throwing. An empty format gives an empty string. A format that fails is
 * logged and returned with each argument appended after a comma.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.util.IllegalFormatException;
import java.util.Locale;

public class StringFormatter {
  public static final String TAG = "LogUtil";

  public static String formatLocale(Locale locale, String format, Object... args) {
    if (TextUtils.isEmpty(format)) {
      return "";
    }
    try {
      // A null locale makes String.format apply no localization.
      return String.format(locale, format, args);
    } catch (IllegalFormatException e) {
      AdapterCore.getLogHandler().e(TAG, "formatLocaleString IllegalFormatException error: " + e);
    } catch (Exception e) {
      AdapterCore.getLogHandler().e(TAG, "formatLocaleString Exception error: " + e);
    }
    // Example: the format "%d" with the argument "x" fails with a conversion error, is logged, and
    // the method returns "%d,x".
    for (Object arg : args) {
      format = format + "," + arg;
    }
    return format;
  }

  public static String format(String format, Object... args) {
    if (TextUtils.isEmpty(format)) {
      return "";
    }
    try {
      return String.format(format, args);
    } catch (IllegalFormatException e) {
      AdapterCore.getLogHandler().e(TAG, "formatString IllegalFormatException error: " + e);
    } catch (Exception e) {
      AdapterCore.getLogHandler().e(TAG, "formatString Exception error: " + e);
    }
    // Uses the same fallback as formatLocale, built with a StringBuilder.
    StringBuilder sb = new StringBuilder(format);
    for (Object arg : args) {
      sb.append(",").append(arg);
    }
    return sb.toString();
  }
}
