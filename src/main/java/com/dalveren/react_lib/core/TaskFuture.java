/*
 * Runs compute on the thread that calls run and lets other threads wait for the result or cancel
 * it. The lock guards cancelled and runner so that run and cancel see a consistent state.
 * startSignal opens when work begins, and doneSignal opens when it ends or when the task is
 * cancelled before starting. get waits on doneSignal, then reportResult turns a cancellation or a
 * caught exception into the standard Future exceptions.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TaskFuture<R, E extends Exception>
    implements RunnableFuture<R> {

  @Nullable
  public R result;
  @Nullable
  public Exception exception;

  public final ConditionVariable startSignal = new ConditionVariable();
  public final ConditionVariable doneSignal = new ConditionVariable();
  public boolean cancelled;
  @Nullable
  public Thread runner;
  public final Object lock = new Object();

  @Override
  public final void run() {
    synchronized (lock) {
      // If cancel ran first, it has already opened both signals, so run can simply return.
      if (cancelled) {
        return;
      }
      runner = Thread.currentThread();
    }

    startSignal.open();
    try {
      result = compute();
    } catch (Exception ex) {
      exception = ex;
    } finally {
      synchronized (lock) {
        doneSignal.open();
        runner = null;
        // Clears any interrupt sent by cancel(true) so the flag is not left on the thread after
        // run returns.
        Thread.interrupted();
      }
    }
  }

@Override
public final boolean cancel(boolean mayInterruptIfRunning) {
    synchronized (lock) {
        if (cancelled || doneSignal.isOpen()) {
            return false;
        }

        cancelled = true;
        onCancelled();
        // A running task is only interrupted; its own finally block opens doneSignal. A task that
        // has not started has nobody to open the signals, so cancel opens both to wake waiters.
        if (runner != null) {
            if (mayInterruptIfRunning) {
                runner.interrupt();
            }

        } else {
            startSignal.open();
            doneSignal.open();
        }

        return true;
    }
}

  @Override
  public final boolean isCancelled() {
    return cancelled;
  }

  @Override
  public final boolean isDone() {
    return doneSignal.isOpen();
  }

  @NullableType
  @Override
  public final R get()
      throws ExecutionException, InterruptedException {
    doneSignal.block();
    return reportResult();
  }

  @NullableType
  @Override
  public final R get(long timeout, TimeUnit unit)
      throws ExecutionException, InterruptedException, TimeoutException {
    // For example, 2 seconds become 2000 milliseconds before the wait.
    long timeoutMillis = TimeUnit.MILLISECONDS.convert(timeout, unit);
    if (!doneSignal.block(timeoutMillis)) {
      throw new TimeoutException();
    }
    return reportResult();
  }

  public final void blockUntilFinished() {
    doneSignal.blockUninterruptible();
  }

  public final void blockUntilStarted() {
    startSignal.blockUninterruptible();
  }

  @NullableType
  public final R reportResult() throws ExecutionException {
    // Cancellation is checked first, so a task cancelled while running throws
    // CancellationException even if compute returned a value.
    if (cancelled) {
      throw new CancellationException();
    } else if (exception != null) {
      throw new ExecutionException(exception);
    }
    return result;
  }

  @NullableType
  public abstract R compute() throws E;

  public void onCancelled() {
  }
}
