/*
 * Callback giving either an error code and message or a result with an eTag.
 */
package com.dalveren.react_lib.core;

public interface ResultCallback13<T> {
  void onError(int code, String msg);

  boolean handleResult(T t, String eTag);
}
