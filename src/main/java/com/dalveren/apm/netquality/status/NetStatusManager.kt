/*
 * Tracks the device's current network type and notifies registered listeners when it changes. A
 * NetworkChangeListener registered through NetStatusObserver feeds refreshNetState, which turns
 * NetworkInfo into a NetType. On a real change it clears cached capabilities, link properties, the
 * blocked flag and recorded requests, then schedules a delivery on the main dispatcher. A shared
 * counter makes sure only the latest of several quick changes reaches the listeners.
 */
package com.dalveren.apm.netquality.status

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.SystemClock

import com.dalveren.apm.base.ApmGlobal
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.ConnectionListener
import com.dalveren.react_lib.core.DeviceIdUtil
import com.dalveren.react_lib.core.NetworkChangeListener
import com.dalveren.react_lib.core.RequestRecorder
import com.dalveren.react_lib.core.SdkVersions
import kotlinx.coroutines.launch
import com.dalveren.react_lib.core.toNetType

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.delay

class NetStatusManager(private val requestRecorder: RequestRecorder) {

    companion object {
        const val TAG = "NetworkObserver"
        const val REFRESH_DELAY_MS = 1000L
        const val ASYNC_REFRESH_INTERVAL_MS = 5000L
    }

    var networkCapabilities: NetworkCapabilities? = null
        private set
    var linkProperties: LinkProperties? = null
        private set
    @Volatile
    var networkInfo: NetworkInfo? = null
    var blocked: Boolean = false
        private set

    /**
     * The copy-on-write set lets listeners be added or removed while a delivery is iterating, and
     * ignores duplicate registrations.
     */
    private val callbacks: MutableSet<ConnectionListener> = CopyOnWriteArraySet<ConnectionListener>()
    /**
     * Incremented once per detected type change; each scheduled delivery keeps its own value and
     * delivers only if no later change has incremented it since.
     */
    private val refreshCounter = AtomicInteger(0)
    private var netType: NetType = NetType.INIT
    /**
     * Cleared by refreshNetState the first time it sees a connected NetworkInfo; while true, async
     * refreshes skip the throttle and deliveries skip the delay.
     */
    @Volatile
    private var firstConnect = true

    /**
     * The first read refreshes synchronously, so INIT becomes a real type (NONE when there is no
     * active network); later reads return the cached type and start a throttled background
     * refresh, so the value can lag behind.
     */
    val networkType: NetType
        get() {
            if (netType == NetType.INIT) {
                refreshNetState()
            } else {
                refreshNetStateAsync()
            }
            return netType
        }

    /**
     * Each listener gets exactly one callback: INIT or NONE calls onDisconnect, WIFI calls
     * onError, and every other type calls onConnected.
     */
    fun deliverNetChangedEvent() {
        val type = netType
        ApmLogger.info(TAG, "[deliverNetChangedEvent] ${type.info}")
        when {
            !type.available() -> {
                for (iterator in callbacks.iterator()) { iterator.onDisconnect() }
            }
            type.isWifi -> {
                for (iterator in callbacks.iterator()) { iterator.onError() }
            }
            else -> {
                for (iterator in callbacks.iterator()) { iterator.onConnected() }
            }
        }
    }

    /**
     * For example, with lastRefreshTime at 10000 ms, a call at 13000 ms is skipped (3000 < 5000)
     * and a call at 15000 ms refreshes.
     */
    fun refreshNetStateAsync() {
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            val current = SystemClock.elapsedRealtime()
            val diff = current - lastRefreshTime
            if (firstConnect || diff >= ASYNC_REFRESH_INTERVAL_MS) {
                lastRefreshTime = current
                refreshNetState()
            }
        }
    }

    /**
     * Elapsed-realtime timestamp of the last refresh allowed by refreshNetStateAsync.
     */
    @Volatile
    private var lastRefreshTime: Long = 0

    fun refreshNetState(
        info: NetworkInfo? = DeviceIdUtil.getActiveNetworkInfo()
    ) {
        if (firstConnect && info != null && info.isConnected) {
            ApmLogger.info(TAG, "connected first time")
            firstConnect = false
        }

        val oldNetType = netType
        networkInfo = info
        netType = info?.toNetType() ?: NetType.NONE
        // Leaving INIT counts as the initial detection and is not reported; only changes between
        // real types reset state and notify listeners.
        if (netType != oldNetType && oldNetType != NetType.INIT) {
            ApmLogger.info(TAG, "[netStateChanged] from ${oldNetType.info} to ${netType.info}")
            clearNetState()

            val msgIndex = refreshCounter.incrementAndGet()
            // For example, if changes 3 and 4 both happen within the one-second delay, the
            // coroutine holding 3 sees the counter at 4 and only logs.
            ApmScopes.global.launch(ApmDispatchers.mainScheduler.immediate) {
                if (!firstConnect) {
                    delay(REFRESH_DELAY_MS)
                }
                // Only the most recent change is delivered
                if (refreshCounter.get() == msgIndex) {
                    deliverNetChangedEvent()
                } else {
                    ApmLogger.info(TAG, "[handleMessage] ignore by diff [$refreshCounter:$msgIndex]")
                }
            }
        }
    }

    fun clearNetState() {
        // Link properties and capabilities are reset only on Android N and later; blocked and the
        // request recorder are reset on every version.
        if (SdkVersions.isAtLeastN()) {
            linkProperties = null
            networkCapabilities = null
        }

        blocked = false

        requestRecorder.clear()
    }

    fun addCallback(callback: ConnectionListener) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: ConnectionListener) {
        callbacks.remove(callback)
    }

    fun registerObserver() {
        NetStatusObserver.register(networkCallback)
    }

    fun unregisterObserver() {
        NetStatusObserver.unregister(networkCallback)
    }

    /**
     * Only availability events trigger a full refresh; the other callbacks just store the latest
     * value and do not notify listeners.
     */
    private val networkCallback = object : NetworkChangeListener {

        override fun onNetworkAvailable(
            network: Network?,
            networkInfo: NetworkInfo?,
            connected: Boolean
        ) {
            var info = networkInfo
            // When the platform gives no NetworkInfo, it is looked up for the given network; it
            // may still be null, which results in NONE.
            if (info == null && network != null) {
                info = DeviceIdUtil.getNetworkInfo(ApmGlobal.appContext, network)
            }
            refreshNetState(info)
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            this@NetStatusManager.networkCapabilities = capabilities
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            this@NetStatusManager.linkProperties = linkProperties
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            this@NetStatusManager.blocked = blocked
        }
    }
}
