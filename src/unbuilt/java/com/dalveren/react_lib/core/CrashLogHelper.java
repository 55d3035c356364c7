/*
 * Static front for crash and log reporting: init picks one ErrorReporter, a CrashReporter when
 * debug is true or a NoOpReporter otherwise, and the log methods forward to it. Before init every
 * call is silently dropped, and only the first init takes effect; later calls return early.
 */
package com.dalveren.react_lib.core;

import android.app.Application;
import android.content.Context;

public class CrashLogHelper {
  public static ErrorReporter delegate;
  public static final int LEVEL_DEBUG = 1;
  public static final int LEVEL_VERBOSE = 2;

  public static void init(Application application, boolean debug) {
    if (delegate != null) {
      return;
    }
    delegate =
        debug
            ? new CrashReporter(application, new LogConfig.Builder().build())
            : new NoOpReporter();
    delegate.initialize(application);
  }

  /**
   * Same as the two-argument init, but with a caller-supplied LogConfig instead of a default built
   * one.
   */
  public static void init(Application application, boolean debug, LogConfig config) {
    if (delegate != null) {
      return;
    }
    delegate = debug ? new CrashReporter(application, config) : new NoOpReporter();
    delegate.initialize(application);
  }

  public static void setContext(Context context) {
    if (delegate != null) {
      delegate.attachContext(context);
    }
  }

  public static void logException(String tag, String message, Throwable throwable) {
    if (delegate != null) {
      delegate.logWarning(tag, message, throwable);
    }
  }

  public static void logError(String tag, String message, Throwable throwable) {
    if (delegate != null) {
      delegate.logError(tag, message, throwable);
    }
  }

  public static void logWithStack(String tag, String message) {
    if (delegate != null) {
      // A fresh RuntimeException is passed only to capture the caller's stack; logInfo does the
      // same at warning level.
      delegate.logError(tag, message, new RuntimeException());
    }
  }

  public static void logInfo(String tag, String message) {
    if (delegate != null) {
      delegate.logWarning(tag, message, new RuntimeException());
    }
  }

  /**
   * Unlike logThrowable, which reports a warning, this reports an error; both send an empty
   * message.
   */
  public static void logThrowableNoMessage(String tag, Throwable throwable) {
    if (delegate != null) {
      delegate.logError(tag, "", throwable);
    }
  }

  public static void logThrowable(String tag, Throwable throwable) {
    if (delegate != null) {
      delegate.logWarning(tag, "", throwable);
    }
  }
}
