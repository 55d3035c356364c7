package com.dalveren.react_lib.core;

/**
 * Interface for a task that can be cancelled.
 */
public interface CancellableTask2 {
    /**
     * Starts the execution of the task.
     */
    void execute();

    /**
     * Cancels the task.
     */
    void cancel();
}
