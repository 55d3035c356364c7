/*
 * Wraps a completion listener so its callback runs on a given executor and can be cancelled.
 * cancel clears the listener under the shared lock. Each queued run takes the same lock and calls
 * the listener only if it is still set, so a cancel that completes first suppresses delivery.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Executor;

public final class CancellableExecutorListener<TResult> implements CancelableCompleteListener<TResult> {
    public final Object lock = new Object();
    public Executor executor;

    public OnCompleteListener2<TResult> listener;

    public CancellableExecutorListener(Executor executor, OnCompleteListener2<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override
    public final void onComplete(final Observable2<TResult> task) {
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    if (null != listener) {
                        // The listener runs while the lock is held, so a concurrent cancel blocks
                        // until this callback returns.
                        listener.onComplete(task);
                    }

                }
            }
        });
    }
}
