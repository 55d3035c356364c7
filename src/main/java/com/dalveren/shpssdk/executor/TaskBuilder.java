/*
 * Fluent builder that gathers a pool type, a task supplier, attempts, max retries, start delay,
 * timeout, time unit and four callbacks. execute checks these values and hands them all to the
 * TaskDispatcher singleton. If a check fails, it returns without submitting and without calling
 * any callback. Setters may be called in any order before execute.
 */
package com.dalveren.shpssdk.executor;

import androidx.annotation.IntRange;

import java.util.concurrent.TimeUnit;

public class TaskBuilder<T> {

  private PoolType status;
  private long startDelay = 0;
  private long timeout = 0;
  /**
   * Defaults to 5. The IntRange on the setter is only a lint hint and is not checked at runtime.
   */
  private int maxRetries = 5;

  private TaskCallbacks.TaskSupplier<T> task;
  /**
   * Starts at 0, so a DIRECT task is dropped unless setAttempts gives a positive value.
   */
  private int attempts;
  private TaskCallbacks.SuccessCallback<T> successCallback;
  private TaskCallbacks.FinishCallback finishCallback;
  private TaskCallbacks.ErrorCallback errorCallback;
  private TaskCallbacks.StartCallback startCallback;
  private TimeUnit timeUnit;

  public TaskBuilder<T> setMaxRetries(@IntRange(from = 1, to = 10) int maxRetries) {
    this.maxRetries = maxRetries;
    return this;
  }

  public void execute() {
    if (status == null || task == null) {
      return;
    }
    // Attempts are checked only for DIRECT, and other pool types pass the value through unchanged.
    if (attempts <= 0 && status == PoolType.DIRECT) {
      return;
    }
    // A delay or timeout needs a time unit
    if (timeUnit == null && (startDelay != 0 || timeout != 0)) {
      // For example, setStartDelay(500) with no time unit ends here. If both the delay and the
      // timeout are 0, a null unit is passed on.
      return;
    }
    // No builder state changes on submit, so calling execute again submits the same task again.
    TaskDispatcher.getInstance()
        .submitTask(status, task, attempts, maxRetries, startDelay, timeout, timeUnit,
            finishCallback, successCallback, startCallback, errorCallback);
  }

  public TaskBuilder<T> setStatus(PoolType status) {
    this.status = status;
    return this;
  }

  public TaskBuilder<T> setFinishCallback(TaskCallbacks.FinishCallback finishCallback) {
    this.finishCallback = finishCallback;
    return this;
  }

  public TaskBuilder<T> setErrorCallback(TaskCallbacks.ErrorCallback errorCallback) {
    this.errorCallback = errorCallback;
    return this;
  }

  public TaskBuilder<T> setStartCallback(TaskCallbacks.StartCallback startCallback) {
    this.startCallback = startCallback;
    return this;
  }

  public TaskBuilder<T> setSuccessCallback(TaskCallbacks.SuccessCallback<T> successCallback) {
    this.successCallback = successCallback;
    return this;
  }

  public TaskBuilder<T> setTask(TaskCallbacks.TaskSupplier<T> task) {
    this.task = task;
    return this;
  }

  public TaskBuilder<T> setTimeUnit(TimeUnit timeUnit) {
    this.timeUnit = timeUnit;
    return this;
  }

  public TaskBuilder<T> setAttempts(int attempts) {
    this.attempts = attempts;
    return this;
  }

  public TaskBuilder<T> setTimeout(long timeout) {
    this.timeout = timeout;
    return this;
  }

  public TaskBuilder<T> setStartDelay(long startDelay) {
    this.startDelay = startDelay;
    return this;
  }
}
