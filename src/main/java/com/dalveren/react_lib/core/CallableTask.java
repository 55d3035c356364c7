/*
 * Wraps a Callable as an Apache Commons Lang BackgroundInitializer, so the callable runs on a
 * background thread after start and its result is read through get.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.lang3.concurrent.BackgroundInitializer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public class CallableTask<T> extends BackgroundInitializer<T> {

    public final Callable<T> callable;

    public CallableTask(Callable<T> callable) {
        super();
        // Checked before storing, so a null Callable fails with IllegalArgumentException at
        // construction rather than later in initialize.
        checkCallable(callable);
        this.callable = callable;
    }

    /**
     * Runs the callable on the supplied executor instead of one the initializer creates itself.
     */
    public CallableTask(Callable<T> callable, ExecutorService poolService) {
        super(poolService);
        checkCallable(callable);
        this.callable = callable;
    }

    /**
     * Exceptions from the callable propagate, and the initializer's get wraps checked ones in
     * ConcurrentException.
     */
    @Override
    public T initialize() throws Exception {
        return callable.call();
    }

    public final void checkCallable(Callable<T> callable) {
        if (callable == null) {
            throw new IllegalArgumentException("Callable must not be null!");
        }
    }
}
