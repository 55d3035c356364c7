/*
 * Builds executors: one single-thread executor wrapped in ExecutorWrapper, and thread pools chosen
 * by an integer type. Each pool names its threads through BkeThreadFactory with its own prefix,
 * and every call creates a new executor.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Executors;

@DatabaseConfig
public abstract class ExecutorFactory {

    /**
     * Creates an Executor backed by a new single-thread executor, wrapped in an ExecutorWrapper.
     *
     * @return the wrapped Executor
     */
    @Prebuilt
    @SuppressLint({"ThreadPoolCreation"})
    public static Executor createSingleThreadExecutor() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }

    /**
     * The shared executors of ThreadUtils2 by type: 0 default, 1 IO, 2 scheduled, 3 CPU.
     */
    public static ExecutorService create(int type) {
        // Floors the core count at 2, so a one-core device still gets two CPU threads and three
        // default threads.
        int cpuCount = Math.max(2, Runtime.getRuntime().availableProcessors());
        switch (type) {
            case 1:
                // Keeps no idle core threads and hands each task straight to a thread, so up to 64
                // run at once; beyond that the default rejection policy throws; idle threads exit
                // after 60 seconds.
                return new ThreadPoolExecutor(0, 64, 60L, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(), new BkeThreadFactory("bke-io"));
            case 2:
                return Executors.newScheduledThreadPool(2, new BkeThreadFactory("bke-scheduled"));
            case 3:
                // Fixed size with an unbounded queue, so extra tasks wait instead of adding
                // threads.
                return new ThreadPoolExecutor(cpuCount, cpuCount, 30L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), new BkeThreadFactory("bke-cpu"));
            // Any other type, including 0 and negatives, gets cpuCount + 1 threads; for example, 4
            // cores gives 5.
            default:
                ThreadPoolExecutor executor = new ThreadPoolExecutor(cpuCount + 1, cpuCount + 1, 30L,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new BkeThreadFactory("bke-default"));
                // Lets core threads exit after 30 idle seconds, so an unused pool holds no
                // threads.
                executor.allowCoreThreadTimeOut(true);
                return executor;
        }
    }
}
