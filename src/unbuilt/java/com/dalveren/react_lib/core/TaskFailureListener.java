/*
 * Forwards a task's exception to a FailureCallback on the given executor, but only when the task
 * finished neither canceled nor successful. cancel() clears the callback under the same lock the
 * delivery runnable takes, so a cancel that takes the lock first suppresses the call.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Executor;

/**
 * 任务失败监听器
 */
public final class TaskFailureListener<TResult> implements CancelableCompleteListener<TResult> {

    public final Object lock = new Object();
    public FailureCallback callback;
    public Executor executor;

    public TaskFailureListener(Executor executor, FailureCallback callback) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            callback = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // 如果 Task 未取消且未成功，回调 onFailure
        if (!task.isCanceled() && !task.isSuccessful()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // The callback is invoked while holding the lock, so cancel() blocks until an
                    // onFailure already in progress returns.
                    synchronized (lock) {
                        if (callback != null) {
                            callback.onFailure(task.getException());
                        }
                    }
                }
            });
        }
    }
}
