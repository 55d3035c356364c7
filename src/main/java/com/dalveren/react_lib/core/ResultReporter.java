package com.dalveren.react_lib.core;

/**
 * Neither method invokes the callback, so callers are never notified through here.
 */
public final class ResultReporter<T> {

  // Both callbacks do nothing by default.
  public static void reportError(ResultCallback callback, int errorCode, String errorMessage) {
  }

  public static void reportSuccess(ResultCallback callback, Object result) {
  }

}
