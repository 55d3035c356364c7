package com.dalveren.react_lib.core;
import bolts.Task;

/**
 * The continuation receives the finished task itself, not just its result.
 */
public interface TaskContinuation<TTaskResult, TContinuationResult> {
    /**
     * Called when a task is complete.
     *
     * @param task The task that you can use to check the status of the completed task.
     * @return The result of the TaskContinuation.
     */
    TContinuationResult then(final Task<TTaskResult> task) throws Exception;
}
