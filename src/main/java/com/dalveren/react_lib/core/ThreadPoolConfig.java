package com.dalveren.react_lib.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolConfig {
    public ExecutorService executor;
    public int cpuCount;
    public int corePoolSize;
    public int maxPoolSize;
    public int keepAliveSeconds;
    public ThreadFactory threadFactory;
    public BlockingQueue<Runnable> workQueue;
    public static final String THREAD_NAME_PREFIX = NativeCipher.applyKey("2116061D231E04131611271A191B", "uwuvwvvvw");

    public ExecutorService getExecutor() {
        return executor;
    }

    public ThreadPoolConfig(ExecutorService executorService) {
        cpuCount = Runtime.getRuntime().availableProcessors();
        // Core size is cpuCount minus one, held between 4 and 8. For example, 2 CPUs give 4 and 8
        // CPUs give 7. Max is 2 times cpuCount plus 1, but never below core: 2 CPUs give 5 and 8
        // CPUs give 17.
        corePoolSize = Math.max(4, Math.min(cpuCount - 1, 8));
        maxPoolSize = Math.max(2 * cpuCount + 1, corePoolSize);
        keepAliveSeconds = 30;
        threadFactory = new ThreadFactory() {
            public AtomicInteger threadCounter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // Thread numbering starts at 1 and is per factory.
                return new Thread(r, NativeCipher.applyKey("2712040257221E051016135655", "wwvvwvvwu") + threadCounter.getAndIncrement());
            }
        };
        // PriorityBlockingQueue is unbounded and 128 is only its initial capacity. The pool
        // therefore never grows past corePoolSize, and queued tasks must be Comparable.
        workQueue = new PriorityBlockingQueue<>(128);
        // A supplied executor is used as is. The computed sizes, factory and queue are not applied
        // to it.
        if (executorService == null) {
            ThreadPoolExecutor threadPoolExecutor =
                    new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, workQueue, threadFactory);
            // Core threads also exit after 30 idle seconds.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            executor = threadPoolExecutor;
        } else {
            executor = executorService;
        }
    }
}
