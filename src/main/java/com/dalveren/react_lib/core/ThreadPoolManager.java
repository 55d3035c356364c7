/*
 * Routes Task2 jobs to executors by ThreadPoolType. submit wraps a task and its listeners in a
 * TaskWrapper. It picks the executor preset for that type, else the default executor, else a
 * pooled ApcThreadPoolExecutor cached by type and minimum size, and then queues the wrapper in
 * pendingTasks. A task runs at once, after a delay, or at a fixed rate through a one-thread
 * scheduler, and each delayed run starts only while its wrapper is still queued. drainPendingTasks
 * empties the queue and cancels each wrapper, which also stops the delayed runs that have not
 * started yet.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.dalveren.threadpool.ThreadPoolType;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

  public static final String TAG = "n2a";
  /**
   * This single thread only hands each due wrapper to the chosen executor; the task itself runs
   * there.
   */
  public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
  /**
   * Two-level cache: pool type, then minimum size, to executor.
   */
  public final Map<ThreadPoolType, Map<Integer, ApcThreadPoolExecutor>> poolsByType =
      new ConcurrentHashMap<>();
  public final Queue<TaskWrapper> pendingTasks = new ConcurrentLinkedQueue<>();

  /**
   * Keyed by the poolSize passed to setFixedExecutor.
   */
  public final Map<Integer, Executor>
      fixedExecutors = new ConcurrentHashMap<>();
  /**
   * The per-type executors are optional; when the one for a type is null, submit falls back to
   * defaultExecutor and then to a pooled executor.
   */
  public Executor ioExecutor;
  public Executor singleExecutor;
  public Executor cpuExecutor;
  public Executor cacheExecutor;
  public Executor defaultExecutor;

  private ThreadPoolManager() {
  }

  public static ThreadPoolManager getInstance() {
    return InstanceHolder.get();
  }

  public void setDefaultExecutor(Executor executor) {
    this.defaultExecutor = executor;
  }

  public void setSingleExecutor(Executor executor) {
    this.singleExecutor = executor;
  }

  public void setIoExecutor(Executor executor) {
    this.ioExecutor = executor;
  }

  public void setCpuExecutor(Executor executor) {
    this.cpuExecutor = executor;
  }

  public void setCacheExecutor(Executor executor) {
    this.cacheExecutor = executor;
  }

  public void setFixedExecutor(Executor executor, int poolSize) {
    fixedExecutors.put(poolSize, executor);
  }

  public <T> void execute(ThreadPoolType type,
      @NonNull AsyncTask2.Task2<T> task) {
    // Runs at once: zero delay and period, minimum size 5, no listeners.
    submit(type, task, 0, 5, 0L, 0L, null, null, null, null, null);
  }

  public <T> void schedule(ThreadPoolType type,
      @NonNull AsyncTask2.Task2<T> task,
      long delay, long period, @NonNull TimeUnit timeUnit) {
    // A period of 0 means one run after the delay; any other period repeats at a fixed rate.
    submit(type, task, 0, 5, delay, period, timeUnit, null, null, null, null);
  }

  /**
   * Creates an executor when the type has no map yet, when the size has no entry, or when the
   * cached one is shut down, since a shut-down executor refuses tasks; the new executor replaces
   * the old one in the cache.
   */
  @NonNull
  public ApcThreadPoolExecutor getOrCreateExecutor(ThreadPoolType type, int allowCoreThreadTimeout, int minSize) {
    Map<Integer, ApcThreadPoolExecutor> executorsByMinSize = poolsByType.get(type);
    ApcThreadPoolExecutor target;
    if (executorsByMinSize == null) {
      executorsByMinSize = new ConcurrentHashMap<>();
      target = ApcThreadPoolExecutor.create(type, allowCoreThreadTimeout, minSize);
      executorsByMinSize.put(minSize, target);
      poolsByType.put(type, executorsByMinSize);
    } else {
      target = executorsByMinSize.get(minSize);
      if (target == null || target.isShutdown()) {
        target = ApcThreadPoolExecutor.create(type, allowCoreThreadTimeout, minSize);
      }
      executorsByMinSize.put(minSize, target);
    }
    if (target == null) {
      ApcThreadPoolExecutor tmp = ApcThreadPoolExecutor.create(type, allowCoreThreadTimeout, minSize);
      target = tmp;
    }
    return target;
  }

  @NonNull
  public ApcThreadPoolExecutor getDefaultExecutor(ThreadPoolType type) {
    // Uses timeout flag 0 and, through getExecutor, minimum size 5.
    return getExecutor(type,0);
  }

  @NonNull
  public ApcThreadPoolExecutor getExecutor(ThreadPoolType type, int allowCoreThreadTimeout) {
    return getOrCreateExecutor(type, allowCoreThreadTimeout, 5);
  }

  public static final class InstanceHolder {
    public static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    public static ThreadPoolManager get() {
      return INSTANCE;
    }
  }

  /**
   * Runs on the scheduler thread; a wrapper removed by drainPendingTasks is skipped, so a drained
   * task whose delay has not yet passed never runs.
   */
  private void executeIfPending(TaskWrapper task, Executor executor) {
    if (!pendingTasks.contains(task)) return;
    executor.execute(task);
  }

  /**
   * Each fixed-rate tick repeats the membership check, so a drained wrapper is not executed again.
   */
  private void executePeriodicIfPending(TaskWrapper task, Executor executor) {
    if (!pendingTasks.contains(task)) return;
    executor.execute(task);
  }

  /**
   * allowCoreThreadTimeout and minSize only matter when no preset executor applies, except for the
   * Fixed type, which uses allowCoreThreadTimeout as the key into fixedExecutors.
   */
  public <T> void submit(ThreadPoolType type,
      @NonNull AsyncTask2.Task2<T> task,
      int allowCoreThreadTimeout,
      @IntRange(from = 1, to = 10) int minSize,
      long delay,
      long period,
      TimeUnit timeUnit,
      AsyncTask2.CancelListener cancelListener,
      AsyncTask2.SuccessListener<T> successListener,
      AsyncTask2.FinishListener endListener,
      AsyncTask2.ErrorListener errorListener) {
    // 创建任务并绑定listener
    TaskWrapper wrapTask = new TaskWrapper<>();
    wrapTask.setTask(task)
        .setCancelListener(cancelListener)
        .setErrorListener(errorListener)
        .setFinishListener(endListener)
        .setSuccessListener(successListener);

    // 选择执行器
    Executor chosen = null;
    // Any Throwable raised while choosing or queueing is swallowed; the null check after this
    // block still supplies an executor.
    try {
      switch (type) {
        case CPU:
          chosen = cpuExecutor;
          break;
        case IO:
          chosen = ioExecutor;
          break;
        case Cache:
          chosen = cacheExecutor;
          break;
        case Single:
          chosen = singleExecutor;
          break;
        case Fixed:
          // Looks up the executor registered under a pool size equal to allowCoreThreadTimeout.
          chosen = fixedExecutors.get(allowCoreThreadTimeout);
          break;
        default:
          break;
      }
      if (chosen == null) {
        chosen = defaultExecutor;

      }
      if (chosen == null) {
        ApcThreadPoolExecutor pool = getOrCreateExecutor(type, allowCoreThreadTimeout, minSize);
        chosen = pool;

      }
      if (pendingTasks.contains(wrapTask)) {
        Log.e(TAG,"the task already being executed");
      } else {
        // Queued before scheduling, so that the delayed callbacks find the wrapper.
        pendingTasks.add(wrapTask);
      }
    } catch (Throwable ignored) {}
    if(chosen == null) {
      ApcThreadPoolExecutor pool = getOrCreateExecutor(type, allowCoreThreadTimeout, minSize);
      chosen = pool;
    }
    // Delay 0 with period 0 runs now; delay 500 with period 0 in milliseconds runs once after half
    // a second; delay 0 with period 1000 starts now and repeats each second. timeUnit must be
    // non-null whenever the delay or period is non-zero.
    if (period == 0 && delay == 0) {
      chosen.execute(wrapTask);
    } else if (period == 0) {
      wrapTask.setPeriodic(false);
      Executor finalChosen = chosen;
      scheduler.schedule(() -> {
        executeIfPending(wrapTask, finalChosen);
      }, delay, timeUnit);

    } else {
      wrapTask.setPeriodic(true);
      Executor finalChosen1 = chosen;
      // The ScheduledFuture of the repeating run is stored on the wrapper.
      wrapTask.setFuture(scheduler.scheduleAtFixedRate(() -> {
        executePeriodicIfPending(wrapTask, finalChosen1);


      }, delay, period, timeUnit));
    }
  }
  /**
   * The null check covers another thread emptying the queue between isEmpty and poll; an exception
   * from cancel ends the drain silently and leaves the remaining wrappers queued.
   */
  public void drainPendingTasks() {
    try {
      while (!pendingTasks.isEmpty()) {
        TaskWrapper t = pendingTasks.poll();
        if (t != null) t.cancel();
      }
    } catch (Throwable ignored) {}
  }
  /**
   * Returns the live queue rather than a copy, so callers see later changes to it and can change
   * it.
   */
  public Queue<TaskWrapper> getPendingTasks() {
    return pendingTasks;
  }
}
