/*
 * Maps each log verbosity level to an integer that rises with detail, and fromValue returns null
 * for unknown integers.
 */
package com.dalveren.apm.base.log

enum class ApmLogState(val value: Int) {
    OFF(0),
    ERROR(1),
    WARN(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);

    companion object {
        fun fromValue(value: Int): ApmLogState? {
            for (state in values()) {
                if (state.value == value) {
                    return state
                }
            }
            return null
        }
    }
}
