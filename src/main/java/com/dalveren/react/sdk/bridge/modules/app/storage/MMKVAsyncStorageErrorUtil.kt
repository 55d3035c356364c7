package com.dalveren.react.sdk.bridge.modules.app.storage

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

/**
 * The error object MMKVAsyncStorageModule hands to JS callbacks: the message, and the key it
 * concerns when there is one.
 */
object MMKVAsyncStorageErrorUtil {

    fun getError(key: String?, errorMessage: String): WritableMap {
        val error = Arguments.createMap()
        error.putString("message", errorMessage)
        if (key != null) {
            error.putString("key", key)
        }
        return error
    }

    fun getInvalidKeyError(key: String?): WritableMap = getError(key, "Invalid key")

    fun getInvalidValueError(key: String?): WritableMap = getError(key, "Invalid Value")
}
