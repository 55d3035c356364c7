package com.dalveren.react_lib.core;

/**
 * A Runnable that can throw any checked exception.
 */
public abstract class ThrowingRunnable {
  /**
   * Unlike Runnable.run, this may throw any Throwable, including checked exceptions.
   */
  public abstract void run() throws Throwable;
}
