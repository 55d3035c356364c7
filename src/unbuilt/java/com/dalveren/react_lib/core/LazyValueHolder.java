/*
 * Supplies a Runner that is built once, on first request, by createValue and then returned to
 * every caller.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class LazyValueHolder extends Request2 {

    public final Lock lock = new ReentrantLock();
    /**
     * volatile so a thread that skips the lock still sees a fully built Runner.
     */
    public volatile Runner value;

    // Double-checked lazy creation guarded by the lock.
    @Override
    public final Runner getRunner() {
        if (value == null) {
            lock.lock();
            try {
                if (value == null) {
                    value = createValue();
                }
            } finally {
                lock.unlock();
            }
        }
        return value;
    }

    public abstract Runner createValue();
}
