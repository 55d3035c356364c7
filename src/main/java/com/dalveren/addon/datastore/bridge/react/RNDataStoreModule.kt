/*
 * Bridges a KeyValueStore to JavaScript as GADataStore, loading, saving and clearing string values
 * by key. Each store access runs on a background thread through BGThreadUtil.post, and the promise
 * is settled from there. load rejects its promise for a null key or a missing value, while save
 * and clear always resolve with a BridgeResponse, where failure marks bad input. Both public save
 * methods funnel into the private save, which takes a persist flag of 0 or 1.
 */
package com.dalveren.addon.datastore.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.util.BGThreadUtil
import com.dalveren.react_lib.core.BridgeResponse
import com.dalveren.react_lib.core.KeyValueStore

@ReactModule(name = RNDataStoreModule.NAME)
class RNDataStoreModule(ctx: ReactApplicationContext, private val provider: KeyValueStore) :
    ReactContextBaseJavaModule(ctx) {

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  fun load(key: String?, promise: Promise) {
    // A null key is rejected at once, on the calling thread, without posting any work.
    if (key == null) {
      promise.reject(RuntimeException("Key must not be null"))

      return;
    }

    BGThreadUtil.post {
      val value = provider.getValue(key)
      // The provider signals a missing key with null, which becomes a rejection rather than a
      // resolved null.
      if (value == null) {
        promise.reject(RuntimeException("Key not found"))

        return@post
      }

      promise.resolve(value)
    }
  }

  @ReactMethod
  fun save(key: String?, data: String?, promise: Promise) {
    save(key, data, persist = 0, promise)
  }

  @ReactMethod
  fun savePersistent(key: String?, data: String?, promise: Promise) {
    save(key, data, persist = 1, promise)
  }

  /**
   * Only persist == 1 reaches putValue as true; any other number saves non-persistently.
   */
  private fun save(key: String?, data: String?, persist: Int, promise: Promise) {
    val promiseResolver = PromiseResolver<BridgeResponse>(promise)
    // Bad input resolves a failure response instead of rejecting. For example, a key of "  " is
    // blank and fails here, as does a null data value.
    if (key == null || key.isBlank() || data == null) {
      promiseResolver.resolve(BridgeResponse.failure())

      return
    }

    BGThreadUtil.post {
      provider.putValue(key, data, persist == 1);
      promiseResolver.resolve(BridgeResponse.success())
    }
  }

  @ReactMethod
  fun clear(key: String?, promise: Promise) {
    val promiseResolver = PromiseResolver<BridgeResponse>(promise)
    BGThreadUtil.post {
      // A null key skips removal yet still reports success.
      key?.let {
        provider.removeValue(key)
      }

      promiseResolver.resolve(BridgeResponse.success())
    }
  }

  companion object {
    const val NAME = "GADataStore"
  }
}
