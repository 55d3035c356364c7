/*
 * Runs on the main thread after CacheRequestTask's cache lookup when callbackOnMain is set. It
 * delivers a non-null cached result first and then, if fetchFromNetwork is set, starts the task's
 * network request.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;

public class CacheHitNotifier implements Runnable {
    public final CacheRequestTask task;
    public final SSZNetWorkResult cachedResult;
    public CacheHitNotifier(CacheRequestTask task, SSZNetWorkResult cachedResult) {
        this.task = task;
        this.cachedResult = cachedResult;

    }
    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (cachedResult != null) {
            task.networkRequest.onCacheHit(task.resultCallback, cachedResult, "from_cache");
        }
        if (task.fetchFromNetwork) {
            task.networkRequest.executeNetwork(task.request, task.resultCallback, task.useParser);
        }
    }
}
