package com.dalveren.react_lib.core;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {
    /**
     * A single thread, so tasks never run concurrently with each other.
     */
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public void ignoreFuture(Future<?> future) {
    }

    public void cancelFuture(Future<?> future) {
        // Cancelling interrupts a running task; finished or cancelled futures are left alone.
        if (!future.isCancelled() && !future.isDone()) {
            future.cancel(true);
        }
    }

    /**
     * delay is in milliseconds.
     */
    public Future<?> schedule(Runnable task, int delay) {
        return this.scheduler.schedule(task, (long) delay, TimeUnit.MILLISECONDS);
    }

    public void execute(Runnable task) {
        this.scheduler.execute(task);
    }

    public void shutdown() {
        this.scheduler.shutdown();
    }
}
