/*
 * Reports the current network as a channel name and a numeric channel id. getChannelName maps the
 * subtype of an active mobile network to a label. getChannelId checks for wifi, then cellular,
 * then disconnected, using nullable ConnectivityManager extensions. These extensions use
 * NetworkCapabilities on API 23 and later and the legacy network info below that. A null context
 * gives the unknown name and the disconnected id.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import com.dalveren.sz.livechat.addon.getnetworkinfo.proto.NetworkType

internal class NetworkTypeProvider : ChannelInfoProvider {
    override fun getChannelName(applicationContext: Context?): String {
        // The name stays unknown for wifi, for no network, and for any subtype not listed here,
        // such as NR.
        var result = "NETWORK_TYPE_UNKNOWN"

        // The safe call lets a null context produce a null manager through the nullable cast
        // instead of failing.
        val connectivityManager =
            applicationContext?.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo
        // Only mobile connections are examined; their subtype tells the radio technologies apart.
        if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
            when (networkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_1xRTT -> result = "NETWORK_TYPE_1xRTT"
                TelephonyManager.NETWORK_TYPE_CDMA -> result = "NETWORK_TYPE_CDMA"
                TelephonyManager.NETWORK_TYPE_EDGE -> result = "NETWORK_TYPE_EDGE"
                TelephonyManager.NETWORK_TYPE_EVDO_0 -> result = "NETWORK_TYPE_EVDO_0"
                TelephonyManager.NETWORK_TYPE_EVDO_A -> result = "NETWORK_TYPE_EVDO_A"
                TelephonyManager.NETWORK_TYPE_EVDO_B -> result = "NETWORK_TYPE_EVDO_B"
                TelephonyManager.NETWORK_TYPE_GPRS -> result = "NETWORK_TYPE_GPRS"
                TelephonyManager.NETWORK_TYPE_HSDPA -> result = "NETWORK_TYPE_HSDPA"
                TelephonyManager.NETWORK_TYPE_HSPA -> result = "NETWORK_TYPE_HSPA"
                TelephonyManager.NETWORK_TYPE_HSPAP -> result = "NETWORK_TYPE_HSPAP"
                TelephonyManager.NETWORK_TYPE_HSUPA -> result = "NETWORK_TYPE_HSUPA"
                TelephonyManager.NETWORK_TYPE_IDEN -> result = "NETWORK_TYPE_IDEN"
                TelephonyManager.NETWORK_TYPE_LTE -> result = "NETWORK_TYPE_LTE"
                TelephonyManager.NETWORK_TYPE_UMTS -> result = "NETWORK_TYPE_UMTS"
                TelephonyManager.NETWORK_TYPE_EHRPD -> result = "NETWORK_TYPE_EHRPD"
            }
        }

        return result
    }

    override fun getChannelId(applicationContext: Context?): Int {
        val connectivityManager =
            applicationContext?.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager?
        return when {
            // Order matters: a network that reports both transports counts as wifi, and the
            // disconnected check is reached only when neither transport matches.
            connectivityManager.isWifiNetwork() -> NetworkType.WIFI.value
            connectivityManager.isCellularNetwork() -> NetworkType.CELLULAR.value
            connectivityManager.isDisconnected() -> NetworkType.DISCONNECTED.value
            else -> NetworkType.UNKNOWN.value
        }
    }

    /**
     * On API 23 and later this checks the active network's capabilities, and a missing network or
     * missing capabilities gives false. Below that it compares the legacy type, and the -1 used
     * for no network never equals TYPE_WIFI.
     */
    private fun ConnectivityManager?.isWifiNetwork(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this?.getNetworkCapabilities(this.activeNetwork)?.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) ?: false
        } else {
            (this?.activeNetworkInfo?.type ?: -1) == ConnectivityManager.TYPE_WIFI
        }
    }

    /**
     * This works like isWifiNetwork, but checks the cellular transport and TYPE_MOBILE.
     */
    private fun ConnectivityManager?.isCellularNetwork(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this?.getNetworkCapabilities(this.activeNetwork)?.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) ?: false
        } else {
            (this?.activeNetworkInfo?.type ?: -1) == ConnectivityManager.TYPE_MOBILE
        }
    }

    /**
     * Uses legacy network info on every API level, so a null manager or no active network counts
     * as disconnected.
     */
    private fun ConnectivityManager?.isDisconnected(): Boolean {
        return !(this?.activeNetworkInfo?.isConnected ?: false)
    }
}
