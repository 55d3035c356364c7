/*
 * Creates named pool threads with a fixed priority and the shared CrashReporter as their
 * uncaught-exception handler. The class is itself the AtomicInteger counter, so each factory
 * numbers its threads 0, 1, 2 and so on after the pool type name.
 */
package com.dalveren.shpssdk.executor;

import android.util.Log;

import com.dalveren.shpssdk.codec.XorHexCodec;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory extends AtomicInteger implements ThreadFactory {
    public static final String TAG = PriorityThreadFactory.class.getSimpleName();

    private PoolType poolType;
    private int priority;

    public PriorityThreadFactory(int priority, PoolType type) {
        this.priority = priority;
        this.poolType = type;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, poolType.name() + XorHexCodec.decodeXor("5B05181A195B1F1B13130D5A", "vuwuuvvuw") + getAndIncrement()) {
            @Override
            public void run() {
                try {
                    // Throwables from the task are caught and logged here, so they normally do not
                    // reach the uncaught-exception handler.
                    super.run();
                } catch (Throwable e) {
                    Log.e(TAG, XorHexCodec.decodeXor("0402191B16141A1355021F051A000556021D04180014151A1356021E1E1B10570403181B1F1910", "vwwuwvvvu"), e);
                }
            }
        };
        // Thread.setPriority throws IllegalArgumentException outside 1 to 10, the range the
        // dispatcher annotates on its priority parameter.
        thread.setPriority(priority);
        thread.setUncaughtExceptionHandler(CrashReporter.getInstance());
        return thread;
    }
}
