/*
 * Maps an Android NetworkInfo to a NetType: disconnected gives NONE, Wi-Fi gives WIFI, mobile is
 * decided by the subtype, and any other type gives UNKNOWN.
 */
package com.dalveren.react_lib.core

import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.dalveren.apm.netquality.status.NetType

fun NetworkInfo.toNetType(): NetType = if (!isConnected) {
    NetType.NONE
} else {
    when (type) {
        // mobile networks are told apart by their subtype
        ConnectivityManager.TYPE_MOBILE ->
            subtype.nt4G()
        ConnectivityManager.TYPE_WIFI -> NetType.WIFI
        else -> NetType.UNKNOWN
    }
}
