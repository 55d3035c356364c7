/*
 * Central entry point that wraps suppliers in ManagedTask objects and sends them to an executor
 * chosen by pool type. An executor set through a setter comes first, then the default executor,
 * then a pool cached by type and priority. Immediate tasks go straight to the executor. A single
 * scheduler thread triggers delayed and repeating tasks and hands them to the executor only while
 * they remain in the pending queue. ManagedTask.cleanup and cancelAll remove entries from that
 * queue to stop later runs.
 */
package com.dalveren.shpssdk.executor;

import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.dalveren.shpssdk.codec.XorHexCodec;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskDispatcher {
    public static final String TAG = "uvuvuvuuw";

    public static final class SingletonHolder {
        private static final TaskDispatcher INSTANCE = new TaskDispatcher();

        private SingletonHolder() {
        }

        public static TaskDispatcher getInstance() {
            return INSTANCE;
        }
    }

    /**
     * This one thread only fires triggers and the task bodies run on the chosen executor, so a
     * long task does not hold up other schedules.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * The outer key is the pool type and the inner key is the priority; pool size is not part of
     * the key.
     */
    private final Map<PoolType, Map<Integer, ManagedThreadPool>> poolCache = new ConcurrentHashMap<>();
    private Executor singleExecutor;
    private Executor cachedExecutor;
    private Executor networkExecutor;
    private Executor computeExecutor;
    private Executor defaultExecutor;
    /**
     * Holds submitted tasks until their cleanup runs or cancelAll drains them.
     */
    private final Queue<ManagedTask> pendingTasks = new ConcurrentLinkedQueue<>();
    private final Map<Integer, Executor> customExecutors = new ConcurrentHashMap<>();

    private TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        return SingletonHolder.getInstance();
    }

    public <T> void submitTask(PoolType poolType, @NonNull TaskCallbacks.TaskSupplier<T> provider, int poolSize,
                               @IntRange(from = 1, to = 10) int priority, long initialDelay, long interval,
                               TimeUnit timeUnit, TaskCallbacks.FinishCallback interruptCallback,
                               TaskCallbacks.SuccessCallback<T> successCallback,
                               TaskCallbacks.StartCallback startCallback, TaskCallbacks.ErrorCallback errorCallback) {
        final ManagedTask<T> managedTask = new ManagedTask<>();
        managedTask.setTaskProvider(provider).
                setInterruptListener(interruptCallback).
                setErrorListener(errorCallback).
                setCompleteListener(startCallback).
                setResultListener(successCallback);
        Executor activeExecutor = null;

        try {
            switch (poolType) {
                case SINGLE:
                    activeExecutor = singleExecutor;
                    break;
                case CACHED:
                    activeExecutor = cachedExecutor;
                    break;
                case CUSTOM:
                    activeExecutor = customExecutors.get(poolSize);
                    break;
                case NETWORK:
                    activeExecutor = networkExecutor;
                    break;
                case COMPUTE:
                    activeExecutor = computeExecutor;
                    break;
            }
            // Fallback order: the type's configured executor, then the default executor, then a
            // cached ManagedThreadPool.
            if (activeExecutor == null) {
                activeExecutor = defaultExecutor;
            }
            if (activeExecutor == null) {
                activeExecutor = getOrCreatePool(poolType, poolSize, priority);
            }
            if (pendingTasks.contains(managedTask)) {
                Log.e(TAG, XorHexCodec.decodeXor("011D10550116041E551419071014130E5517101C1B1255120F101600011011", "uuuuuwwuu"));
            } else {
                // The task is registered before it can start, because runDelayed and runRepeated
                // only run tasks found in this queue.
                pendingTasks.add(managedTask);
            }
        } catch (Throwable ignored) {

        }
        // Any failure during selection is swallowed above, so this check still guarantees an
        // executor before scheduling.
        if (activeExecutor == null) {
            activeExecutor = getOrCreatePool(poolType, poolSize, priority);
        }

        final Executor targetExecutor = activeExecutor;
        // When both are zero the task runs now. With initialDelay 2 and interval 0 it runs once
        // after 2 units, and with interval 5 it runs after the delay and then every 5 units until
        // its future is cancelled. A nonzero interval must be positive, because
        // scheduleAtFixedRate rejects other values, and timeUnit may be null only when both are
        // zero.
        if (interval != 0 || initialDelay != 0) {
            if (interval == 0) {
                managedTask.setRepeating(false);
                scheduler.schedule(() -> runDelayed(managedTask, targetExecutor), initialDelay, timeUnit);
            } else {
                managedTask.setRepeating(true);
                // The future is kept on the task so cleanup can cancel the fixed-rate schedule.
                managedTask.setScheduledFuture(scheduler.scheduleAtFixedRate(() -> runRepeated(managedTask, targetExecutor), initialDelay, interval, timeUnit));
            }
        } else {
            activeExecutor.execute(managedTask);
        }
    }

    /**
     * Checking membership when the trigger fires means a task drained by cancelAll or already
     * cleaned up is not started.
     */
    private void runDelayed(ManagedTask managedTask, Executor poolExecutor) {
        if (!pendingTasks.contains(managedTask)) {
            return;
        }
        poolExecutor.execute(managedTask);
    }

    /**
     * The same check runs on every tick, so once the task leaves the queue the remaining ticks do
     * nothing.
     */
    private void runRepeated(ManagedTask managedTask, Executor poolExecutor) {
        if (!pendingTasks.contains(managedTask)) {
            return;
        }
        poolExecutor.execute(managedTask);
    }

    @NonNull
    public ManagedThreadPool getPool(PoolType poolType) {
        return getPoolOfSize(poolType, 0);
    }

    /**
     * Uses priority 5, the same as submitDelayed and submitWithDefaults, so these calls share
     * cached pools of the same type.
     */
    @NonNull
    public ManagedThreadPool getPoolOfSize(PoolType poolType, int poolSize) {
        return getOrCreatePool(poolType, poolSize, 5);
    }

    /**
     * Polls until empty instead of iterating, so tasks added meanwhile are drained too; each
     * removed task is cancelled, and its scheduled triggers then skip it.
     */
    public void cancelAll() {
        try {
            while (!pendingTasks.isEmpty()) {
                final ManagedTask managedTask = pendingTasks.poll();
                if (managedTask != null) {
                    managedTask.cancel();
                }
            }
        } catch (Throwable ignored) {

        }
    }

    public void setSingleExecutor(Executor executor) {
        singleExecutor = executor;
    }

    public void setCachedExecutor(Executor executor) {
        cachedExecutor = executor;
    }

    public void setNetworkExecutor(Executor executor) {
        networkExecutor = executor;
    }

    public void setComputeExecutor(Executor executor) {
        computeExecutor = executor;
    }

    public void setDefaultExecutor(Executor executor) {
        defaultExecutor = executor;
    }

    public void setCustomExecutor(Executor executor, int index) {
        customExecutors.put(index, executor);
    }

    /**
     * Synchronized so two callers cannot create separate pools for the same key, and a pool that
     * was shut down is replaced. Because the cache ignores poolSize, the first request's size
     * wins: CUSTOM at priority 5 asked for with size 4 and then size 8 returns the 4-thread pool
     * both times.
     */
    @NonNull
    public synchronized ManagedThreadPool getOrCreatePool(PoolType poolType, int poolSize, int priority) {
        Map<Integer, ManagedThreadPool> poolSizeMap = poolCache.get(poolType);
        ManagedThreadPool pool = null;
        if (poolSizeMap == null) {
            poolSizeMap = new ConcurrentHashMap<>();
            pool = ManagedThreadPool.create(poolType, poolSize, priority);
            poolSizeMap.put(priority, pool);
            poolCache.put(poolType, poolSizeMap);
        } else {
            pool = poolSizeMap.get(priority);
            if (pool == null || pool.isShutdown()) {
                pool = ManagedThreadPool.create(poolType, poolSize, priority);
            }
            poolSizeMap.put(priority, pool);
        }
        if (pool == null) {
            pool = ManagedThreadPool.create(poolType, poolSize, priority);
        }
        return pool;
    }

    public Queue<ManagedTask> getPendingTasks() {
        return pendingTasks;
    }

    public <T> void submitDelayed(PoolType poolType, @NonNull TaskCallbacks.TaskSupplier<T> provider, long initialDelay, long interval, @NonNull TimeUnit timeUnit) {
        submitTask(poolType, provider, 0, 5, initialDelay, interval, timeUnit, null, null, null, null);
    }

    public <T> void submitWithDefaults(PoolType poolType, @NonNull TaskCallbacks.TaskSupplier<T> provider) {
        submitTask(poolType, provider, 0, 5, 0, 0, null, null, null, null, null);
    }

    /**
     * Reports NETWORK only when a network executor has been set; otherwise null.
     */
    public PoolType getNetworkType() {
        if (networkExecutor != null) {
            return PoolType.NETWORK;
        }
        return null;
    }
}
