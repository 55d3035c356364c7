package com.dalveren.react_lib.core;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A {@link TaskRunnable} which forwards to the provided {@link StateUtils} on work execution.
 */
public final class TaskForwarder extends TaskRunnable {

  public final StateUtils owner;
  public final TaskRunnable delegate;

  public TaskForwarder(StateUtils owner,
      TaskCompletionSource allocator,
      TaskRunnable delegate) {
    super(allocator);
    this.owner = owner;
    this.delegate = delegate;
  }

  /**
   * Forwards the work to StateUtils.runTask with owner and delegate. The completion source goes
   * only to the superclass.
   */
  @Override
  public final void doWork() {
    StateUtils.runTask(owner, delegate);
  }
}
