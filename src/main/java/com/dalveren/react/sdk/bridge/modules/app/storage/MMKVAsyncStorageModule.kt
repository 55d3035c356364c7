/*
 * Exposes a string key-value store, backed by MMKV's default instance, to React Native JavaScript
 * under the name AsyncSQLiteDBStorage. Every bridge method that touches storage posts its work to
 * BGThreadUtil and answers through its callback from that thread. On failure the first callback
 * argument is an error map from MMKVAsyncStorageErrorUtil. multiMerge reads the stored string and
 * deep-merges the new JSON into it through getMergedVal and deepMergeInto before writing. The
 * constructor initializes MMKV only when it has no root directory yet, and native callers can wipe
 * the store through clearStorage and clearSensitiveData.
 */
package com.dalveren.react.sdk.bridge.modules.app.storage

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.common.ModuleDataCleaner
import com.ixtefen.devalert.library.DevAlert
import com.dalveren.react.sdk.util.BGThreadUtil
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject

@ReactModule(name = "AsyncSQLiteDBStorage")
open class MMKVAsyncStorageModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext),
    ModuleDataCleaner.Cleanable {

    companion object {
        const val TAG = "MMKVAsyncStorageModule"
    }

    override fun getName(): String {
        return "AsyncSQLiteDBStorage"
    }

    init {
        // initialize runs only when getRootDir() returns null, so constructing this module a second
        // time does not run it again.
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(reactContext)
        }
    }

    /**
     * Returning true lets this module replace another registered module with the same name instead
     * of clashing with it.
     */
    override fun canOverrideExistingModule(): Boolean {
        return true
    }

    /**
     * Wipes the whole store once its size has reached maxSize.
     */
    fun clearStorage(maxSize: Long) {
        // The size check and the wipe run later on the background thread, so this returns before
        // the size is read. Failures are only logged under TAG. Example: with maxSize 1000000 and
        // actualSize 1000000, the >= test holds and every key is cleared.
        BGThreadUtil.post(
            Runnable {
                try {
                    val usedSize = MMKV.defaultMMKV().actualSize()

                    if (usedSize >= maxSize) {
                        MMKV.defaultMMKV().clearAll()
                    }
                } catch (e: Exception) {
                    DevAlert.warn(
                        TAG,
                        "Failed to clear storage " + e.message
                    )
                }
            }
        )
    }

    /**
     * This comes from ModuleDataCleaner.Cleanable and clears every key in the default store, not a
     * subset, on the background thread.
     */
    override fun clearSensitiveData() {
        BGThreadUtil.post(
            Runnable {
                try {
                    MMKV.defaultMMKV().clearAll()
                } catch (e: Exception) {
                    DevAlert.warn(
                        TAG,
                        "Unable to clear sensitive data " + e.message
                    )
                }
            }
        )
    }

    /**
     * Does a deep merge of newJSON's contents into oldJSON's contents.
     */
    @Throws(JSONException::class)
    private fun deepMergeInto(oldJSON: JSONObject, newJSON: JSONObject) {
        // Keys come only from newJSON, so keys found only in oldJSON survive. A key recurses only
        // when both sides hold a JSON object; any other pair (arrays, numbers, type changes) is
        // replaced by the new value. Example: old {"a":{"x":1,"y":2},"b":[1]} with new
        // {"a":{"y":3},"b":[2]} gives {"a":{"x":1,"y":3},"b":[2]}.
        val new = newJSON.keys()
        while (new.hasNext()) {
            val key = new.next()
            val newObj = newJSON.optJSONObject(key)
            val oldObj = oldJSON.optJSONObject(key)
            if (newObj != null && oldObj != null) {
                deepMergeInto(oldObj, newObj)
                // oldObj has already been changed in place by the recursion, so this put stores
                // the same object back under its key.
                oldJSON.put(key, oldObj)
            } else {
                oldJSON.put(key, newJSON[key])
            }
        }
    }

    @Throws(JSONException::class)
    private fun getMergedVal(key: String, value: String): String {
        // With nothing stored, the new string is returned unparsed, so a first merge accepts any
        // text. Once a value exists, both strings must parse as JSON objects, or a JSONException
        // reaches multiMerge's catch.
        val oldVal: String? = MMKV.defaultMMKV().decodeString(key)
        if (oldVal != null) {
            val oldJSON = JSONObject(oldVal)
            val newJSON = JSONObject(value)
            deepMergeInto(oldJSON, newJSON)
            return oldJSON.toString()
        }
        return value
    }

    @ReactMethod
    open fun multiGet(keys: ReadableArray?, callback: Callback) {
        // A null array is rejected on the calling thread, and the callback fires before any
        // background work.
        if (keys == null) {
            callback.invoke(MMKVAsyncStorageErrorUtil.getInvalidKeyError(null), null)
            return
        }

        BGThreadUtil.post(
            Runnable {
                val response = Arguments.createArray()
                try {
                    val mmkv = MMKV.defaultMMKV()
                    val len = keys.size()
                    // Each result entry is a [key, value] pair in request order. The value is
                    // whatever decodeString returned, including null.
                    for (i in 0 until len) {
                        val key = keys.getString(i)
                        val value: String? = mmkv.decodeString(key)
                        val keyValueArray = Arguments.createArray()
                        keyValueArray.pushString(key)
                        keyValueArray.pushString(value)
                        response.pushArray(keyValueArray)
                    }
                    callback.invoke(null, response)
                } catch (e: Exception) {
                    // On an exception the pairs built so far are dropped, and the callback gets
                    // the error and null.
                    callback.invoke(MMKVAsyncStorageErrorUtil.getError(null, e.message ?: ""), null)
                }
            }
        )
    }

    @ReactMethod
    open fun multiSet(keyValueArray: ReadableArray, callback: Callback) {
        // An empty array is rejected synchronously with an invalid-key error as the only callback
        // argument.
        if (keyValueArray.size() == 0) {
            callback.invoke(MMKVAsyncStorageErrorUtil.getInvalidKeyError(null))
            return
        }

        BGThreadUtil.post(
            Runnable {
                var error: WritableMap? = null
                try {
                    val mmkv = MMKV.defaultMMKV()
                    val len = keyValueArray.size()
                    for (idx in 0 until len) {
                        val keyValueArrayItem = keyValueArray.getArray(idx)

                        // A bad entry does not stop the loop. It is skipped, later valid entries
                        // are still written, and error keeps the last problem seen. Example:
                        // [["a","1"],["b"]] stores a and reports an invalid value.
                        if (keyValueArrayItem == null || keyValueArrayItem.size() != 2) {
                            error = MMKVAsyncStorageErrorUtil.getInvalidValueError(null)
                        } else if (keyValueArrayItem.getString(0) == null) {
                            error = MMKVAsyncStorageErrorUtil.getInvalidKeyError(null)
                        } else if (keyValueArrayItem.getString(1) == null) {
                            error = MMKVAsyncStorageErrorUtil.getInvalidValueError(null)
                        } else {
                            mmkv.encode(keyValueArrayItem.getString(0), keyValueArrayItem.getString(1))
                        }
                    }
                } catch (e: Exception) {
                    error = MMKVAsyncStorageErrorUtil.getError(null, e.message ?: "")
                }

                // The callback gets only the error, or no arguments when every entry was written.
                if (error != null) {
                    callback.invoke(error)
                } else {
                    callback.invoke()
                }
            }
        )
    }

    @ReactMethod
    open fun multiMerge(keyValueArray: ReadableArray, callback: Callback) {
        // Nothing checks for an empty array here, so an empty input runs zero iterations and calls
        // back with no arguments.
        BGThreadUtil.post(
            Runnable {
                var error: WritableMap? = null
                val mmkv = MMKV.defaultMMKV()
                try {
                    val len = keyValueArray.size()
                    for (idx in 0 until len) {
                        val keyValueArrayItem = keyValueArray.getArray(idx)

                        if (keyValueArrayItem == null || keyValueArrayItem.size() != 2) {
                            error = MMKVAsyncStorageErrorUtil.getInvalidValueError(null)
                        } else if (keyValueArrayItem.getString(0) == null) {
                            error = MMKVAsyncStorageErrorUtil.getInvalidKeyError(null)
                        } else if (keyValueArrayItem.getString(1) == null) {
                            error = MMKVAsyncStorageErrorUtil.getInvalidValueError(null)
                        } else {
                            // Each entry reads the current stored value, merges, and writes before
                            // the next entry runs. An exception ends the loop, but entries already
                            // written stay written.
                            mmkv.encode(
                                keyValueArrayItem.getString(0),
                                getMergedVal(
                                    keyValueArrayItem.getString(0).toString(),
                                    keyValueArrayItem.getString(1).toString()
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    error = MMKVAsyncStorageErrorUtil.getError(null, e.message ?: "")
                }

                if (error != null) {
                    callback.invoke(error)
                } else {
                    callback.invoke()
                }
            }
        )
    }

    @ReactMethod
    open fun multiRemove(keyValueArray: ReadableArray, callback: Callback) {
        // Here an empty list is reported as an invalid-value error, where multiSet reports an
        // invalid-key error.
        if (keyValueArray.size() == 0) {
            callback.invoke(MMKVAsyncStorageErrorUtil.getInvalidValueError(null))
            return
        }

        BGThreadUtil.post(
            Runnable {
                var error: WritableMap? = null
                try {
                    val mmkv = MMKV.defaultMMKV()
                    val len = keyValueArray.size()
                    for (idx in 0 until len) {
                        // Keys are read by index as strings and removed one at a time. An
                        // exception ends the loop, and earlier removals stay done.
                        mmkv.remove(keyValueArray.getString(idx))
                    }
                } catch (e: Exception) {
                    error = MMKVAsyncStorageErrorUtil.getError(null, e.message ?: "")
                }

                if (error != null) {
                    callback.invoke(error)
                } else {
                    callback.invoke()
                }
            }
        )
    }

    @ReactMethod
    open fun clear(callback: Callback) {
        BGThreadUtil.post(
            Runnable {
                try {
                    MMKV.defaultMMKV().clearAll()
                    // The callback runs inside the try, after clearAll has finished.
                    callback.invoke()
                } catch (e: Exception) {
                    callback.invoke(MMKVAsyncStorageErrorUtil.getError(null, e.message ?: ""))
                }
            }
        )
    }

    @ReactMethod
    open fun getAllKeys(callback: Callback) {
        BGThreadUtil.post(
            Runnable {
                val response = Arguments.createArray()
                try {
                    // Keys are sent in the order allKeys returns them, and the error argument is
                    // null.
                    MMKV.defaultMMKV().allKeys().forEach {
                        response.pushString(it)
                    }
                    callback.invoke(null, response)
                } catch (e: Exception) {
                    callback.invoke(MMKVAsyncStorageErrorUtil.getError(null, e.message ?: ""), null)
                }
            }
        )
    }
}
