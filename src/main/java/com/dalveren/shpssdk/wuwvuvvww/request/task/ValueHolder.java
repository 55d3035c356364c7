/*
 * Declares a holder that exposes a value of type T and accepts a ResultCallback typed the same.
 */
package com.dalveren.shpssdk.wuwvuvvww.request.task;

import com.dalveren.shpssdk.callback.ResultCallback;

public interface ValueHolder<T> {
  T getValue();

  void setCallback(ResultCallback<T> callback);
}
