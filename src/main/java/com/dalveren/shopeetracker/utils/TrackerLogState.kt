/*
 * Log levels numbered from OFF (0) to VERBOSE (5), plus a linear lookup from a number back to its
 * level.
 */
package com.dalveren.shopeetracker.utils

enum class TrackerLogState(val value: Int) {
    OFF(0),
    ERROR(1),
    WARN(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);

    companion object {
        fun getByValue(value: Int): TrackerLogState? {
            for (state in values()) {
                if (state.value == value) {
                    return state
                }
            }
            // Unmatched numbers, e.g. 7, give null.
            return null
        }
    }
}
