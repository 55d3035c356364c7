/*
 * flush marks the runner ready and then runs its pending tasks while holding the runner's lock. A
 * call that finds ready already set does nothing.
 */
package com.dalveren.react_lib.core;

public class RunOnceGate {
    public DeferredRunner queue = new DeferredRunner();

    public RunOnceGate() {
    }

    public TaskBase getQueue() {
        return queue;
    }

    public void flush() {
        DeferredRunner r = queue;
        if (!r.ready) {
            synchronized (r.lock) {
                r.ready = true;
                for (Runnable task : r.pendingTasks)
                    task.run();
            }
        }
    }
}
