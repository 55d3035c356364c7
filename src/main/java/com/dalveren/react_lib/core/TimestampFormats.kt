/*
 * Holds date, time and combined date-time patterns, which use hyphens instead of colons, plus the
 * millisecond clock reading taken when this object first loads.
 */
package com.dalveren.react_lib.core

internal object TimestampFormats {
    private const val UNDERSCORE = '_'
    private const val DOT = '.'
    val startTimeMillis = System.currentTimeMillis()

    val dateFormat = DateFormatThreadLocal("yyyy-MM-dd")

    val timeFormat = DateFormatThreadLocal("HH-mm-ss-SSS")

    val dateTimeFormat = DateFormatThreadLocal("yyyy-MM-dd${UNDERSCORE}HH-mm-ss-SSS")
}
