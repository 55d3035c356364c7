/*
 * Starts the network leg of a CacheRequestTask, reusing its request, callback and useParser flag,
 * once posted to the main thread.
 */
package com.dalveren.react_lib.core;

public class NetworkFallbackRunnable implements Runnable {
    public final CacheRequestTask task;

    public NetworkFallbackRunnable(CacheRequestTask task) {
        this.task = task;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        task.networkRequest.executeNetwork(task.request, task.resultCallback, task.useParser);
    }
}
