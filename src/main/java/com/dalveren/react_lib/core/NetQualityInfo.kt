/*
 * Immutable snapshot of network state: a connection-class quality bucket with the measured speed,
 * the network type, Android connectivity objects that may be null, a blocked flag, signal level
 * and strength, and an optional wifiInfo.
 */
package com.dalveren.react_lib.core

import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import com.facebook.network.connectionclass.ConnectionQuality
import com.dalveren.apm.netquality.status.NetType

data class NetQualityInfo(
    val speedQuality: ConnectionQuality,
    val netSpeed: Double,
    val netType: NetType,
    @Deprecated("Callers should instead use the [capabilities] or [linkProperties]")
    val netInfo: NetworkInfo?,
    val capabilities: NetworkCapabilities?,
    val linkProperties: LinkProperties?,
    val blocked: Boolean,
    val signalLevel: Int,
    val signalStrength: Int,
    val wifiInfo: SignalStrength2?
)
