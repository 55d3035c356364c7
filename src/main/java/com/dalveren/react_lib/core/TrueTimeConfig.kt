/*
 * Holds a mutable URL with a retry interval and a maximum retry count.
 */
package com.dalveren.react_lib.core

data class TrueTimeConfig(
    var url: String,
    var retryInterval: Long = 5000,
    var maxRetryCount: Int = 3,
)
