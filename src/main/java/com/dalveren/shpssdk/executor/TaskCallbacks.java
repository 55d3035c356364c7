/*
 * Groups the executor's callback interfaces: a supplier that does the work and may throw
 * InterruptedException, plus start, success, error and finish hooks.
 */
package com.dalveren.shpssdk.executor;

public class TaskCallbacks<T> {

  public interface SuccessCallback<T> {

    void onSuccess(T result);
  }

  public interface TaskSupplier<T> {

    T onDoTask() throws InterruptedException;
  }

  public interface FinishCallback {

    void onFinish();
  }

  public interface ErrorCallback {

    void onError(Throwable t);
  }

  public interface StartCallback {

    void onStart();
  }
}
