package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

// Delivers only the first outcome, success or failure; later calls are ignored.
public abstract class OnceCallback<T> {
  /**
   * Set before onFailure or onSuccess runs, so a call made from inside either handler is also
   * ignored.
   */
  public boolean completed = false;

  public void fail(int code, String msg) {
    if (!completed) {
      completed = true;
      onFailure(code, msg);
    }
  }

  public void succeed(T data) {
    if (!completed) {
      completed = true;
      onSuccess(data);
    }
  }

  public abstract void onFailure(int code, @Nullable String msg);

  public abstract void onSuccess(T data);
}
