package com.dalveren.react_lib.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import com.dalveren.apm.base.ApmGlobal

/**
 * The system's network info for the active or a given network.
 */
@Suppress("DEPRECATION")
object DeviceIdUtil {
    fun getActiveNetworkInfo(): NetworkInfo? =
        connectivity(ApmGlobal.appContext)?.activeNetworkInfo

    fun getNetworkInfo(context: Context, network: Network): NetworkInfo? =
        connectivity(context)?.getNetworkInfo(network)

    private fun connectivity(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}
