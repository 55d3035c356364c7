/*
 * Expiry policy on a suspend task whose expiry is one poll interval, 30 seconds unless it is
 * changed. It reports itself valid but not enabled.
 */
package com.dalveren.react_lib.core

class PollingSetting (property: TaskDescriptor) : SuspendAction(property), ExpiryPolicy {
    companion object {
        private var pollIntervalMs = 30 * 1000L

        /**
         * Affects every instance, since getExpiryMillis reads the shared field on each call.
         */
        fun setPollIntervalMs(pollIntervalMs: Long) {
            PollingSetting.pollIntervalMs = pollIntervalMs
        }
    }

    override fun getExpiryMillis(): Long {
        return pollIntervalMs
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override suspend fun execute() {
    }
}
