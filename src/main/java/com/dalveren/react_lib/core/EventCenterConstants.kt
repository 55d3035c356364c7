/*
 * Module-internal event center constants: two names, info and error labels, the integer codes -1,
 * 0 and 1, and three source tags.
 */
package com.dalveren.react_lib.core

internal object EventCenterConstants {
    const val EVENT_CENTER = "event_center"
    const val EVENT_CENTER_CACHE = "event_center_cache"
    const val INFO = "info"
    const val ERROR = "error"
    const val CODE_MINUS_ONE = -1
    const val CODE_ZERO = 0
    const val CODE_ONE = 1
    const val APP = "APP"
    const val PN = "PN"
    const val DEEP_LINK = "DEEP_LINK"
}
