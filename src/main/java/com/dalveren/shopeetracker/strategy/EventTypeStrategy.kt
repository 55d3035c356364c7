/*
 * Holds send settings for one event type with backoff: each failure halves sendCount down to 1 and
 * doubles interval up to 600, while a success restores the values given at construction.
 */
package com.dalveren.shopeetracker.strategy

class EventTypeStrategy(
    var enable: Boolean = true,
    var threshold: Int = 20,
    var interval: Int = 10,
    var sendCount: Int = 100
) {
    var currentCount: Int = 0
    var lastSendTime: Long = 0
    var defaultInterval = interval
    var defaultSendCount = sendCount
    private val minSendCount = 1
    private val maxInterval: Int = 600

    fun failHandle() {
        sendCount = Math.max(minSendCount, sendCount / 2)
        interval = Math.min(maxInterval, interval * 2)
    }

    fun successHandle() {
        sendCount = defaultSendCount
        interval = defaultInterval
    }
}
