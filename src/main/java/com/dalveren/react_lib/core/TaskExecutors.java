/*
 * Holds three shared executors in one singleton. The cached pool comes from the background
 * executor on Android and is a plain cached pool elsewhere. There is also a single-thread
 * scheduler, and a serial executor that runs tasks on the caller's thread until nesting gets deep,
 * then hands them to the cached pool.
 */
package com.dalveren.react_lib.core;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final public class TaskExecutors {

  public static final TaskExecutors INSTANCE = new TaskExecutors();

  public final ExecutorService cachedPool;
  public final ScheduledExecutorService scheduledPool;
  public final Executor serialExecutor;

  public static boolean isAndroidRuntime() {
    // The check is a case-insensitive substring match; a missing property counts as not Android.
    String javaRuntimeName = System.getProperty("java.runtime.name");
    if (javaRuntimeName == null) {
      return false;
    }
    return javaRuntimeName.toLowerCase(Locale.US).contains("android");
  }

  public static ExecutorService getCachedPool() {
    return INSTANCE.cachedPool;
  }

  /**
   * Executor that runs tasks inline up to a nesting depth, then on the cached pool.
   */
  public static Executor getSerialExecutor() {
    return INSTANCE.serialExecutor;
  }

  public static ScheduledExecutorService getScheduledPool() {
    return INSTANCE.scheduledPool;
  }

  public TaskExecutors() {
    cachedPool = isAndroidRuntime() ?
            BackgroundExecutors.newBackgroundExecutor()
            : Executors.newCachedThreadPool();
    scheduledPool = Executors.newSingleThreadScheduledExecutor();
    serialExecutor = new SerialExecutor();
  }

  public static class SerialExecutor implements Executor {
    public static final int MAX_DIRECT_DEPTH = 15;

    /**
     * Per-thread nesting count, where null means depth zero; decrementDepth removes the entry on
     * returning to zero, so an idle thread keeps no value.
     */
    public ThreadLocal<Integer> depth = new ThreadLocal<>();

    @Override
    public void execute(Runnable command) {
      int level = incrementDepth();
      try {
        // Levels 1 to 15 run inline. A task that keeps resubmitting from inside run reaches level
        // 16 on its sixteenth nested call, which goes to the pool, so stack depth stays bounded.
        if (level <= MAX_DIRECT_DEPTH) {
          command.run();
        } else {
          getCachedPool().execute(command);
        }
      } finally {
        decrementDepth();
      }
    }

    public final int incrementDepth() {
      Integer oldDepth = depth.get();
      if (oldDepth == null) {
        oldDepth = 0;
      }
      int newDepth = oldDepth + 1;
      depth.set(newDepth);
      return newDepth;
    }

    public final int decrementDepth() {
      Integer oldDepth = depth.get();
      if (oldDepth == null) {
        oldDepth = 0;
      }
      int newDepth = oldDepth - 1;
      if (newDepth == 0) {
        depth.remove();
      } else {
        depth.set(newDepth);
      }
      return newDepth;
    }
  }

}
