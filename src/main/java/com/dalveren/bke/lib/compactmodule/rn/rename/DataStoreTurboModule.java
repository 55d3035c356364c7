/*
 * Serves the same key-value calls as DataStoreModule through the NativeSDBRNStorageSpec base
 * class, overriding each spec method and forwarding it unchanged to a private DataStoreModuleImpl.
 * Because the impl's memory map is static, values set in memory here are visible to
 * DataStoreModule and the reverse, while persistent values meet in the storage adapter.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class DataStoreTurboModule extends NativeSDBRNStorageSpec {
    /**
     * The impl has no instance fields, so this separate instance behaves exactly like the one held
     * by DataStoreModule.
     */
    private final DataStoreModuleImpl mDataStoreModuleImpl;
    public DataStoreTurboModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mDataStoreModuleImpl = new DataStoreModuleImpl();
    }

    @Override
    public void batchGet(ReadableArray keys, Promise promise) {
        mDataStoreModuleImpl.batchGet(keys, promise);
    }



     @Override
    public WritableMap batchGetSync(ReadableArray keys) {
        return mDataStoreModuleImpl.batchGetSync(keys);
    }

    @Override
    public void batchSet(ReadableMap keyValueMap, Promise promise) {
        mDataStoreModuleImpl.batchSet(keyValueMap, promise);
    }

    @Override
    public String batchSetSync(ReadableMap keyValueMap) {
        return mDataStoreModuleImpl.batchSetSync(keyValueMap);
    }

    @Override
    public void get(String key, Promise promise) {
        mDataStoreModuleImpl.get(key, promise);
    }

    @Nullable
    @Override
    public String getSync(String key) {
        // Null for a missing key or a stored empty string, as in the impl.
        return mDataStoreModuleImpl.getSync(key);
    }

    @Override
    public void memoryClear(Promise promise) {
        mDataStoreModuleImpl.memoryClear(promise);
    }

    @Override
    public void memoryGet(String key, Promise promise) {
        mDataStoreModuleImpl.memoryGet(key,promise);
    }

    @Override
    public void memorySet(String key, String value, Promise promise) {
        mDataStoreModuleImpl.memorySet(key,value,promise);
    }

    @Override
    public void set(String key, String value, Promise promise) {
        mDataStoreModuleImpl.set(key,value,promise);
    }

    @Override
    public boolean setSync(String key, String value) {
        return mDataStoreModuleImpl.setSync(key,value);
    }

    @Override
    public void load(String file, boolean sharedOnly) {
        // Forwards to an empty method, so nothing is loaded.
        mDataStoreModuleImpl.load(file,sharedOnly);
    }

}
