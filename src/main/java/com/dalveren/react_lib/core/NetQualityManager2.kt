/*
 * Estimates download bandwidth by sampling received bytes from TrafficStats, minus loopback
 * traffic, and feeding the byte and time deltas into the shared ConnectionClassManager, which
 * classifies connection quality. The class keeps the previous byte count and timestamp.
 * resetSnapshot restarts the window, and each sampleBandwidth call reports the traffic since the
 * previous sample or reset. Quality changes are logged only between registerListener and
 * unregisterListener, which add and remove the same listener instance.
 */
package com.dalveren.react_lib.core

import android.net.TrafficStats
import android.os.SystemClock
import com.facebook.network.connectionclass.ConnectionClassManager
import com.facebook.network.connectionclass.ConnectionQuality

class NetQualityManager2 {

    /**
     * Hidden TrafficStats.getRxBytes(String), found by reflection; it is null when the lookup
     * fails, and then loopback reads give NO_VALUE. It is declared before lastBytes because
     * property initializers run in order.
     */
    private val getRxBytesMethod = try {
        TrafficStats::class.java.getDeclaredMethod("getRxBytes", String::class.java)
    } catch (e: Exception) {
        null
    }

    // get the last Rx bytes
    private var lastBytes: Long = getRxBytesDelta()

    // time of the last snapshot
    private var lastTimeMs = SystemClock.elapsedRealtime()

    private val bandwidthListener = ConnectionClassManager.ConnectionClassStateChangeListener {
        logQualityChange(it)
    }

    fun getCurrentQuality(): ConnectionQuality {
        return ConnectionClassManager.getInstance().currentBandwidthQuality
    }

    fun getDownloadKbps(): Double = ConnectionClassManager.getInstance().downloadKBitsPerSecond

    fun registerListener() {
        ConnectionClassManager.getInstance().register(bandwidthListener)
    }

    fun unregisterListener() {
        ConnectionClassManager.getInstance().remove(bandwidthListener)
    }

    fun resetSnapshot() {
        // If the first reading at construction failed, lastBytes stays NO_VALUE, so both this and
        // sampleBandwidth do nothing.
        if (lastBytes == NO_VALUE) return
        lastBytes = getRxBytesDelta()
        lastTimeMs = SystemClock.elapsedRealtime()
    }

    fun sampleBandwidth() {
        if (lastBytes == NO_VALUE) return

        val currentBytes = getRxBytesDelta()
        if (currentBytes == NO_VALUE) {
            return
        }
        // 这是距离上次 log 的 delta
        val delta = currentBytes - lastBytes
        lastBytes = currentBytes

        val now = SystemClock.elapsedRealtime()
        val interval = now - lastTimeMs
        lastTimeMs = now

        // Example: lastBytes 10000 and currentBytes 15000, taken 500 ms apart, give
        // addBandwidth(5000, 500).
        recordBandwidth(delta, interval)
    }

    fun getRxBytesDelta(): Long {
        // total received bytes minus the loopback interface's received bytes
        val rxBytes = getTotalRxBytes()
        val loopBackBytes = getLoopbackRxBytes()
        // Returns a running total, not a difference between samples; if either read fails, the
        // result is NO_VALUE.
        return if (rxBytes != NO_VALUE && loopBackBytes != NO_VALUE) {
            rxBytes - loopBackBytes
        } else {
            NO_VALUE
        }
    }

    private fun getTotalRxBytes(): Long {
        return try {
            TrafficStats.getTotalRxBytes()
        } catch (e: Exception) {
            NO_VALUE
        }
    }

    private fun getLoopbackRxBytes(): Long {
        return try {
            // The method is static, so the receiver is null; a null or non-Long result becomes
            // NO_VALUE.
            getRxBytesMethod?.invoke(null, LOOPBACK_INTERFACE) as? Long ?: NO_VALUE
        } catch (e: Exception) {
            NO_VALUE
        }
    }

    private fun recordBandwidth(delta: Long, interval: Long) {
        ConnectionClassManager.getInstance().addBandwidth(delta, interval)
    }

    companion object {
        private const val TAG = "NetQualityManager"

        private const val NO_VALUE = -1L

        private const val LOOPBACK_INTERFACE = "lo"

        private fun logQualityChange(currentBandwidthQuality: ConnectionQuality) {
            ApmLogger.debug(TAG, "[bandWidthStateChange] $currentBandwidthQuality")
        }
    }
}
