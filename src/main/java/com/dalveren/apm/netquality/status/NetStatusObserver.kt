package com.dalveren.apm.netquality.status

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import com.dalveren.react_lib.core.NetworkChangeListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Registers one default-network callback with the system and passes each event on to the
 * registered listeners.
 */
object NetStatusObserver {
    private val listeners = CopyOnWriteArraySet<NetworkChangeListener>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            listeners.forEach { it.onNetworkAvailable(network, null, true) }
        }

        override fun onLost(network: Network) {
            listeners.forEach { it.onNetworkAvailable(network, null, false) }
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            listeners.forEach { it.onCapabilitiesChanged(network, capabilities) }
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            listeners.forEach { it.onLinkPropertiesChanged(network, linkProperties) }
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            listeners.forEach { it.onBlockedStatusChanged(network, blocked) }
        }
    }

    fun register(app: Application) {
        connectivity(app)?.registerDefaultNetworkCallback(callback)
    }

    fun unregister(app: Application) {
        runCatching { connectivity(app)?.unregisterNetworkCallback(callback) }
    }

    fun register(listener: NetworkChangeListener) {
        listeners.add(listener)
    }

    fun unregister(listener: NetworkChangeListener) {
        listeners.remove(listener)
    }

    private fun connectivity(app: Application) =
        app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}
