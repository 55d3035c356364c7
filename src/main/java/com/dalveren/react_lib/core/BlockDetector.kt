/*
 * Contract for checking a thread for a block, with a 200 default threshold.
 */
package com.dalveren.react_lib.core

interface BlockDetector {
    /** Defaults to 200. */
    val thresholdMillis: Long
        get() = 200

    suspend fun detectBlock(
            thread: Thread, time: Long
    ): Resettable?
}
