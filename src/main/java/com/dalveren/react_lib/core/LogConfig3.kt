/*
 * Immutable logging settings where only enabled, defaulting to false, may be omitted.
 */
package com.dalveren.react_lib.core

data class LogConfig3(
    val enabled: Boolean = false,
    val traceId: String,
    val env: String,
    val domain: String,
    val appVersion: String,
    val region: String
)
