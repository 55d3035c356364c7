/*
 * Clock implementation returning wall-clock time in milliseconds since the epoch.
 */
package com.dalveren.shopeetracker.utils

class SystemClock : Clock {
    override fun currentTime(): Long {
        return System.currentTimeMillis()
    }
}
