/*
 * Turns each JSON network-metrics message into updates on a tracked request, then reports that
 * request and drops it. onMessage parses the JSON, finds the process entry by the original request
 * hash code and copies timings, byte counts, IP, protocol and error data into its netInfo. It then
 * calls finalizeRequest, which marks the entry reported and passes it to the process manager. The
 * downgraded field is set in onMessage just before finalizeRequest reads it, so both steps must
 * run in that order.
 */
package com.dalveren.react_lib.core

import com.google.gson.reflect.TypeToken
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.netquality.NetQualityManager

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
     * Instance-wide flag that holds the value from the last handled message; finalizeRequest
     * copies it onto the process entry.
     */
    private var downgraded = DEFAULT_DISABLED

    override fun onMessage(json: String) {
        // When the "okhttp" feature is off, messages are dropped before any parsing.
        if (!isNetworkMonitorEnabled()) {
            ApmLogger.info(TAG, "network monitor not enable.")
            return
        }
        try {
            // Malformed JSON throws here; the catch below only logs it, so no process entry is
            // touched.
            val requestMetrics: CronetEventMetrics = GsonProvider.getGson().fromJson(json, ResultTypeToken().type)
            val hashCode = requestMetrics.originalRequestHashCode
            val processInfo = processManager.getProcess(hashCode)
            // If no process is registered for the hash code, nothing is updated and
            // finalizeRequest is not called.
            val metrics = processInfo?.netInfo
            metrics?.let {
                it.cost.requestStartTime = requestMetrics.requestStartTime
                it.cost.responseStartTime = requestMetrics.responseStartTime
                // Phase costs are end minus start; connectStartTime 100 and connectEndTime 140
                // give a tcpCost of 40.
                it.cost.tcpCost = requestMetrics.connectEndTime - requestMetrics.connectStartTime
                it.cost.sslCost = requestMetrics.secureConnectionEndTime - requestMetrics.secureConnectionStartTime
                it.url = requestMetrics.requestURL
                it.sendBodyBytes = requestMetrics.taskBytesSent
                it.cost.fetchStartTime = requestMetrics.fetchStartTime
                // Example: responseStartTime 1500 and requestEndTime 1200 give a ttfbCost of 300.
                it.cost.ttfbCost = requestMetrics.responseStartTime - requestMetrics.requestEndTime
                it.receiveHeaderBytes = requestMetrics.taskBytesReceived
                it.dstIp = requestMetrics.remoteIP
                it.networkProtocolName = requestMetrics.networkProtocolName
                // Measured from the call's end to the moment this message is handled: now 5000
                // with callEndTime 4800 gives 200.
                it.cost.queueingCost = System.currentTimeMillis() - requestMetrics.callEndTime
                // Joined with commas, or null when filterIps is null; overwritten from headers
                // below when errorCode is nonzero.
                it.extraInfo.dnsDstIps = requestMetrics.filterIps?.joinToString(",")
                it.dstIp = requestMetrics.remoteIP
                it.status.errorCode = requestMetrics.errorCode
                // On error, the DNS fields come from the adapter handler's headers, falling back
                // to "system", false and an empty string.
                if (requestMetrics.errorCode != 0) {
                    it.extraInfo.dnsMode = AdapterCore.getNetAdapterHandler().headers[DNS_MODE_KEY]
                        ?: DEFAULT_DNS_MODE
                    it.extraInfo.dnsIsDowngraded = (
                        AdapterCore.getNetAdapterHandler().headers[DOWNGRADE_FLAG_KEY]
                        )?.toBoolean() ?: DEFAULT_DISABLED
                    it.extraInfo.dnsDstIps = AdapterCore.getNetAdapterHandler().headers[ATTEMPTED_IPS_KEY]
                        ?: EMPTY_STRING
                }
                it.appState = requestMetrics.errorMessage
                // True if any of the DNS, connect or TLS start times is nonzero; all three at 0
                // give false.
                val useBackup = requestMetrics.domainLookupStartTime != DEFAULT_ZERO.toLong() ||
                    requestMetrics.connectStartTime != DEFAULT_ZERO.toLong() ||
                    requestMetrics.secureConnectionStartTime != DEFAULT_ZERO.toLong()
                downgraded = useBackup
                finalizeRequest(hashCode)
            }
        } catch (e: Exception) {
            ApmLogger.logError(TAG, "onRequestFinished: json exception!", e)
        }
    }

    fun isNetworkMonitorEnabled() = ApmContext.isFeatureEnabled("okhttp")

    fun finalizeRequest(requestHashCode: Int) {
        // An unknown hash code returns before NetQualityManager is touched.
        val processInfo = processManager.getProcess(requestHashCode) ?: return
        if (downgraded) {
            // A call end is recorded only for downgraded requests, and only once NetQualityManager
            // is initialized; otherwise a warning is logged.
            if (NetQualityManager.initialized) {
                NetQualityManager.speed.recordCallEnd()
            } else {
                ApmLogger.warn("NetQualityManager", "call before init")
            }
        }
        processInfo.downgraded = downgraded
        processInfo.reported = true
        processManager.reportAndRemove(processInfo)
    }
}
