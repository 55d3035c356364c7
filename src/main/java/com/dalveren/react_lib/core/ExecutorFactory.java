package com.dalveren.react_lib.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Builds the app's executors by type: 0 default, 1 IO, 2 scheduled, 3 CPU.
 */
public final class ExecutorFactory {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_IO = 1;
    public static final int TYPE_SCHEDULED = 2;
    public static final int TYPE_CPU = 3;

    private static final int CPU_COUNT = Math.max(2, Runtime.getRuntime().availableProcessors());

    private ExecutorFactory() {
    }

    public static ExecutorService create(int type) {
        switch (type) {
            case TYPE_IO:
                return new ThreadPoolExecutor(0, 64, 60L, TimeUnit.SECONDS,
                        new java.util.concurrent.SynchronousQueue<Runnable>(), new BkeThreadFactory("bke-io"));
            case TYPE_SCHEDULED:
                return Executors.newScheduledThreadPool(2, new BkeThreadFactory("bke-scheduled"));
            case TYPE_CPU:
                return new ThreadPoolExecutor(CPU_COUNT, CPU_COUNT, 30L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), new BkeThreadFactory("bke-cpu"));
            default:
                ThreadPoolExecutor executor = new ThreadPoolExecutor(CPU_COUNT + 1, CPU_COUNT + 1, 30L,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new BkeThreadFactory("bke-default"));
                executor.allowCoreThreadTimeOut(true);
                return executor;
        }
    }

    public static ExecutorService createSingleThreadExecutor() {
        return Executors.newSingleThreadExecutor(new BkeThreadFactory("bke-single"));
    }
}
