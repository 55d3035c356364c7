/*
 * Requests a true-time offset refresh whenever the network manager reports a network type change,
 * and does nothing when the network is lost.
 */
package com.dalveren.bke.lib.net.truetime

import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.NetworkCallbackImpl

class NetworkReconnectListener : NetworkCallbackImpl.NetworkListener {
    override fun onNetworkTypeChanged(networkType: Int) {
        AdapterCore.getLogHandler().d("TrueTimeControl", "strategyNetworkReconnected: network available, refresh time offset.")

        TrueTimeControl.refreshTimeOffset()
    }

    override fun onNetworkLost() {
    }
}
