package com.dalveren.react_lib.core;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * An {@link ExecutorService} that also offers submit methods returning {@link ListenableTask}
 * instances.
 */
@ExecutorWarning(
    "Use TestingExecutors.sameThreadScheduledExecutor, or wrap a real Executor from "
        + "java.util.concurrent.Executors with MoreExecutors.listeningDecorator")
@Keep3
@InterfaceMarker
public interface ListenableExecutorService extends ExecutorService {
  /**
   * These three methods return ListenableTask. The inherited submit methods below keep plain
   * Future results.
   */
  ListenableTask<?> submitRunnable(Runnable run);

  <T> ListenableTask<T> submitRunnableWithResult(
      Runnable run, @Nullable3 T result);

  <T> ListenableTask<T> submitCallable(Callable<T> task);

  @Override
  Future submit(Runnable run);

  @Override
  Future submit(Runnable run, @Nullable3 Object result);

  @Override
  Future submit(Callable callable);

  @Override
  <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
          throws InterruptedException;

  @Override
  <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks,
                                long timeout, TimeUnit unit) throws InterruptedException;

}
