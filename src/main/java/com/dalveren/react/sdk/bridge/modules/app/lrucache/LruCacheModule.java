/*
 * Exposes the LRUCache React Native module, which takes each request as a JSON string, parses it
 * with the shared Gson instance into CacheKeyParams or CachePutParams, and forwards the key and
 * data to an injected ILruCacheModuleProvider. Each method wraps the JS promise in a
 * PromiseResolver, leaving the provider to settle it.
 */
package com.dalveren.react.sdk.bridge.modules.app.lrucache;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.CacheKeyParams;
import com.dalveren.react.sdk.bridge.protocol.CachePutParams;
import com.dalveren.react.sdk.util.GsonUtil;

/**
 * Native module. Allows to implement a cache management system through a provider
 */
@ReactModule(name = LruCacheModule.NAME)
public class LruCacheModule extends ReactContextBaseJavaModule {
    public static final String NAME = "LRUCache";
    private final ILruCacheModuleProvider mImplementation;

    public LruCacheModule(ReactApplicationContext reactContext, ILruCacheModuleProvider implementation) {
        super(reactContext);
        mImplementation = implementation;
    }

    @ReactMethod
    public void get(String data, Promise promise) {
        // For an empty string or the JSON literal null, Gson returns null and getKey throws a
        // NullPointerException before the provider is called; remove below behaves the same.
        CacheKeyParams params = GsonUtil.GSON.fromJson(data, CacheKeyParams.class);
        mImplementation.get(params.getKey(), new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void put(String data, Promise promise) {
        CachePutParams params = GsonUtil.GSON.fromJson(data, CachePutParams.class);
        // Key and data are passed as parsed with no checks here, so an absent field reaches the
        // provider as whatever CachePutParams returns for it.
        mImplementation.put(params.getKey(), params.getData(), new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void remove(String data, Promise promise) {
        CacheKeyParams params = GsonUtil.GSON.fromJson(data, CacheKeyParams.class);
        mImplementation.remove(params.getKey(), new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void removeAll(String data, Promise promise) {
        // Clearing is delegated without parsing the argument or passing any key.
        mImplementation.removeAll(new PromiseResolver<>(promise));
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }
}
