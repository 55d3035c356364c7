/*
 * Holds one lazily created, fixed-size thread pool sized to the processor count, which background
 * tasks share. execute hands each task to it, and tasks beyond the busy threads wait in an
 * unbounded queue.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务共用线程池
 */
public class BackgroundExecutor {

    public static BackgroundExecutor instance;

    public final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    public final ThreadPoolExecutor executor;

    public static final int keepAliveSeconds = 5;

    public BackgroundExecutor() {
        int numberOfCores = Runtime.getRuntime().availableProcessors();
        executor = new ThreadPoolExecutor(
                numberOfCores,
                numberOfCores,
                keepAliveSeconds,
                TimeUnit.SECONDS,
                workQueue
        );
    }

    /**
     * The lock is taken only while no instance exists, and the second check inside it stops two
     * threads that both saw null from each building a pool.
     */
    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    public static void execute(Runnable runnable) {
        getInstance().executor.execute(runnable);
    }
}
