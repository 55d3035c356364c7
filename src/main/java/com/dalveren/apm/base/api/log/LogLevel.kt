/*
 * Six severity levels, from verbose to fatal, in ordinal order.
 */
package com.dalveren.apm.base.api.log

enum class LogLevel {
    LEVEL_VERBOSE,
    LEVEL_DEBUG,
    LEVEL_INFO,
    LEVEL_WARNING,
    LEVEL_ERROR,
    LEVEL_FATAL;

    companion object {
        fun fromOrdinal(ordinal: Int): LogLevel {
            // An out-of-range ordinal such as -1 or 6 gives LEVEL_VERBOSE instead of throwing.
            return if (ordinal < 0 || ordinal >= values().size) {
                LEVEL_VERBOSE
            } else {
                values()[ordinal]
            }
        }
    }
}
