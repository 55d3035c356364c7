package com.dalveren.react_lib.core;

/**
 * A {@link ThrowingRunnable} that rethrows {@code error} when run.
 */
public class ErrorRethrower extends ThrowingRunnable {
  public final Throwable error;

  public ErrorRethrower(Throwable error) {
    this.error = error;
  }

  @Override
  public void run() throws Throwable {
    // Throws the same instance, so its original stack trace is kept.
    throw this.error;
  }
}
