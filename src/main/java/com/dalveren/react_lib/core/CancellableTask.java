/*
 * A Runnable that runs the subclass's execute only while no cancel flag is set; cancel sets the
 * flag and reset clears it so the same task can run again.
 */
package com.dalveren.react_lib.core;

public abstract class CancellableTask implements Runnable {
  public boolean cancelled;

  public CancellableTask() {
    this.cancelled = false;
  }

  @Override
  public void run() {
    if (!this.isCancelled()) {
      this.execute();
    }
  }

  public void cancel() {
    this.cancelled = true;
  }

  public void reset() {
    this.cancelled = false;
  }

  public final boolean isCancelled() {
    return this.cancelled;
  }

  public abstract void execute();
}
