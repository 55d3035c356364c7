package com.dalveren.react_lib.core

/**
 * Shared mutable holder for the polling interval.
 *
 * Implements both [ExpiryPolicy] and [SuspendTask].
 *
 * The polling interval is initialized to [DEFAULT_POLLING_INTERVAL_MILLIS] and can be updated
 * at runtime via [setPollingInterval].
 */
object PollingIntervalConfig : ExpiryPolicy, SuspendTask {

    const val DEFAULT_POLLING_INTERVAL_MILLIS = 30_000L

    private var pollingIntervalMillis: Long = DEFAULT_POLLING_INTERVAL_MILLIS

    /**
     * Expiry always equals the current polling interval, 30_000 ms (30 seconds) by default.
     */
    override fun getExpiryMillis(): Long = pollingIntervalMillis

    /**
     * The value is stored unchecked, so zero or negative intervals reach expiryMillis as given.
     */
    fun setPollingInterval(intervalMs: Long) {
        pollingIntervalMillis = intervalMs
    }

    // -- ExpiryPolicy --
    override fun isValid(): Boolean = true

    // -- SuspendTask (no-op) --
    override fun isEnabled(): Boolean = false
    override suspend fun execute() { /* no-op */ }
}
