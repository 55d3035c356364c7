/*
 * Contract for reporting exceptions, errors and crashes, plus a flushable string key-value store;
 * the three handlers may throw InterruptedException.
 */
package com.dalveren.react_lib.core

interface CrashReporter {
    @Throws(InterruptedException::class) fun handleException(e: Throwable?)

    @Throws(InterruptedException::class) fun handleError(e: Throwable?)

    @Throws(InterruptedException::class) fun handleCrash(e: Throwable?, endApplication: Boolean)

    fun getString(key: String): String?

    fun putString(key: String, value: String): String?

    fun removeString(key: String): String?

    fun flush()
}
