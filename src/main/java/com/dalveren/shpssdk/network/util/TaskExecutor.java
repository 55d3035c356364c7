/*
 * Runs submitted tasks on a pool of at most ten threads with an unbounded queue, so execute does
 * not reject for load, and core threads idle for sixty seconds are released.
 */
package com.dalveren.shpssdk.network.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    private final ExecutorService executor = new ThreadPoolExecutor(
            10, 10,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>()
    );

    {
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
