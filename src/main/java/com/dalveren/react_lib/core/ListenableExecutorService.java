/*
 * Extends ExecutorService with three submit variants that return Guava ListenableFuture, so
 * callers can attach callbacks, and redeclares the standard submit and invokeAll signatures.
 */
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
@com.google.errorprone.annotations.DoNotMock(
    "Use TestingExecutors.sameThreadScheduledExecutor, or wrap a real Executor from "
        + "java.util.concurrent.Executors with MoreExecutors.listeningDecorator")
@Keep3
@BindingAnnotation
public interface ListenableExecutorService extends ExecutorService {
  /**
   * Listenable form of submit(Runnable); the result type is a wildcard because a Runnable gives no
   * value.
   */
  com.google.common.util.concurrent.ListenableFuture<?> submitRunnable(Runnable run);

  <T> com.google.common.util.concurrent.ListenableFuture<T> submitRunnableWithResult(
      Runnable run, @org.checkerframework.checker.nullness.qual.Nullable T result);

  <T> com.google.common.util.concurrent.ListenableFuture<T> submitCallable(Callable<T> task);

  /**
   * These overrides redeclare ExecutorService's submit methods with raw Future return types, so
   * callers of these forms get no listenable future and need an unchecked cast for a typed result.
   */
  @Override
  Future submit(Runnable run);

  @Override
  Future submit(Runnable run, @org.checkerframework.checker.nullness.qual.Nullable Object result);

  @Override
  Future submit(Callable callable);

  @Override
  <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
          throws InterruptedException;

  @Override
  <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks,
                                long timeout, TimeUnit unit) throws InterruptedException;

}
