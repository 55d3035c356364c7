/*
 * Looks up a request's cached result on the shared client's executor, where executeAsync submits
 * it, then delivers any hit and can start the network call. With callbackOnMain both steps move to
 * the main thread in CacheHitNotifier. Otherwise the hit is delivered on this thread and the
 * network call is posted to the main thread. In both branches the hit is dispatched before the
 * request is enqueued.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;

import okhttp3.Request;

/**
 * 通过key查询缓存
 */
public class CacheRequestTask implements Runnable {
    public final NetworkRequest2 networkRequest;
    public final ResultCallback13 resultCallback;
    public final boolean fetchFromNetwork;
    public final Request request;
    public final boolean useParser;

    public CacheRequestTask(NetworkRequest2 networkRequest, ResultCallback13 resultCallback,
        boolean fetchFromNetwork, Request request, boolean useParser) {
        this.networkRequest = networkRequest;
        this.resultCallback = resultCallback;
        this.fetchFromNetwork = fetchFromNetwork;
        this.request = request;
        this.useParser = useParser;

    }

    @Override
    public void run() {
        networkRequest.hideLoading();
        // A null result means a miss, and nothing is delivered for it.
        SSZNetWorkResult cachedResult = networkRequest.parser.get(NetworkRequest2.cacheKeyOf(networkRequest));
        if (NetworkRequest2.isCallbackOnMain(networkRequest)) {
            NetworkRequest2.getMainHandler().post(new CacheHitNotifier(this, cachedResult));
        } else {
            if (cachedResult != null) {
                networkRequest.onCacheHit(resultCallback,
                    cachedResult,
                    "from_cache");
            }
            if (fetchFromNetwork) {
                NetworkRequest2.getMainHandler().post(new NetworkFallbackRunnable(this));
            }
        }
    }
}
