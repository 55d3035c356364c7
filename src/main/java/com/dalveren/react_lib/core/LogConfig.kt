/*
 * Configuration for logging with a default for every property, so implementers override only what
 * they need.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.log.LogLevel

interface LogConfig {
    // optional
    val appKey: String? get() = null
    val timeoutMillis: Long get() = 10

    val debugMode: Boolean? get() = null
    val endpoint: String? get() = null

    val maxRetries: Int get() = 0
    val isTracing: Boolean get() = false
    val isCompressed: Boolean get() = false
    val logLevel: LogLevel? get() = null
    /**
     * 150 * 1024 = 153600, and flushIntervalMillis below is 15 * 60 * 1000 = 900000 ms, fifteen
     * minutes.
     */
    val batchSize: Int get() = 150 * 1024
    val flushIntervalMillis: Int get() = 15 * 60 * 1000
    val cacheName: String? get() = null
    val priority: Long get() = 0
}
