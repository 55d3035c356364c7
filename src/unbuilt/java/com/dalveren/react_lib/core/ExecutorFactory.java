package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@DatabaseConfig
public abstract class ExecutorFactory {

    /**
     * Creates an Executor backed by a new single-thread executor, wrapped in an ExecutorWrapper.
     *
     * @return the wrapped Executor
     */
    @Prebuilt
    @ConfigProvider
    @SuppressLint({"ThreadPoolCreation"})
    public static Executor createSingleThreadExecutor() {
        // Tasks submitted through the returned Executor run one at a time, in submission order, on
        // one thread.
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }
}
