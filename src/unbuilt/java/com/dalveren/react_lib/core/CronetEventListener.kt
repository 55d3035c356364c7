package com.dalveren.react_lib.core

import com.google.gson.reflect.TypeToken
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.netquality.NetQualityManager

/**
 * Copies Cronet per-request metrics from JSON messages onto the tracked NetProcessInfo, then
 * reports and removes it.
 */
class CronetEventListener(private val processManager: NetProcessManager) :
    ProgressListener2.MessageListener {

    companion object {
        const val TAG = "CronetEventListener"
        const val DNS_MODE_KEY = "sdb-network-dns-mode"
        const val DOWNGRADE_FLAG_KEY = "sdb-network-request-downgrade-flag"
        const val ATTEMPTED_IPS_KEY = "sdb-network-request-attempted-ips"
        const val DEFAULT_DNS_MODE = "system"
        const val EMPTY_STRING = ""
        const val DEFAULT_ZERO = 0
        const val DEFAULT_DISABLED = false
    }

    internal class ResultTypeToken : TypeToken<CronetEventMetrics>()

    /**
     * Set by onMessage just before finalizeRequest reads it, so it holds the value from the latest
     * message.
     */
    private var downgraded = DEFAULT_DISABLED

    override fun onMessage(json: String) {
        if (!isNetworkMonitorEnabled()) {
            Logger8.info(TAG, "network monitor not enable.")
            return
        }
        try {
            val requestMetrics: CronetEventMetrics = GsonProvider.gson.fromJson(json, ResultTypeToken().type)
            val hashCode = requestMetrics.originalRequestHashCode
            // Messages for requests that processManager does not track are parsed and then
            // dropped.
            val processInfo = processManager.getProcess(hashCode)
            val metrics = processInfo?.netInfo
            metrics?.let {
                it.cost.requestStartTime = requestMetrics.requestStartTime
                it.cost.responseStartTime = requestMetrics.responseStartTime
                it.cost.connectDuration = requestMetrics.connectDuration
                it.cost.secureConnectDuration = requestMetrics.secureConnectDuration
                it.url = requestMetrics.requestURL
                it.sendBodyBytes = requestMetrics.taskBytesSent
                it.cost.fetchStartTime = requestMetrics.fetchStartTime
                // Example: responseEndTime 1500 and sendingEndTime 1200 give a waitDuration of
                // 300.
                it.cost.waitDuration = requestMetrics.responseEndTime - requestMetrics.sendingEndTime
                it.receiveHeaderBytes = requestMetrics.taskBytesReceived
                it.connectionInfo.remoteIp = requestMetrics.remoteIP
                it.protocol = requestMetrics.negotiatedProtocol
                // Measured against the clock when the message arrives, e.g. now 2000 and
                // callEndTime 1900 give 100.
                it.cost.queueDuration = System.currentTimeMillis() - requestMetrics.callEndTime
                it.connectionInfo.dstIps = requestMetrics.filterIps
                it.connectionInfo.remoteIp = requestMetrics.remoteIP
                it.connectionInfo.errorCode = requestMetrics.errorCode
                // DNS settings are recorded only for failed requests; successful ones keep dnsInfo
                // unchanged.
                if (requestMetrics.errorCode != 0) {
                    it.dnsInfo.dnsMode = AdapterCore.getApmHandler().getConfigs()[DNS_MODE_KEY] as String?
                        ?: DEFAULT_DNS_MODE
                    // Only "true", in any letter case, yields true; a missing key yields false.
                    it.dnsInfo.dnsIsDowngraded = (
                        AdapterCore.getApmHandler().getConfigs()[DOWNGRADE_FLAG_KEY] as String?
                        )?.toBoolean() ?: DEFAULT_DISABLED
                    it.dnsInfo.dnsDstIps = AdapterCore.getApmHandler().getConfigs()[ATTEMPTED_IPS_KEY] as String?
                        ?: EMPTY_STRING
                }
                it.appState = requestMetrics.errorMessage
                // Any nonzero DNS, connect or TLS start time marks the request as downgraded.
                val useBackup = requestMetrics.dnsStartTime != DEFAULT_ZERO.toLong() ||
                    requestMetrics.connectStartTime != DEFAULT_ZERO.toLong() ||
                    requestMetrics.sslStartTime != DEFAULT_ZERO.toLong()
                downgraded = useBackup
                finalizeRequest(hashCode)
            }
        } catch (e: Exception) {
            // Parse or cast failures skip finalizeRequest, so the process stays in processManager.
            Logger8.logError(TAG, "onRequestFinished: json exception!", e)
        }
    }

    fun isNetworkMonitorEnabled() = ApmContext.isFeatureEnabled("okhttp")

    fun finalizeRequest(requestHashCode: Int) {
        val processInfo = processManager.getProcess(requestHashCode) ?: return
        if (downgraded) {
            if (NetQualityManager.isInitialized) {
                NetQualityManager.speed.stop()
            } else {
                Logger8.warn("NetQualityManager", "call before init")
            }
        }
        processInfo.downgraded = downgraded
        processInfo.reported = true
        processManager.reportAndRemove(processInfo)
    }
}
