package com.dalveren.react_lib.core

import com.facebook.network.connectionclass.ConnectionClassManager
import com.facebook.network.connectionclass.ConnectionQuality
import com.facebook.network.connectionclass.DeviceBandwidthSampler

/**
 * Download bandwidth as the connection-class library measures it.
 */
class NetSpeedManager : ConnectionClassManager.ConnectionClassStateChangeListener {
    @Volatile
    var quality: ConnectionQuality = ConnectionQuality.UNKNOWN
        private set

    val downloadKbps: Double
        get() = ConnectionClassManager.getInstance().downloadKBitsPerSecond

    fun bandwidthQuality(): ConnectionQuality = ConnectionClassManager.getInstance().currentBandwidthQuality

    /** A response started: the download is sampled until the call ends (calls may overlap). */
    fun recordResponseHeaders() = DeviceBandwidthSampler.getInstance().startSampling()

    fun recordCallEnd() = DeviceBandwidthSampler.getInstance().stopSampling()

    fun registerListener() {
        ConnectionClassManager.getInstance().register(this)
    }

    fun unregisterListener() {
        ConnectionClassManager.getInstance().remove(this)
    }

    override fun onBandwidthStateChange(bandwidthState: ConnectionQuality) {
        quality = bandwidthState
    }
}
