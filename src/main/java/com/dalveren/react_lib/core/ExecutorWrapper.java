package com.dalveren.react_lib.core;

import java.util.concurrent.Executor;

/**
 * An Executor that hands each task to the executor it wraps.
 */
public class ExecutorWrapper implements Executor {

    private final Executor delegate;

    public ExecutorWrapper(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
