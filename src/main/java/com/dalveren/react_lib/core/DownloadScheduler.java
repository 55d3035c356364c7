package com.dalveren.react_lib.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs DownloadManager2's download tasks on a small pool of worker threads. Cancelling marks the
 * task (a running download stops at its next check) and drops it from the queue if not started.
 */
public class DownloadScheduler {

    public static final int MAX_RUNNING = 3;
    private static final DownloadScheduler INSTANCE = new DownloadScheduler();

    public ExecutorService executor;
    public final Map<CountedRunnable, Future<?>> running = new ConcurrentHashMap<>();

    public static DownloadScheduler getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(MAX_RUNNING);
        }
    }

    public void submitTask(final CountedRunnable task) {
        init();
        running.put(task, executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    running.remove(task);
                }
            }
        }));
    }

    public void cancelTask(CountedRunnable task) {
        task.cancel();
        Future<?> future = running.remove(task);
        if (future != null) {
            future.cancel(false);
        }
    }
}
