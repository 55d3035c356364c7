/*
 * Keeps one process-wide registry of CallbackProvider objects keyed by string. Callers can fill it
 * in bulk or one entry at a time, then look entries up or remove them by key.
 */
package com.dalveren.react_lib.core

internal object CallbackManager{

    private const val TAG = "CallbackManager"
    
    /**
     * Registered callbacks by key.
     */
    var callbackMap = mutableMapOf<String, CallbackProvider>()
        private set

    /**
     * Swaps in a new mutable copy of the given map. An empty map leaves the current entries in
     * place and only logs an error.
     */
    fun setCallbacks(callbacks: Map<String, CallbackProvider>) {
        if (callbacks.isNotEmpty()) {
            callbackMap = callbacks.toMutableMap()
        } else {
            LogManager.getLogHandler().e(TAG, "callbacks is null")
        }
    }

    /**
     * Removing a key that is not present only logs an error and changes nothing.
     */
    fun removeCallback(key: String) {
        if (callbackMap.contains(key)) {
            callbackMap.remove(key)
        } else {
            LogManager.getLogHandler().e(TAG, "callbackMap not include key")
        }
    }

    /**
     * Overwrites any provider already stored under the same key.
     */
    fun registerCallback(key: String, callback: CallbackProvider) {
        callbackMap[key] = callback
    }

    fun clearCallbacks() {
        callbackMap.clear()
    }

    fun getCallback(key: String): CallbackProvider? {
        return callbackMap[key]
    }
}
