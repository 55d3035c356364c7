/*
 * Wraps each Runnable in SafeRunnable2, then hands it to the runner's TaskScheduler, either to run
 * directly or to be scheduled with a priority.
 */
package com.dalveren.react_lib.core;

public class TaskRunner2 {

  public static TaskRunner2 instance = new TaskRunner2();

  public static TaskRunner2 getInstance() {
    return instance;
  }

  public TaskScheduler executor;

  public TaskRunner2() {
    executor = new TaskScheduler();
  }

  public void execute(Runnable command) {
    command = new SafeRunnable2(command);
    executor.execute(command);
  }

  public void executeWithPriority(Runnable r, int priority) {
    r = new SafeRunnable2(r);
    executor.schedule(r, priority);
  }
}
