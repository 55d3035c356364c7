/*
 * Makes an AbstractExecutorService hand out listenable futures. newTaskFor wraps every task in a
 * TrustedListenableFutureTask, so the futures built by the inherited submit methods are those
 * tasks. The three standard submit overloads delegate to submitRunnable, submitRunnableWithResult
 * and submitCallable, which call super.submit and cast the result to ListenableResult.
 */
package com.dalveren.react_lib.core;

import com.google.common.util.concurrent.TrustedListenableFutureTask;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;

@MetadataMarker
@KeepMarker
@ProcessingMarker
@Keep3
public abstract class AbstractListeningExecutor extends AbstractExecutorService implements ListeningExecutor {

  @Override
  @CanIgnoreResult
  public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, @Nullable3 T value) {
    return TrustedListenableFutureTask.create(runnable, value);
  }

  @Override
  @CanIgnoreResult
  public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
    return TrustedListenableFutureTask.create(callable);
  }

  @Override
  @CanIgnoreResult
  public Future<?> submit(Runnable task) {
    return submitRunnable(task);
  }

  @Override
  @CanIgnoreResult
  public <T> Future<T> submit(Runnable task, @Nullable3 T result) {
    return submitRunnableWithResult(task, result);
  }

  @Override
  @CanIgnoreResult
  public <T> Future<T> submit(Callable<T> task) {
    return submitCallable(task);
  }

  @Override
  @CanIgnoreResult
  public ListenableResult<?> submitRunnable(Runnable task) {
    // AbstractExecutorService.submit wraps the task through newTaskFor and passes it to execute,
    // so the object returned here is the TrustedListenableFutureTask made above.
    return (ListenableResult<?>) super.submit(task);
  }

  @Override
  @CanIgnoreResult
  public <T> ListenableResult<T> submitRunnableWithResult(Runnable task, @Nullable3 T result) {
    return (ListenableResult<T>) super.submit(task, result);
  }

  @Override
  @CanIgnoreResult
  public <T> ListenableResult<T> submitCallable(Callable<T> task) {
    return (ListenableResult<T>) super.submit(task);
  }
}
