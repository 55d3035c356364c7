/*
 * Declares four network callbacks; only onNetworkAvailable takes nullable arguments, so
 * implementations must handle a null Network or NetworkInfo there, while the others always receive
 * a non-null Network.
 */
package com.dalveren.react_lib.core

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo

/**
 * Hears the system's network callbacks as NetStatusObserver passes them on.
 */
interface NetworkChangeListener {
    fun onNetworkAvailable(network: Network?, networkInfo: NetworkInfo?, connected: Boolean)
    fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities)
    fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties)
    fun onBlockedStatusChanged(network: Network, blocked: Boolean)
}
