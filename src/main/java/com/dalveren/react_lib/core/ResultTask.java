package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

// Result of asynchronous operations.
public class ResultTask<T> {
  /**
   * Shared by every task. A cached pool starts a new thread whenever none is idle, so deferred
   * callables never wait behind each other.
   */
  public static Executor executor = Executors.newCachedThreadPool(new TaskThreadFactory());
  /**
   * Insertion-ordered, so listeners run in the order they were added, and adding the same listener
   * twice keeps one entry.
   */
  public final Set<ResultCallback7<T>> successListeners = new LinkedHashSet<>(1);
  public final Set<ResultCallback7<Throwable>> failureListeners = new LinkedHashSet<>(1);
  public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
  /**
   * Volatile so that a result written on a pool thread is seen on the main thread without locking.
   * It stays null until set.
   */
  @Nullable public volatile Result2<T> result = null;

  @RestrictTo({RestrictTo.Scope.LIBRARY})
  public ResultTask(Callable<Result2<T>> callable) {
    this(callable, false);
  }

  @SuppressWarnings("WeakerAccess")
  public ResultTask(final T result) {
    setResult(new Result2<>(result));
  }
  @SuppressWarnings("WeakerAccess")
  @RestrictTo({RestrictTo.Scope.LIBRARY})
  public ResultTask(Callable<Result2<T>> callable, boolean runNow) {
    if (runNow) {
      try {
        setResult(callable.call());
      } catch (Throwable e) {
        setResult(new Result2<T>(e));
      }
    } else {
      executor.execute(new ResultFutureTask<>(this, callable));
    }
  }

  /**
   * setResult may run on a pool thread, so delivery hops to the main looper in that case.
   */
  public final void postNotifyListeners() {
    // Listeners should be called on the main thread.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      notifyListeners();
    } else {
      mainThreadHandler.post(this::notifyListeners);
    }
  }

  public final void notifyListeners() {
    // Local copy of the volatile result.
    Result2<T> result2 = this.result;
    if (result2 == null) {
      // Nothing should happen here. Callbacks happen when the result is set.
      return;
    }

    // A result with a null value counts as a failure, so its error is expected to be non-null.
    if (result2.getValue() != null) {
      notifySuccessListeners(result2.getValue());
    } else {
      //noinspection ConstantConditions
      notifyFailureListeners(result2.getError());
    }
  }

  /**
   * Add a task listener that will be called when the task completes successfully.
   */
  public synchronized ResultTask<T> addSuccessListener(ResultCallback7<T> listener) {
    // A listener added after success is called at once on the calling thread, and is also kept.
    Result2<T> result2 = this.result;
    if (result2 != null && result2.getValue() != null) {
      listener.onResult(result2.getValue());
    }
    successListeners.add(listener);
    return this;
  }

  /**
   * Remove a task listener that will be called when the task completes successfully.
   */
  public synchronized ResultTask<T> removeSuccessListener(ResultCallback7<T> listener) {
    successListeners.remove(listener);
    return this;
  }

  /**
   * Add a task listener that will be called if the task completes with an exception.
   */
  public synchronized ResultTask<T> addFailureListener(ResultCallback7<Throwable> listener) {
    Result2<T> result2 = this.result;
    if (result2 != null && result2.getError() != null) {
      listener.onResult(result2.getError());
    }
    failureListeners.add(listener);
    return this;
  }

  /**
   * Remove a task listener that will be called if the task completes with an exception.
   */
  public synchronized ResultTask<T> removeFailureListener(ResultCallback7<Throwable> listener) {
    failureListeners.remove(listener);
    return this;
  }

  @Nullable
  public Result2<T> getResult() {
    return result;
  }

  /**
   * A second call with a result already set throws. Passing null leaves the task unset, so a later
   * call can still set it.
   */
  public final void setResult(@Nullable Result2<T> result3) {
    if (this.result != null) {
      throw new IllegalStateException("A task may only be set once.");
    }
    this.result = result3;
    postNotifyListeners();
  }

  public final synchronized void notifySuccessListeners(T result4) {
    // The listeners are copied so that a listener can add or remove listeners during the loop
    // without breaking iteration.
    ArrayList<ResultCallback7<T>> listeners = new ArrayList<>(successListeners);
    for (ResultCallback7<T> listener : listeners) {
      listener.onResult(result4);
    }
  }

  public final synchronized void notifyFailureListeners(Throwable error) {
    List<ResultCallback7<Throwable>> listeners = new ArrayList<>(failureListeners);

    // With no failure listener, the error is logged rather than silently dropped.
    if (listeners.isEmpty()) {
      LogUtil2.logError("Lottie encountered an error but no failure listener was added:", error);
      return;
    }

    for (ResultCallback7<Throwable> listener : listeners) {
      listener.onResult(error);
    }
  }

  public static class ResultFutureTask<T> extends FutureTask<Result2<T>> {

    public ResultTask<T> owner;

    public ResultFutureTask(ResultTask<T> owner, Callable<Result2<T>> callable) {
      super(callable);
      this.owner = owner;
    }

    /**
     * This runs on the pool thread once the callable ends, so get() returns at once. Anything
     * thrown by the callable arrives wrapped in ExecutionException.
     */
    @Override
    public void done() {
      try {
        if (isCancelled()) {
          // We don't need to do anything if the task is cancelled.
          return;
        }

        try {
          setResultOn(owner, get());
        } catch (InterruptedException | ExecutionException e) {
          setResultOn(owner, new Result2<T>(e));
        }
      } finally {
        // Prevent this from leaking the owner.
        owner = null;
      }
    }
  }

  public static <T> void setResultOn(ResultTask<T> task, Result2<T> result6) {
    task.setResult(result6);
  }
}
