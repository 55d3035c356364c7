/*
 * Runs work in doInBackground on whichever thread calls run, then hands exactly one of onSuccess
 * or onError to an executor for delivery. The executor defaults to one that passes each callback
 * to ThreadUtils2.runOnMain, and setExecutor can replace it before the task runs. getExecutor is
 * read only once the outcome is known, so a null field at that moment falls back to the default.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Executor;

public abstract class BkeTask<T> extends PriorityTask {

    public static final String TAG = "BkeTask";

    public static final Executor DEFAULT_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            ThreadUtils2.runOnMain(command);
        }
    };

    public Executor executor;

    /**
     * BkeTask默认为5级
     */
    public BkeTask() {
        super(5);
    }

    /**
     * @param priority 优先级
     */
    public BkeTask(int priority) {
        super(priority);
    }

    @Override
    public void run() {
        final T result;
        // Catches Throwable, so Errors are also logged and routed to onError; the return below
        // keeps onSuccess from being posted as well.
        try {
            result = doInBackground();
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "execute is throw: ", e);
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    onError(e);
                }
            });
            return;
        }
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    public abstract void onSuccess(T result);

    public abstract void onError(Throwable throwable);

    public abstract T doInBackground() throws Throwable;

    public final Executor getExecutor() {
        return executor == null ? DEFAULT_EXECUTOR : executor;
    }

    /**
     * 修改结果返回的线程，默认Main线程
     * @param executor 执行线程
     * @return 当前task
     */
    public BkeTask<T> setExecutor(final Executor executor) {
        this.executor = executor;
        return this;
    }
}
