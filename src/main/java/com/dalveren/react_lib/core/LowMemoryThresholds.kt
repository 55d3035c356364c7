package com.dalveren.react_lib.core

/**
 * Constants for low memory thresholds
 */
object LowMemoryThresholds {

    /**
     * Critical memory usage ratio threshold (95%)
     */
    const val CRITICAL_MEMORY_RATIO: Float = 0.95f

    /**
     * Warning memory usage ratio threshold (80%)
     */
    const val WARNING_MEMORY_RATIO: Float = 0.80f

    /**
     * Short delay in milliseconds (2000ms)
     */
    const val SHORT_DELAY_MS: Long = 2000L

    /**
     * Long delay in milliseconds (5000ms)
     */
    const val LONG_DELAY_MS: Long = 5000L

    /**
     * Low memory tag including the current process id
     */
    @JvmField
    val LOW_MEMORY_TAG = "LowMemory_${android.os.Process.myPid()}"

    /**
     * Tag property
     */
    val tag: String get() = LOW_MEMORY_TAG
}
