@file:JvmName("NetTypeExt")

package com.dalveren.react_lib.core

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.dalveren.apm.netquality.status.NetType

@Suppress("DEPRECATION")
fun NetworkInfo.toNetType(): NetType {
    if (!isConnected) return NetType.NONE
    if (type == ConnectivityManager.TYPE_WIFI) return NetType.WIFI
    if (type != ConnectivityManager.TYPE_MOBILE) return NetType.UNKNOWN
    return when (subtype) {
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_IDEN -> NetType.M_2G
        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
        TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
        TelephonyManager.NETWORK_TYPE_HSPAP -> NetType.M_3G
        TelephonyManager.NETWORK_TYPE_LTE -> NetType.M_4G
        TelephonyManager.NETWORK_TYPE_NR -> NetType.M_5G
        else -> NetType.UNKNOWN
    }
}
