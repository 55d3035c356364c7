package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AdapterCore's fallback thread manager: its own pools for IO, network and work, and a handler
 * on the main looper.
 */
public class ThreadDefaultHandler implements ExecutorProvider3 {

    private final ExecutorService ioExecutor = Executors.newCachedThreadPool();
    private final ExecutorService networkExecutor = Executors.newCachedThreadPool();
    private final ExecutorService workExecutor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    @Override
    public ExecutorService getNetworkExecutor() {
        return networkExecutor;
    }

    @Override
    public ExecutorService getWorkExecutor() {
        return workExecutor;
    }

    @Override
    public Handler getMainHandler() {
        return mainHandler;
    }
}
