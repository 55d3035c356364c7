package com.dalveren.react_lib.core;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@code FutureTask} that implements {@code ListenableFuture}.
 */
@KeepMarker

@ProcessingMarker
@Keep3
public class ListenableFutureTask<V> extends FutureTask<V> implements ListenableFuture<V> {

    /**
     * Creates a {@code ListenableFutureTask} that will upon running, execute the given {@code
     * Callable}.
     *
     * @param callable the callable task
     */
    public static <V> ListenableFutureTask<V> create(Callable<V> callable) {
        return new ListenableFutureTask<V>(callable);
    }

    /**
     * Creates a {@code ListenableFutureTask} that will upon running, execute the given {@code
     * Runnable}, and arrange that {@code get} will return the given result on successful completion.
     *
     * @param runnable the runnable task
     * @param result the result to return on successful completion
     */
    public static <V> ListenableFutureTask<V> create(Runnable runnable,
                                                     @org.checkerframework.checker.nullness.qual.Nullable V result) {
        return new ListenableFutureTask<V>(runnable, result);
    }

    /**
     * Constructor for ListenableFutureTask.
     *
     * @param callable the callable task
     */
    public ListenableFutureTask(Callable<V> callable) {
        super(callable);
    }

    @Override
    @org.checkerframework.checker.nullness.qual.Nullable
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Timeouts above the threshold are capped and passed on in nanoseconds.
        long nanos = unit.toNanos(timeout);
        // toNanos saturates instead of overflowing, so huge timeouts land above the threshold;
        // e.g. Long.MAX_VALUE days becomes Long.MAX_VALUE nanos.
        if (nanos <= 2147483647999999999L) {
            // At or below the threshold the caller's own unit is kept, so no precision is lost.
            return super.get(timeout, unit);
        } else {
            // Above it, the wait is the threshold itself, given in nanoseconds.
            return super.get(Math.min(nanos, 2147483647999999999L), TimeUnit.NANOSECONDS);
        }
    }

    // The execution list to hold our executors.
    public final ListenerDispatcher listeners = new ListenerDispatcher();

    /**
     * Constructor for ListenableFutureTask.
     *
     * @param runnable the runnable task
     * @param result the result to return on successful completion
     */
    public ListenableFutureTask(Runnable runnable,
                         @org.checkerframework.checker.nullness.qual.Nullable V result) {
        super(runnable, result);
    }

    /**
     * Adds a listener and executor to the ListenableFutureTask's execution list. The listener will
     * run when the task completes.
     *
     * @param runnable runs after the future is complete
     * @param executor executes
     */
    @Override
    public void addListener(Runnable runnable,
                            Executor executor) {
        // Registration is delegated to listeners.
        listeners.addListener(runnable, executor);
    }

    @Override
    public void done() {
        // FutureTask calls done() once the task reaches a final state, whether it ran normally,
        // threw or was cancelled, so listeners also run after a cancel.
        listeners.runListeners();
    }
}
