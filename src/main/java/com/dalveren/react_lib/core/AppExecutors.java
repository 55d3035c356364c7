/*
 * Holds four thread pools for different kinds of background work and shares one set of them
 * through getInstance. Each constructor call creates new pools, so code that should share work
 * must use getInstance rather than new. The execute methods only pass the Runnable to the matching
 * pool and return at once, without waiting for it to run.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    public static final int DISK_THREADS = 3;
    public static final int NETWORK_THREADS = 5;

    public static volatile AppExecutors INSTANCE;

    public Executor diskExecutor;

    public Executor networkExecutor;

    public Executor serialExecutor;

    public Executor cachedExecutor;

    public AppExecutors() {
        diskExecutor = Executors.newFixedThreadPool(DISK_THREADS);
        networkExecutor = Executors.newFixedThreadPool(NETWORK_THREADS);
        // A single worker runs serial tasks one at a time, in the order they were submitted.
        serialExecutor = Executors.newSingleThreadExecutor();
        cachedExecutor = Executors.newCachedThreadPool();
    }

    public static AppExecutors getInstance() {
        if (INSTANCE == null) {
            // The second null check, made under the lock, stops a thread that waited here from
            // replacing an instance another thread has just created.
            synchronized (AppExecutors.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppExecutors();
                }
            }
        }

        return INSTANCE;
    }

    public void executeCached(Runnable runnable) {
        cachedExecutor.execute(runnable);
    }

    public void executeDisk(Runnable runnable) {
        diskExecutor.execute(runnable);
    }

    public void executeNetwork(Runnable runnable) {
        networkExecutor.execute(runnable);
    }

    public void executeSerial(Runnable runnable) {
        serialExecutor.execute(runnable);
    }
}
