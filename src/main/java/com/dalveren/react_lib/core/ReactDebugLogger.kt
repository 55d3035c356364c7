/*
 * Debug logging contract tied to a React Native ReactInstanceManager; log may be called from any
 * thread, while flushing and the tag and supplier lookups suspend.
 */
package com.dalveren.react_lib.core

import androidx.annotation.AnyThread

import com.facebook.react.ReactInstanceManager

interface ReactDebugLogger {
    fun getReactInstanceManager(): ReactInstanceManager

    fun reset()

    suspend fun flushLogs()


    @AnyThread
    fun log(content: String?, error: Throwable?)

    suspend fun getLogTags(): Map<String, String>?

    suspend fun getLogSupplier(): (() -> String)?
}
