/*
 * Exposes a key-value store to JavaScript under the module name SPSZStorage and forwards every
 * call unchanged to its own DataStoreModuleImpl. Methods marked as blocking synchronous return
 * their value straight to the JavaScript caller, while the others answer through the promise. The
 * impl keeps its in-memory map in a static field, so memory values set through this module are
 * seen by every other holder of an impl, and persistent values are shared through the storage
 * adapter.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.NullnessQualifier3;

@ReactModule(name = "SPSZStorage")
public class DataStoreModule extends ReactContextBaseJavaModule {
    /**
     * Created once per module instance; the impl has no instance fields, so all lasting state
     * lives in its static map or in the storage adapter.
     */
    private final DataStoreModuleImpl mDataStoreModuleImpl;

    public DataStoreModule(@NullnessQualifier3 ReactApplicationContext reactContext) {
        super(reactContext);
        mDataStoreModuleImpl = new DataStoreModuleImpl();
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        // Must stay equal to the name in the @ReactModule annotation so both lookups resolve to
        // the same module.
        return "SPSZStorage";
    }

    @ReactMethod
    public void batchGet(ReadableArray keys, Promise promise) {
        mDataStoreModuleImpl.batchGet(keys, promise);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap batchGetSync(ReadableArray keys) {
        return mDataStoreModuleImpl.batchGetSync(keys);
    }

    @ReactMethod
    public void batchSet(ReadableMap keyValueMap, Promise promise) {
        mDataStoreModuleImpl.batchSet(keyValueMap, promise);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String batchSetSync(ReadableMap keyValueMap) {
        return mDataStoreModuleImpl.batchSetSync(keyValueMap);
    }

    @ReactMethod
    public void get(String key, Promise promise) {
        mDataStoreModuleImpl.get(key, promise);
    }

    /**
     * Returns null both for a missing key and for a stored empty string.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Nullable
    public String getSync(String key) {
        return mDataStoreModuleImpl.getSync(key);
    }

    @ReactMethod
    public void memoryClear(Promise promise) {
        mDataStoreModuleImpl.memoryClear(promise);
    }

    @ReactMethod
    public void memoryGet(String key, Promise promise) {
        mDataStoreModuleImpl.memoryGet(key,promise);
    }

    @ReactMethod
    public void memorySet(String key, String value, Promise promise) {
        mDataStoreModuleImpl.memorySet(key,value,promise);
    }

    @ReactMethod
    public void set(String key, String value, Promise promise) {
        mDataStoreModuleImpl.set(key,value,promise);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean setSync(String key, String value) {
        return mDataStoreModuleImpl.setSync(key,value);
    }

    /**
     * The impl's load body is empty, so this call has no effect, and JavaScript gets no answer
     * because there is no promise.
     */
    @ReactMethod
    public void load(String key, boolean isAsync) {
        mDataStoreModuleImpl.load(key,isAsync);
    }

}
