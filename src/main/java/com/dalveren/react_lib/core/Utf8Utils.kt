@file:JvmName("Utf8Utils")

package com.dalveren.react_lib.core

/*
 * Utf8 Extensions for ByteArray conversions
 */

/**
 * Synchronized block execution
 */
inline fun <R> synchronizedBlock(lock: Any, block: () -> R): R {
    synchronized(lock) {
        // Because the function is inline, block may return from the caller. The lock is released
        // on every exit, including an exception.
        return block()
    }
}

/**
 * Extension to convert String to UTF-8 ByteArray
 */
fun String.asUtf8ToByteArray(): ByteArray = this.toByteArray(Charsets.UTF_8)

/**
 * Extension to convert ByteArray to UTF-8 String
 */
fun ByteArray.toUtf8String(): String = String(this, Charsets.UTF_8)
