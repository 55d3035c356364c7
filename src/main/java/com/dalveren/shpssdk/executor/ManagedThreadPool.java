/*
 * Builds thread pools sized per pool type, each paired with a TaskQueue and a
 * PriorityThreadFactory. The queue gets a back-reference to the pool in the constructor because
 * its offer decision depends on the pool's live size.
 */
package com.dalveren.shpssdk.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ManagedThreadPool extends ThreadPoolExecutor {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int MAX_POOL_SIZE = 128;

    private ManagedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, TaskQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        workQueue.setPool(this);
    }

    /**
     * With 4 processors, NETWORK gets 5 core and 9 maximum threads and COMPUTE a fixed 9, while
     * CACHED grows from 0 to 128. Types without a case, including CUSTOM, get a fixed pool of
     * poolSize threads, which ThreadPoolExecutor requires to be at least 1.
     */
    @NonNull
    public static ManagedThreadPool create(PoolType poolType, int poolSize, int priority) {
        switch (poolType) {
            case SINGLE:
                return new ManagedThreadPool(1, 1, 0L, TimeUnit.MILLISECONDS, new TaskQueue(), new PriorityThreadFactory(priority, poolType));
            case CACHED:
                return new ManagedThreadPool(0, MAX_POOL_SIZE, 60L, TimeUnit.SECONDS, new TaskQueue(true), new PriorityThreadFactory(priority, poolType));
            case NETWORK:
                return new ManagedThreadPool(CPU_COUNT + 1, CPU_COUNT * 2 + 1, 30L, TimeUnit.SECONDS, new TaskQueue(true), new PriorityThreadFactory(priority, poolType));
            case COMPUTE:
                return new ManagedThreadPool(CPU_COUNT * 2 + 1, CPU_COUNT * 2 + 1, 30L, TimeUnit.SECONDS, new TaskQueue(), new PriorityThreadFactory(priority, poolType));
            default:
                return new ManagedThreadPool(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new TaskQueue(true), new PriorityThreadFactory(priority, poolType));
        }
    }
}
