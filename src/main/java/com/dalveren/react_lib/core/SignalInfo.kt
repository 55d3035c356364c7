package com.dalveren.react_lib.core

import android.content.Context
import android.net.wifi.WifiManager
import com.dalveren.apm.base.ApmGlobal

/**
 * Wi-Fi signal readings while started.
 */
object SignalInfo {
    private const val LEVELS = 5

    @Volatile
    private var started = false

    fun start() {
        started = true
    }

    fun stop() {
        started = false
    }

    @Suppress("DEPRECATION")
    fun wifiSignalStrength(): SignalStrength2? {
        if (!started) return null
        val wifi = ApmGlobal.appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            ?: return null
        val rssi = wifi.connectionInfo?.rssi ?: return null
        return SignalStrength2(rssi, WifiManager.calculateSignalLevel(rssi, LEVELS))
    }
}
