/*
 * Work queue that can refuse tasks so the owning ThreadPoolExecutor adds threads first. When it
 * prefers threads, offer returns false while the pool is below its maximum size, which makes the
 * executor start a new worker; once the pool is at its maximum it queues as usual.
 */
package com.dalveren.shpssdk.executor;

import java.util.concurrent.LinkedBlockingQueue;

public class TaskQueue extends LinkedBlockingQueue {
    private ManagedThreadPool pool;
    private boolean preferThreads;

    public TaskQueue() {
    }

    public TaskQueue(boolean preferNewThreads) {
        preferThreads = preferNewThreads;
    }

    @Override
    public boolean offer(Object runnable) {
        return offerTask((Runnable) runnable);
    }

    public void setPool(ManagedThreadPool threadPool) {
        pool = threadPool;
    }

    public boolean offerTask(Runnable runnable) {
        if (preferThreads && pool != null && pool.getPoolSize() < pool.getMaximumPoolSize()) {
            return false;
        }
        return super.offer(runnable);
    }
}
