/*
 * Wraps a task that runs at most once. On running or closing, it unregisters itself from its owner
 * and drops both references. State changes happen under a single lock object, so runAndClose and
 * close cannot interleave.
 */
package com.dalveren.react_lib.core;

import java.io.Closeable;

public class ReleasableRunnable implements Closeable {

    public final Object lock = new Object();

    // All three fields are guarded by lock.
    public Runnable task;
    public boolean closed;
    public ReleaseOwner owner;

    public ReleasableRunnable(ReleaseOwner owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    /**
     * Throws IllegalStateException if already closed. If the task throws, close is skipped and the
     * object stays open.
     */
    public void runAndClose() {
        synchronized (lock) {
            checkNotClosed();
            task.run();
            close();
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            // closed is set before unregister, so a close called back from the owner on the same
            // thread re-enters the lock and returns early.
            closed = true;
            owner.unregister(this);
            owner = null;
            task = null;
        }
    }

    /**
     * Not synchronized itself, so callers must already hold lock, as runAndClose does.
     */
    public final void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Object already closed");
        }
    }
}
