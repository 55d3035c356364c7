package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Main thread plus a background pool: execute/post/postDelayed/runOnUiThread run on the main looper, runInBackground on the pool. */
public class TaskExecutor {
    private static volatile TaskExecutor instance;
    private final ExecutorService executor;
    private Handler main;

    public TaskExecutor() {
        this(Executors.newCachedThreadPool());
    }

    public TaskExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public static Executor getMainThreadExecutor() {
        return getInstance()::post;
    }

    public static <T> Future<T> runInBackground(Callable<T> task) {
        return getInstance().executor.submit(task);
    }

    private synchronized Handler main() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    public void execute(Runnable runnable) {
        post(runnable);
    }

    public void post(Runnable runnable) {
        main().post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        main().postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        main().removeCallbacks(runnable);
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
