/*
 * Runs a Runnable once after an optional delay on one of three executors. It prefers the
 * TaskDispatcher pool from getNetworkType, then the ThreadPoolManager CPU pool, then the
 * TaskDispatcher default pool. A lazily created singleton records whether ThreadPoolManager can be
 * obtained, which decides whether the middle option is tried.
 */
package com.dalveren.shpssdk.deviceinfo;

import com.dalveren.react_lib.core.ThreadPoolManager;
import com.dalveren.shpssdk.executor.PoolType;
import com.dalveren.shpssdk.executor.TaskDispatcher;
import com.dalveren.threadpool.ThreadPoolType;

import java.util.concurrent.TimeUnit;

public class DelayedTaskRunner {
  private static volatile DelayedTaskRunner instance = null;
  /**
   * Set once in the constructor; true only if ThreadPoolManager.getInstance() completed without
   * throwing.
   */
  private boolean available = false;

  private DelayedTaskRunner() {
    try {
      ThreadPoolManager.getInstance();
      this.available = true;
    } catch (Throwable e) {
      this.available = false;
    }

  }

  /**
   * Adapts the Runnable to a value-returning lambda that yields null.
   */
  private static Void runOnThreadPool(Runnable runnable) {
    runnable.run();
    return null;
  }

  /**
   * Double-checked locking; because instance is volatile, other threads see the fully constructed
   * object.
   */
  public static DelayedTaskRunner getInstance() {
    if (instance == null) {
      synchronized(DelayedTaskRunner.class) {
        if (instance == null) {
          instance = new DelayedTaskRunner();
        }
      }
    }
    return instance;
  }

  public static boolean post(Runnable runnable) {
    return postDelayed(runnable, 0L);
  }

  private static Void runOnDispatcher(Runnable runnable) {
    runnable.run();
    return null;
  }

  private static Void runOnDefaultPool(Runnable runnable) {
    runnable.run();
    return null;
  }

  public static boolean postDelayed(Runnable runnable, long delayMillis) {
    if (runnable == null) {
      return false;
    } else {
      try {
        PoolType poolType = TaskDispatcher.getInstance().getNetworkType();
        if (poolType != null) {
          // Negative delays are clamped to zero, so -5 runs at 0 ms; true means only that the task
          // was scheduled.
          TaskDispatcher.getInstance().submitDelayed(poolType, () -> runOnDispatcher(runnable), Math.max(delayMillis, 0L), 0L, TimeUnit.MILLISECONDS);
          return true;
        } else if (getInstance().available) {
          ThreadPoolManager.getInstance().schedule(ThreadPoolType.CPU, () -> runOnThreadPool(runnable), Math.max(delayMillis, 0L), 0L, TimeUnit.MILLISECONDS);
          return true;
        } else {
          TaskDispatcher.getInstance().submitDelayed(PoolType.DEFAULT, () -> runOnDefaultPool(runnable), Math.max(delayMillis, 0L), 0L, TimeUnit.MILLISECONDS);
          return true;
        }
      } catch (Throwable e) {
        // A scheduling failure is logged and reported as false; the task is not retried on another
        // executor.
        SdkLog.logWarningThrowable(e);
        return false;
      }
    }
  }
}
