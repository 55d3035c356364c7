/*
 * Runnable base whose run() calls the subclass's doWork() and turns any thrown Exception into a
 * failure on an optional TaskCompletionSource. Without a source, the exception is dropped, and
 * run() itself never sets a success result.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    @Nullable
    public final TaskCompletionSource taskCompletionSource;

    public TaskRunnable() {
        this.taskCompletionSource = null;
    }

    public TaskRunnable(@Nullable TaskCompletionSource source) {
        this.taskCompletionSource = source;
    }

    @Nullable
    public final TaskCompletionSource getTaskCompletionSource() {
        return this.taskCompletionSource;
    }

    public abstract void doWork();

    /** Reports an exception in the {@link TaskCompletionSource}. */
    public final void reportError(Exception e) {
        if (taskCompletionSource != null) {
            // trySetException leaves an already-completed source unchanged instead of throwing.
            taskCompletionSource.trySetException(e);
        }
    }

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            reportError(e);
        }
    }
}
