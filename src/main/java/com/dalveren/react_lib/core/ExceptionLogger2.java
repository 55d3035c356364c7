/*
 * Passes the throwable to the callback as a soft exception, with a message of the form
 * "message|SimpleClassName:throwableMessage".
 */
package com.dalveren.react_lib.core;

public final class ExceptionLogger2 {

  public static void logException(
      ExceptionReporter callback, String message, Throwable throwable) {
    callback.logSoftException(
        message + "|" + throwable.getClass().getSimpleName() + ":" + throwable.getMessage(), throwable);
  }
}
