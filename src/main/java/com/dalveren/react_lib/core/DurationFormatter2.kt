/*
 * Formats durations as minutes and zero-padded seconds, so 125 seconds gives "2:05" and 3600 gives
 * "60:00".
 */
package com.dalveren.react_lib.core

object DurationFormatter2 {
    fun formatSeconds(durationInSecs: Int): String {
        val mins = durationInSecs / 60
        val secs = durationInSecs % 60
        return mins.toString() + ":" + (if (secs < 10) "0" else "") + secs
    }

    /**
     * Rounds to the nearest second first, so 1500 ms becomes 2 and gives "0:02".
     */
    fun formatMillis(durationInMillis: Long): String {
        return formatSeconds(
                Math.round(
                        durationInMillis / 1000f
                )
        )
    }
}
