package com.dalveren.react_lib.core

/**
 * A task that repeats: it runs every getExpiryMillis() while valid; a disabled one waits one
 * period before its first run.
 */
interface ExpiryPolicy {
    fun isValid(): Boolean = true
    fun isEnabled(): Boolean = true
    fun getExpiryMillis(): Long = 0L
}
