/*
 * Contract for a string cache used on worker threads: get, remove, and put with a persist flag.
 */
package com.dalveren.react_lib.core

import androidx.annotation.WorkerThread

interface DataCache {
    @WorkerThread
    fun getValue(key: String?): String?

    @WorkerThread
    fun removeValue(key: String?)

    @WorkerThread
    fun putValue(key: String?, data: String?, persist: Boolean)
}
