package com.dalveren.react_lib.core;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

/**
 * The app's thread slot of AdapterCore: the shared executors of ThreadUtils2.
 */
public class ThreadManagerAdapter implements ExecutorProvider3 {

    @Override
    public ExecutorService getIoExecutor() {
        return ThreadUtils2.getIoExecutor();
    }

    @Override
    public ExecutorService getNetworkExecutor() {
        return ThreadUtils2.getIoExecutor();
    }

    @Override
    public ExecutorService getWorkExecutor() {
        return ThreadUtils2.getCpuExecutor();
    }

    @Override
    public Handler getMainHandler() {
        return ThreadUtils2.getMainHandler();
    }
}
