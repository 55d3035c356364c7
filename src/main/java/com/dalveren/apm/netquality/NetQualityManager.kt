/*
 * Sets up and exposes network quality monitoring for the app. init stores the Application,
 * registers the status observer, starts signal info, then starts the status, speed and signal
 * managers; stop undoes the same steps. The four managers are built lazily on first access through
 * runIfInitialized, and status is built with request, so touching status creates request first.
 * buildSnapshot gathers their current values into one NetQualityInfo, and isNetworkUsable combines
 * status checks with request's decision.
 */
package com.dalveren.apm.netquality

import android.app.Application
import android.net.NetworkCapabilities
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.extension.lazyBlock
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.netquality.status.NetStatusManager
import com.dalveren.apm.netquality.status.NetStatusObserver
import com.dalveren.apm.netquality.strength.SignalStrengthManager
import com.dalveren.react_lib.core.ApmErrorReporter
import com.dalveren.react_lib.core.ApmLogPrinter
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.NetQualityInfo
import com.dalveren.react_lib.core.NetRequestMonitor
import com.dalveren.react_lib.core.NetSpeedManager
import com.dalveren.react_lib.core.SignalInfo

object NetQualityManager {

    private const val TAG = "NetQualityManager"

    @Volatile
    var initialized = false

    val request by lazyBlock {
        runIfInitialized {
            NetRequestMonitor()
        }
    }

    val status by lazyBlock {
        runIfInitialized {
            // 此种方式创建一个受监听的网络状态管理单例
            NetStatusManager(request)
        }
    }

    val speed by lazyBlock {
        runIfInitialized {
            NetSpeedManager()
        }
    }

    val signal by lazyBlock {
        runIfInitialized {
            SignalStrengthManager()
        }
    }

    fun init(app: Application) {
        if (initialized) {
            // The level check skips building the message with the thread name when debug output is
            // off.
            if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "Init multiple times by ${Thread.currentThread().name}")
            }
            return
        }
        initialized = true

        // 设置全局 Application 上下文
        ApmGlobal.application = app

        NetStatusObserver.register(ApmGlobal.application)
        SignalInfo.start()

        status.registerObserver()
        speed.registerListener()
        signal.startListening()
    }

    /**
     * 用于监控使用，一次性获取各项指标
     */
    fun buildSnapshot(): NetQualityInfo {
        val type = status.networkType
        // Wi-Fi strength is read only on Wi-Fi networks; otherwise wifiInfo is null.
        val wifiSignal = if (type.isWifi) SignalInfo.wifiSignalStrength() else null
        return NetQualityInfo(
            speedQuality = speed.bandwidthQuality(),
            netSpeed = speed.downloadKbps,
            netType = type,
            netInfo = status.networkInfo,
            capabilities = status.networkCapabilities,
            linkProperties = status.linkProperties,
            blocked = status.blocked,
            signalLevel = signal.level,
            signalStrength = signal.asuLevel,
            wifiInfo = wifiSignal
        )
    }

    fun isNetworkUsable(): Boolean {
        // A null networkInfo or networkCapabilities skips that check instead of failing.
        status.networkInfo?.let {
            if (it.isConnected.not()) return false
        }
        if (status.blocked) return false
        status.networkCapabilities?.run {
            // 网络未通过验证时，由 request 决定是否视为不可用
            if (hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).not() &&
                request.shouldSkip()
            ) {
                return false
            }
        }
        return request.isUsable()
    }

    private inline fun <T> runIfInitialized(block: () -> T): T {
        if (initialized) {
            return block()
        }
        // Without init, the misuse is reported but the block still runs, so the manager exists
        // without init's registrations.
        ApmErrorReporter.reportRuntime("Please init NetQualityManager first!")
        return block()
    }

    fun setLogger(logger: ApmLogPrinter) {
        ApmLogger.setLogger(logger)
    }

    fun stop() {
        // Relies on the application stored by init.
        NetStatusObserver.unregister(ApmGlobal.application)
        SignalInfo.stop()

        // 不再监听
        status.unregisterObserver()
        speed.unregisterListener()
        signal.stopListening()
    }

}
