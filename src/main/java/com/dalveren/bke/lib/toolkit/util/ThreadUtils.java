package com.dalveren.bke.lib.toolkit.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and posts results back to it. A Task runs doInBackground on a
 * worker and reports onSuccess, onFail or onCancel on the main thread.
 */
public class ThreadUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService CPU_POOL = Executors.newCachedThreadPool();
    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool();

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        CPU_POOL.execute(runnable);
    }

    public static void executeAsync(Runnable runnable) {
        CPU_POOL.execute(runnable);
    }

    public static <T> void execute(Task<T> task) {
        CPU_POOL.execute(task);
    }

    public static <T> void executeByIo(Task<T> task) {
        IO_POOL.execute(task);
    }

    /**
     * Work with a result. Cancel before it finishes to get onCancel instead of onSuccess.
     */
    public abstract static class Task<T> implements Runnable {
        private volatile boolean cancelled;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void run() {
            try {
                final T result = doInBackground();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            onCancel();
                        } else {
                            onSuccess(result);
                        }
                    }
                });
            } catch (final Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFail(t);
                    }
                });
            }
        }
    }

    /**
     * A Task whose callers log under Callback.TAG.
     */
    public abstract static class Callback<T> extends Task<T> {
        public static final String TAG = "ThreadUtils";
    }
}
