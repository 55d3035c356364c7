package com.dalveren.react_lib.core

import androidx.annotation.WorkerThread

/**
 * Key-value store to persist key-value pairs
 */
interface KeyValueStore {
    /**
     * Put a value into the key-value store.
     * @param key the value's key.
     * @param data the value's data.
     * @param persist whether to persist the data.
     */
    @WorkerThread
    fun putValue(key: String?, data: String?, persist: Boolean)

    /**
     * Get the value corresponding to the specified key.
     * @return the value or null if no such value exists.
     */
    @WorkerThread
    fun getValue(key: String?): String?

    /**
     * Remove the value from the key-value store.
     */
    @WorkerThread
    fun removeValue(key: String?)
}
