/*
 * Holds the metrics and request/response details of one captured network call and, through
 * report(), enriches and stores them. report() drops calls that never reached the network or whose
 * URL matches an ignore entry. For the rest it moves to the IO dispatcher and waits for the task
 * gate. It then checks that the capturing library's feature is enabled and fills in quality,
 * trace, page, app-state, name and level fields. Finally it saves the record and adds it to that
 * library's cache and debug view. The @Transient members are left out of Gson output.
 */
package com.dalveren.apm.net.process

import androidx.annotation.VisibleForTesting
import com.facebook.network.connectionclass.ConnectionQuality
import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.ui.DebugCacheManager
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.net.meta.OkHttpCache
import com.dalveren.apm.net.meta.OkTcpCache
import com.dalveren.apm.net.record.NetLogManager
import com.dalveren.apm.netquality.NetQualityManager
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.NetMetrics
import com.dalveren.react_lib.core.PageTracker
import com.dalveren.react_lib.core.DeviceIdUtils
import com.dalveren.react_lib.core.ReadyGates
import com.dalveren.react_lib.core.computeQuality
import java.net.URL
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Timeouts default to -1, meaning unset; getMaxCost ignores any value that is zero or below.
 */
data class NetProcessInfo(
    @SerializedName("netInfo")
    val netInfo: NetMetrics,
    @SerializedName("requestHeader")
    var requestHeader: Map<String, List<String>>? = null,
    @SerializedName("contentType")
    var contentType: String? = null,
    @SerializedName("method")
    var method: String = "Get",
    @SerializedName("requestBody")
    var requestBody: String? = null,
    @SerializedName("responseHeader")
    var responseHeader: Map<String, List<String>>? = null,
    @SerializedName("responseBody")
    var responseBody: String? = null,
    @SerializedName("exceptionStack")
    var exceptionStack: String? = null,
    @SerializedName("isRequestNetwork")
    var isRequestNetwork: Boolean = false,
    @SerializedName("callTimeout")
    var callTimeout: Long = -1,
    @SerializedName("connectTimeout")
    var connectTimeout: Long = -1,
    @SerializedName("readTimeout")
    var readTimeout: Long = -1,
    @SerializedName("writeTimeout")
    var writeTimeout: Long = -1,
) {
    @Transient
    var errorCount: Int = 0
    @Transient
    var reported: Boolean = false
    @Transient
    var logged: Boolean = false
    @Transient
    var downgraded: Boolean = false

    /**
     * Substring ignore list; report() adds the config filters each time, and because this is a
     * HashSet, repeated calls add no duplicates.
     */
    @Transient
    val ignoredUrls: HashSet<String> = hashSetOf("http://localhost").apply {
        addAll(ApmContext.names)
    }

    /**
     * Empty list when the config has no "okhttp" entry; "url_connection" calls reuse this same
     * filter.
     */
    @delegate:Transient
    private val httpFilter: List<String> by LazyFactory.create { ApmContext.config.reportConfigs["okhttp"]?.filter ?: ArrayList() }

    @delegate:Transient
    private val tcpFilter: List<String> by LazyFactory.create { ApmContext.config.reportConfigs["oktcp"]?.filter ?: ArrayList() }

    /**
     * Flags a timeout when the total cost reaches the limit, so equality counts too. With
     * callTimeout 30000 and totalCost 30000, timeoutError becomes 1.
     */
    @VisibleForTesting
    fun markTimeoutError() {
        val max = getMaxCost()
        if (netInfo.cost.totalCost >= max) {
            netInfo.status.timeoutError = 1
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug("NetProcessInfo", "[markTimeoutError] cost[${netInfo.cost.totalCost}] > max[$max]")
            }
        }
    }

    fun report() {
        // Only calls that actually went to the network are reported.
        if (!isRequestNetwork) return
        when (netInfo.taskName) {
            "okhttp", "url_connection" -> {
                ignoredUrls.addAll(httpFilter)
                ignoredUrls.forEach {
                    // This is a non-local return from report() itself, so a matching URL launches
                    // no coroutine. A null url never matches.
                    if (netInfo.url?.contains(it) == true) return
                }
            }
            "oktcp" -> {
                ignoredUrls.addAll(tcpFilter)
                ignoredUrls.forEach {
                    if (netInfo.url?.contains(it) == true) return
                }
            }
        }

        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // Every step below waits until the task gate opens.
            ReadyGates.taskGate().await()

            val libraryType = netInfo.taskName
            if (!ApmContext.isFeatureEnabled(libraryType)) {
                return@launch
            }

            val snapshot = NetQualityManager.buildSnapshot()
            netInfo.taskName = ANDROID_HTTP
            netInfo.netType = snapshot.netType.info
            netInfo.ispType = DeviceIdUtils.getDeviceId(ApmContext.context)
            netInfo.netSpeed = snapshot.netSpeed
            // EXCELLENT through UNKNOWN maps to 4 down to 0, via getQualityValue.
            netInfo.speedLevel = getQualityValue(snapshot.speedQuality)
            netInfo.signalLevel = snapshot.signalLevel
            netInfo.wifiLevel = snapshot.wifiInfo?.level ?: -1

            //net quality qos
            netInfo.netQualityLevel = snapshot.computeQuality().level.info
            // Set to 1 when the quality manager reports the network as unusable, otherwise 0.
            netInfo.netBlock = if (!NetQualityManager.isNetworkUsable()) 1 else 0

            // The lookup key is the url followed by urlParams, or by nothing when urlParams is
            // null. Matching interceptor records are popped from the cache.
            netInfo.interceptorInfos = OkHttpCache.popRecords("${netInfo.url}${netInfo.urlParams ?: ""}")

            // traceId
            val traceId = requestHeader?.get(ApmContext.params.traceHeader)?.firstOrNull()
            // Falls back to an empty string when the configured trace header is absent.
            netInfo.traceId = traceId ?: ""

            // pageName
            netInfo.page = PageTracker.getCurrentPageName()

            // app state
            netInfo.appState = LifecycleManager.getForegroundState()

            // url path & name
            val url = URL(netInfo.url)

            with(url.path) {
                // "/a/b/" becomes "http_/a/b", dropping the trailing slash. "/a/b" and "/" are kept
                // as is, becoming "http_/a/b" and "http_/".
                if (isNotEmpty() && length > 1 && last().toString() == "/") {
                    val name = substring(0, length - 1)
                    netInfo.name = "$HTTP_PATH_PREFIX$name"
                } else {
                    netInfo.name = "$HTTP_PATH_PREFIX$this"
                }
            }

            // level
            if (netInfo.status.statusCode != HTTP_200) {
                // Any status other than 200 counts as an error, whatever the returnCode.
                netInfo.level = "error"
            } else {
                // With status 200, returnCode must equal the string "0" to be logged as info.
                if (netInfo.status.returnCode == SUCCESS_CODE) {
                    netInfo.level = "info"
                } else {
                    netInfo.level = "error"
                }
            }

            // Runs after name and level are set and before saving, so the stored record carries
            // timeoutError.
            markTimeoutError()

            // if not init then remove response body
            if (!ApmContext.isInitialized) responseBody = null

            //数据存储
            NetLogManager.save(this@NetProcessInfo)

            // keep the record in the library's cache and hand it to the debug view
            when (libraryType) {
                "okhttp" -> {
                    // The record goes to the okhttp cache and is handed to the debug view only
                    // after initialization. A missing debug manager is skipped through the
                    // null-safe call.
                    OkHttpCache.addRecord(netInfo)
                    if (ApmContext.isInitialized) {
                        (DebugView.api().get("okhttp") as DebugCacheManager?)
                            ?.record(netInfo.requestId, this@NetProcessInfo)
                    }
                }
                "url_connection" -> {
                    // URLConnection records share OkHttpCache with okhttp.
                    OkHttpCache.addRecord(netInfo)
                    if (ApmContext.isInitialized) {
                        (DebugView.api().get("url_connection") as DebugCacheManager?)
                            ?.record(netInfo.requestId, this@NetProcessInfo)
                    }
                }
                "oktcp" -> {
                    // TCP records go to their own cache, OkTcpCache.
                    OkTcpCache.addRecord(netInfo)
                    if (ApmContext.isInitialized) {
                        (DebugView.api().get("oktcp") as DebugCacheManager?)
                            ?.record(netInfo.requestId, this@NetProcessInfo)
                    }
                }
            }
        }
    }

    /**
     * A positive callTimeout wins outright. Otherwise the positive connect, read and write
     * timeouts are summed. For example, connect 5000, read -1 and write 2000 give 7000. With none
     * set the result is Long.MAX_VALUE, so markTimeoutError never flags.
     */
    private fun getMaxCost(): Long {
        if (callTimeout > 0) return callTimeout

        var ret = 0L
        if (connectTimeout > 0) ret += connectTimeout
        if (readTimeout > 0) ret += readTimeout
        if (writeTimeout > 0) ret += writeTimeout
        return if (ret <= 0) Long.MAX_VALUE else ret
    }

    /**
     * The when needs no else because it covers every ConnectionQuality constant.
     */
    private fun getQualityValue(quality: ConnectionQuality): Int {
        return when (quality) {
            ConnectionQuality.EXCELLENT -> 4
            ConnectionQuality.GOOD -> 3
            ConnectionQuality.MODERATE -> 2
            ConnectionQuality.POOR -> 1
            ConnectionQuality.UNKNOWN -> 0
        }
    }

    companion object {
        const val ANDROID_HTTP = "android-http"
        const val HTTP_PATH_PREFIX = "http_"

        /**
         * SUCCESS_CODE is a string because returnCode is compared as text, while HTTP_200 is
         * compared numerically against statusCode.
         */
        const val SUCCESS_CODE = "0"
        const val HTTP_200 = 200
    }
}
