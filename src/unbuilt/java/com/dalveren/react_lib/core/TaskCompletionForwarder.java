/*
 * Completion listener that hands a successful task's result to a SuccessCallback on the given
 * executor. Tasks that fail or are canceled call nothing.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Executor;

public final class TaskCompletionForwarder<TResult> implements CancelableCompleteListener<TResult> {
  public final Object lock = new Object();
  public Executor executor;

  public SuccessCallback<TResult> successListener;

  public TaskCompletionForwarder(Executor executor, SuccessCallback<TResult> successListener) {
    this.successListener = successListener;
    this.executor = executor;
  }

  @Override
  public final void cancel() {
    synchronized (lock) {
      successListener = null;
    }
  }

  @Override
  public final void onComplete(final Task4<TResult> task) {
    if (task.isSuccessful() && !task.isCanceled()) {
      executor.execute(new Runnable() {
        @Override
        public final void run() {
          // The null check runs on the executor thread under the same lock that cancel takes. A
          // cancel made before this runnable runs suppresses delivery, and a cancel made during
          // onSuccess waits until it returns.
          synchronized (lock) {
            if (successListener != null) {
              successListener.onSuccess(task.getResult());
            }
          }
        }
      });
    }
  }
}
