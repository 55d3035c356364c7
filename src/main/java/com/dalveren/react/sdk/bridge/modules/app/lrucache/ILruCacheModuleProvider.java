package com.dalveren.react.sdk.bridge.modules.app.lrucache;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

/**
 * The cache behind LruCacheModule; each call settles the resolver it is given.
 */
public interface ILruCacheModuleProvider {

    void get(String key, PromiseResolver<?> promise);

    void put(String key, String data, PromiseResolver<?> promise);

    void remove(String key, PromiseResolver<?> promise);

    void removeAll(PromiseResolver<?> promise);
}
