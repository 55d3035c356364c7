/*
 * Adapts a Runnable to SafeRunnable: run hands this wrapper to SafeRunnables.runSafely, whose
 * safeRun invokes the task.
 */
package com.dalveren.react_lib.core;

import com.dalveren.shopeetracker.interfaces.SafeRunnable;

public final class SafeRunnableWrapper2 implements SafeRunnable {
  public final Runnable task;

  public SafeRunnableWrapper2(Runnable task) {
    this.task = task;
  }

  @Override
  public void run() {
    SafeRunnables.runSafely(this);
  }

  @Override
  public final void safeRun() {
    task.run();
  }
}
