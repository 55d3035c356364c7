/*
 * Uploads cached events at two triggers, a coroutine loop that fires after each interval
 * (optionally randomized by a jitter set through setSchedule) and a network callback that fires
 * when a network with internet capability becomes available. Both triggers run the same two
 * flushes in the same order: the EventCenterCache batch report, then the CacheEventReporter cached
 * events.
 */
package com.dalveren.apm.eventcenter.report

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.dalveren.apm.eventcenter.meta.EventCenterCache
import com.dalveren.react_lib.core.CacheEventReporter
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.delay

object EventCenterReportTask {
    private const val DEFAULT_DELAY = 5000L

    /**
     * Read by runRepeatably on every loop pass, so a setSchedule call takes effect only after the
     * delay already running ends.
     */
    private var interval = 60000L
    private const val MIN_JITTER = 0L
    private var jitter = MIN_JITTER

    fun reportEvents() {
        EventCenterCache.batchReport()
        CacheEventReporter.reportCachedEvents()
    }

    // Waits one interval, shifted randomly by up to the jitter when one is set, then reports.
    suspend fun runRepeatably() {
        while (true) {
            if (jitter == 0L) {
                delay(interval)
            } else {
                // The upper bound of Random.nextLong is exclusive, so with interval 60000 and
                // jitter 5000 the wait falls in 55000..64999 ms.
                val randomizedDelay =
                    interval + Random.nextLong(-jitter, jitter)
                delay(randomizedDelay)
            }
            reportEvents()
        }
    }

    fun setSchedule(milliseconds: Long, offset: Long) {
        // Rejecting a jitter larger than the interval keeps the randomized delay from going
        // negative; invalid input leaves the previous schedule unchanged.
        if (milliseconds <= 0 || offset < 0 || abs(offset) > milliseconds) {
            return
        }
        this.interval = milliseconds
        this.jitter = offset
    }

    private class NetworkReportCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            EventCenterCache.batchReport()
            CacheEventReporter.reportCachedEvents()
        }

        override fun onLost(network: Network) {
        }
    }

    fun registerNetworkListener(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            NetworkReportCallback()
        )
    }
}
