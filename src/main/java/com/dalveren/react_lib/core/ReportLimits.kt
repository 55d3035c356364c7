/*
 * Fixed reporting limits: a level letter, a timeout in milliseconds and a maximum size.
 */
package com.dalveren.react_lib.core

internal object ReportLimits {
    const val LEVEL = "V"
    const val TIMEOUT_MS = 3000
    const val MAX_SIZE = 100
}
