package com.dalveren.react_lib.core

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo

/**
 * Only onNetworkAvailable takes nullable arguments. The other callbacks always receive a non-null
 * network and payload.
 */
internal interface NetworkChangeListener {
    fun onNetworkAvailable(
        network: Network?,
        networkInfo: NetworkInfo?,
        isConnected: Boolean,
    )

    fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    )

    fun onLinkPropertiesChanged(
        network: Network,
        linkProperties: LinkProperties,
    )

    fun onBlockedStatusChanged(
        network: Network,
        blocked: Boolean,
    )
}
