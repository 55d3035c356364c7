package com.dalveren.react_lib.core

import java.util.concurrent.atomic.AtomicInteger

/**
 * Judges from recent request outcomes whether the network can be used: it is unusable after
 * MAX_FAILURES failures in a row, and a network the system has not validated is skipped until
 * a request succeeds on it.
 */
class NetRequestMonitor : RequestRecorder {
    private val failuresInRow = AtomicInteger(0)
    private val successes = AtomicInteger(0)

    fun recordSuccess() {
        failuresInRow.set(0)
        successes.incrementAndGet()
    }

    fun recordFailure() {
        failuresInRow.incrementAndGet()
    }

    fun isUsable(): Boolean = failuresInRow.get() < MAX_FAILURES

    fun shouldSkip(): Boolean = successes.get() == 0

    override fun clear() {
        failuresInRow.set(0)
        successes.set(0)
    }

    companion object {
        const val MAX_FAILURES = 3
    }
}
