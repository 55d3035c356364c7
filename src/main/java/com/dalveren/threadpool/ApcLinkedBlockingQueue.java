/*
 * Task queue that, once createThreadFirst is set and a pool is attached through setThreadPool,
 * refuses tasks while the pool has fewer threads than its maximum, and otherwise queues them like
 * a plain LinkedBlockingQueue.
 */
package com.dalveren.threadpool;

import com.dalveren.react_lib.core.ApcThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;

public class ApcLinkedBlockingQueue extends LinkedBlockingQueue<Runnable> {
    private boolean createThreadFirst = false;

    public ApcLinkedBlockingQueue() {
        super();
    }

    public ApcLinkedBlockingQueue(boolean createThreadFirst) {
        super();
        this.createThreadFirst = createThreadFirst;
    }

    @Override
    public boolean offer(Runnable runnable) {
        // Without an attached pool the flag has no effect, and every task is queued.
        if(createThreadFirst && mPool != null) {
            if(mPool.getPoolSize() < mPool.getMaximumPoolSize()) {
                return false;
            }
        }
        return super.offer(runnable);
    }

    public void setThreadPool(ApcThreadPoolExecutor pool) {
        mPool = pool;
    }

    private ApcThreadPoolExecutor mPool;
}
