/*
 * Supplies two shared Executor instances and a test helper that stops an ExecutorService and waits
 * for its threads to finish.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorHelper {

    /**
     * Hands every command to CoreUtils2.postToMainThread, so the work goes to the main thread and
     * not to a worker thread.
     */
    public static final java.util.concurrent.Executor BACKGROUND_EXECUTOR = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            CoreUtils2.postToMainThread(command);
        }
    };

    public static final java.util.concurrent.Executor DIRECT_EXECUTOR = new java.util.concurrent.Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // Runs synchronously on the caller's thread, and any exception from the command
            // propagates to whoever called execute.
            command.run();
        }
    };

    @VisibleForTesting
    public static void shutdownAndAwait(ExecutorService executor) {
        // Interrupts running tasks and drops queued ones, then allows up to two 5-second waits
        // before giving up with a RuntimeException.
        executor.shutdownNow();

        try {
            if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                executor.shutdownNow();
                if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                    throw new RuntimeException("Failed to shutdown");
                }
            }
        } catch (InterruptedException e) {
            // On interruption the interrupt flag is restored before wrapping, so callers further
            // up can still see that the thread was interrupted.
            executor.shutdownNow();
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

    public static Executor getBackgroundExecutor() {
        return BACKGROUND_EXECUTOR;
    }

    public static Executor getDirectExecutor() {
        return DIRECT_EXECUTOR;
    }


}
