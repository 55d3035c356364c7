/*
 * Formats a number of seconds as m:ss, and minutes are not wrapped at 60, so 3725 gives 62:05.
 */
package com.dalveren.react_lib.core

object DurationFormatter {
    fun formatDuration(durationInSecs: Int): String {
        val formattedMinutes = durationInSecs / 60

        val formattedSeconds = durationInSecs % 60
        val leadingSecond = if (formattedSeconds < 10) "0" else ""

        return "$formattedMinutes:$leadingSecond$formattedSeconds"
    }

    fun formatDurationMillis(durationInMillis: Long): String {
        // The value is rounded to whole seconds first: 90500 ms gives 90.5, which rounds to 91 and
        // formats as 1:31.
        return formatDuration(Math.round(durationInMillis / 1000f))
    }
}
