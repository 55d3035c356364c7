/*
 * Builds thread pools whose work queue is linked back to the executor that drains it. The static
 * factory maps a ThreadPoolType to core size, maximum size, keep-alive time and queue
 * construction, and passes the priority and type to ApcThreadFactory. The constructor then hands
 * the finished executor to its ApcLinkedBlockingQueue.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.dalveren.threadpool.ApcLinkedBlockingQueue;
import com.dalveren.threadpool.ApcThreadFactory;
import com.dalveren.threadpool.ThreadPoolType;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ApcThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * Read once at class load, and the CPU and IO sizes derive from it: with 4 processors, CPU
     * gets core 5 and max 9, and IO gets a fixed 9.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int MAX_POOL_SIZE = 128;

    @NonNull
    public static ApcThreadPoolExecutor create(ThreadPoolType type, int maxThreadSize, int priority) {
        // maxThreadSize only matters for types that no case matches; those get a fixed pool of
        // that size with no keep-alive. A null type throws NullPointerException at this switch.
        switch (type) {
            case Single:
                return new ApcThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new ApcLinkedBlockingQueue(), new ApcThreadFactory(priority, type));
            case Cache:
                // Starts with no threads, grows up to 128, and threads idle for 60 seconds end.
                return new ApcThreadPoolExecutor(0, MAX_POOL_SIZE, 60L, TimeUnit.SECONDS, new ApcLinkedBlockingQueue(true), new ApcThreadFactory(priority, type));
            case CPU:
                return new ApcThreadPoolExecutor(CPU_COUNT + 1, 2 * CPU_COUNT + 1, 30L, TimeUnit.SECONDS, new ApcLinkedBlockingQueue(true), new ApcThreadFactory(priority, type));
            case IO:
                return new ApcThreadPoolExecutor(2 * CPU_COUNT + 1, 2 * CPU_COUNT + 1, 30L, TimeUnit.SECONDS, new ApcLinkedBlockingQueue(), new ApcThreadFactory(priority, type));
        }
        return new ApcThreadPoolExecutor(maxThreadSize, maxThreadSize, 0, TimeUnit.MILLISECONDS, new ApcLinkedBlockingQueue(true), new ApcThreadFactory(priority, type));
    }

    public ApcThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, ApcLinkedBlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        // The queue gets its reference to this pool only after super() has fully built the
        // executor.
        workQueue.setThreadPool(this);
    }
}
