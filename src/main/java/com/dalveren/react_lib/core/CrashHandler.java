/*
 * Handles uncaught exceptions by forwarding the thread and throwable to an optional listener, then
 * logging the throwable. A shared instance is exposed through a holder class, so it is created
 * when getInstance is first called.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.NonNull;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

  public static final String TAG = CrashHandler.class.getSimpleName();

  public ExceptionListener listener;

  @Override
  public void uncaughtException(@NonNull Thread t, @NonNull Throwable ex) {
    // The listener runs before logging. Nothing here passes the exception on to a previously
    // installed handler.
    if (listener != null) {
      listener.onUncaught(t, ex);
    }
    Log.e(TAG, "uncaughtException" + ex.toString());
  }

  // ---静态内部类单例模式---
  public CrashHandler() {}

  public static CrashHandler getInstance() {
    return InstanceHolder.getInstance();
  }

  public static final class InstanceHolder {
    public static final CrashHandler INSTANCE = new CrashHandler();

    public static CrashHandler getInstance() {
      return INSTANCE;
    }
  }

  public void setListener(ExceptionListener listener) {
    this.listener = listener;
  }

  public interface ExceptionListener {
    void onUncaught(Thread t, Throwable ex);
  }
}
