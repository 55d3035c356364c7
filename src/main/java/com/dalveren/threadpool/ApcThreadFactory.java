/*
 * Thread factory that names each thread from the pool type and a running counter, gives each the
 * same fixed priority, and wraps the task so that anything it throws is logged.
 */
package com.dalveren.threadpool;

import android.util.Log;

import com.dalveren.react_lib.core.CrashHandler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ApcThreadFactory extends AtomicInteger implements ThreadFactory {

    public static final String TAG = ApcThreadFactory.class.getSimpleName();
    private int priority;
    private ThreadPoolType type;

    public ApcThreadFactory(int priority, ThreadPoolType type) {
        this.priority = priority;
        this.type = type;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The class is itself the counter, and getAndIncrement gives 0 to the first thread, so
        // names end in index-0, then index-1, and so on.
        Thread thread = new Thread(r, type.name() + "-pool-" + "index-" + getAndIncrement()) {
            @Override
            public void run() {
                try {
                    super.run();
                } catch (Throwable tr) {
                    Log.e(TAG, "runnable throws throwable while running", tr);
                }
            }
        };

        thread.setPriority(priority);

        thread.setUncaughtExceptionHandler(CrashHandler.getInstance());
        return thread;
    }

}
