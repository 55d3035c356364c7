/*
 * Time picker settings; timestamp turns seconds into milliseconds, 90 into 90000.
 */
package com.dalveren.react.sdk.bridge.protocol

data class TimePickerOption(
    val initialTime: Long,
    val minuteInterval: Int,
    val timeFormat: Int
) {

    val timestamp: Long
        get() = initialTime * 1000L

}
