/*
 * Creates threads whose names join "bke-", the given name and a running counter, each with a fixed
 * priority and daemon flag. Failures inside a task are logged through the shared log handler
 * instead of propagating.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class BkeThreadFactory implements ThreadFactory {

    public static final String TAG = "BkeThreadFactory";

    public final String namePrefix;

    public final int priority;

    public final boolean daemon;

    /**
     * All threads from this factory share one counter, so names run in order; for example, name
     * "io" gives "bke-io-0", then "bke-io-1".
     */
    public final AtomicInteger threadCounter = new AtomicInteger(0);

    public BkeThreadFactory(String name) {
        this(name, Thread.NORM_PRIORITY);
    }

    public BkeThreadFactory(String name, int priority) {
        this(name, priority, false);
    }

    public BkeThreadFactory(String name, int priority, boolean daemon) {
        namePrefix = "bke-" + name + "-";
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        Thread thread =
                new Thread(r, namePrefix + threadCounter.getAndIncrement()) {
                    @Override
                    public void run() {
                        // Any throwable from the task is logged here and swallowed, so the task's
                        // own failures do not reach the uncaught-exception handler set below.
                        try {
                            super.run();
                        } catch (Throwable t) {
                            AdapterCore.getLogHandler()
                                    .e(TAG, "Request threw uncaught throwable ", t);
                        }
                    }
                };
        thread.setDaemon(daemon);
        thread.setUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        AdapterCore.getLogHandler().e(TAG, "uncaughtException ", e);
                    }
                });
        thread.setPriority(priority);
        return thread;
    }
}
