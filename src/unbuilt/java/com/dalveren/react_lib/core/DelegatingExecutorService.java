/*
 * Base class that sends submitted tasks to the service that subclasses return from delegate(). The
 * three typed submit methods call the delegate directly. The plain ExecutorService submit
 * overloads go through this object's own typed methods, so a subclass that overrides
 * submitCallable, submitRunnable or submitWithResult also changes what submit does.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/** An ExecutorService which forwards all its methods to another service. */
@ParametersAreNonnullByDefault
@Keep3
@KeepMarker
public abstract class DelegatingExecutorService extends DelegatingExecutorBase implements ListenableExecutorService {
  @Override
  public abstract ListenableExecutorService delegate();

  @Override
  public <T> ObservableFuture<T> submitCallable(Callable<T> task) {
    return delegate().submitCallable(task);
  }

  @Override
  public ObservableFuture<?> submitRunnable(Runnable task) {
    return delegate().submitRunnable(task);
  }

  @Override
  public <T> ObservableFuture<T> submitWithResult(Runnable task, @Nullable3 T result) {
    return delegate().submitWithResult(task, result);
  }

  /**
   * Returns the ObservableFuture from submitRunnable, typed as a plain Future.
   */
  @Override
  public Future submit(Runnable runnable) {
    return this.submitRunnable(runnable);
  }

  @Override
  public Future submit(Callable callable) {
    return this.submitCallable(callable);
  }

  @Override
  public Future submit(Runnable runnable, @Nullable3 Object object) {
    return this.submitWithResult(runnable, object);
  }
}
