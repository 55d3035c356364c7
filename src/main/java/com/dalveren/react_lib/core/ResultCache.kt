package com.dalveren.react_lib.core

import android.content.Context

/** Answers the web "getNetworkInfo" bridge: networkType 0 none, 1 WiFi, 2 cellular; cellularType as NetworkUtils7 names it. */
class ResultCache : ResultProvider {
    override fun prefetch(context: Context?, listener: ResultProvider.InitCallback) {
        val type = when {
            context == null || !NetworkUtils3.isNetworkAvailable(context) -> 0
            NetworkUtils3.isWifiConnected(context) -> 1
            else -> 2
        }
        val cellular = if (type == 2) NetworkUtils7.getNetworkType(context) else ""
        listener.onResult(BridgeResult.success(NetworkInfoResponse(type, cellular)))
    }
}
