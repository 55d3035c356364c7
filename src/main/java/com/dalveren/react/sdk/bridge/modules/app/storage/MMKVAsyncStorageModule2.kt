/*
 * Registers the same MMKV-backed storage a second time, under the name RNC_AsyncSQLiteDBStorage,
 * so JavaScript can reach it by either name. Every bridge method is redeclared with @ReactMethod
 * and forwards unchanged to the superclass. Both modules use MMKV's default instance, so they read
 * and write the same data. The superclass constructor skips MMKV initialization when it has
 * already run.
 */
package com.dalveren.react.sdk.bridge.modules.app.storage

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = "RNC_AsyncSQLiteDBStorage")
class MMKVAsyncStorageModule2(reactContext: ReactApplicationContext) :
    MMKVAsyncStorageModule(reactContext) {
    /**
     * This name must differ from the superclass name so that both modules can be registered side
     * by side.
     */
    override fun getName(): String {
        return "RNC_AsyncSQLiteDBStorage"
    }

    @ReactMethod
    override fun multiGet(keys: ReadableArray?, callback: Callback) {
        super.multiGet(keys, callback)
    }

    @ReactMethod
    override fun multiSet(keyValueArray: ReadableArray, callback: Callback) {
        super.multiSet(keyValueArray, callback)
    }

    @ReactMethod
    override fun multiMerge(keyValueArray: ReadableArray, callback: Callback) {
        super.multiMerge(keyValueArray, callback)
    }

    @ReactMethod
    override fun multiRemove(keyValueArray: ReadableArray, callback: Callback) {
        super.multiRemove(keyValueArray, callback)
    }

    @ReactMethod
    override fun clear(callback: Callback) {
        super.clear(callback)
    }

    @ReactMethod
    override fun getAllKeys(callback: Callback) {
        super.getAllKeys(callback)
    }
}
