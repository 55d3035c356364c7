/*
 * Builds thread pools sized from the processor count and offers one shared executor that runs
 * tasks on the Android main thread. Pools come from newBackgroundExecutor with or without a
 * ThreadFactory; the main-thread executor is created once by the INSTANCE constructor and returned
 * by getMainExecutor.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutors {

    public static final long KEEP_ALIVE_SECONDS = 1L;
    /**
     * INSTANCE is built before CPU_COUNT and the pool sizes are set, which works only because the
     * constructor uses none of them.
     */
    public static final BackgroundExecutors INSTANCE = new BackgroundExecutors();
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * For 4 processors this gives 5 core threads and a maximum of 9.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = (CPU_COUNT * 2) + 1;

    public BackgroundExecutors() {
        mainThreadExecutor = new MainThreadExecutor();
    }

    public static class MainThreadExecutor implements Executor {
        public MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable runnable) {
            // Each call builds a new main-looper Handler, so the runnable is always queued to run
            // later, even when execute is called on the main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static ExecutorService newBackgroundExecutor() {
        // With the unbounded LinkedBlockingQueue, tasks wait in the queue once the core threads
        // are busy rather than starting extra threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Lets core threads exit after KEEP_ALIVE_SECONDS idle, so an unused pool keeps no threads
        // alive.
        allowCoreTimeout(executor, true);
        return executor;
    }

    public static ExecutorService newBackgroundExecutor(ThreadFactory factory) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
        allowCoreTimeout(executor, true);
        return executor;
    }

    @SuppressLint("NewApi")
    public static void allowCoreTimeout(ThreadPoolExecutor executor, boolean value) {
        executor.allowCoreThreadTimeOut(value);
    }

    public final Executor mainThreadExecutor;

    public static Executor getMainExecutor() {
        return INSTANCE.mainThreadExecutor;
    }
}
