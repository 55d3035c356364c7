package com.dalveren.react_lib.core

/**
 * A task that repeats: it runs every getExpiryMillis() while valid; a disabled one waits one
 * period before its first run.
 */
interface ExpiryPolicy {
    fun isValid(): Boolean
    fun isEnabled(): Boolean
    fun getExpiryMillis(): Long
}
