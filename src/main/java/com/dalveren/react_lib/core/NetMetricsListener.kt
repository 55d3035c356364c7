/*
 * Measures each OkHttp call phase by phase and reports one metrics record per call. Every callback
 * checks the "okhttp" feature switch, stamps SystemClock.uptimeMillis, and adds the phase's
 * duration to the cost fields of the shared netInfo. Only then does it forward the event to the
 * optional customListener. callStart registers a NetProcessInfo for the call with processManager,
 * and callEnd or callFailed finishes it in reportCallMetrics, which computes the total cost, logs
 * the record and hands it to processManager.reportAndRemove. The timestamps and flags are plain
 * instance fields, not keyed by call, so one instance has to serve a single call at a time.
 */
package com.dalveren.react_lib.core

import android.os.SystemClock
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.net.process.NetProcessInfo
import com.dalveren.apm.netquality.NetQualityManager
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * NetEventListener
 *
 */
internal class NetMetricsListener(
    private val processManager: NetProcessManager,
    private val urlSplitter: UrlSplitter?,
    private val customListener: EventListener?
) : EventListener() {

    /**
     * The one metrics record this listener fills; callStart wraps it in the NetProcessInfo it
     * registers, and every later phase writes into it.
     */
    private val netInfo: NetMetrics = NetMetrics("okhttp")

    /**
     * Used by splitUrlParams when no urlSplitter is given, or when the given one returns null.
     */
    private val defaultUrlSplitter: DefaultUrlSplitter = DefaultUrlSplitter()

    // Timestamps:
    private var callStartMillis: Long = 0
    /**
     * Each start stamp is subtracted from a later uptimeMillis reading, so costs are monotonic
     * millisecond durations, unlike startTime and endTime, which use server time.
     */
    private var dnsStartMillis: Long = 0
    private var connectStartMillis: Long = 0
    private var secureStartMillis: Long = 0
    private var requestHeadersStartMillis: Long = 0
    private var requestBodyStartMillis: Long = 0
    private var requestSentMillis: Long = 0
    private var responseHeadersStartMillis: Long = 0
    private var responseBodyStartMillis: Long = 0

    // State flags:
    private var hasConnectStarted = ENABLED_FLAG     // include reused connection
    /**
     * Lets connectionAcquired tell whether queueingCost was already set at dnsStart.
     */
    private var hasDnsStarted = ENABLED_FLAG
    /**
     * Once true, connectEnd and connectFailed stop adding to tcpCost, because secureConnectStart
     * already added the TCP portion.
     */
    private var hasSecureStarted = ENABLED_FLAG

    override fun callStart(call: Call) {
        super.callStart(call)
        val request: Request = call.request()
        // Runs before the feature check, so the progress hook fires even when metrics are
        // disabled.
        AdapterCore.getCronetHandler().onProgress(request.hashCode())
        if (!isEnabled()) return
        val reqUrl = request.url.toString()

        // callStartMillis is the base for queueingCost and totalCost, so it must be set before any
        // later phase reads it.
        callStartMillis = SystemClock.uptimeMillis()
        netInfo.startTime = TimeUtil.currentServerTime()
        splitUrlParams(reqUrl)

        // Registers the record under this call; reportCallMetrics and callFailed look it up again
        // by the same call, and do nothing if it is missing.
        processManager.putProcess(call, NetProcessInfo(netInfo))

        log("callStart: $reqUrl")
        customListener?.callStart(call)
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        if (!isEnabled()) return
        hasConnectStarted = true
        hasDnsStarted = true
        dnsStartMillis = SystemClock.uptimeMillis()
        // Queueing ends at the first DNS lookup: callStart at 500 and dnsStart at 520 give a
        // queueingCost of 20.
        netInfo.cost.queueingCost = dnsStartMillis - callStartMillis

        log("dnsStart: $domainName")
        customListener?.dnsStart(call, domainName)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        if (!isEnabled()) return
        // Adds rather than assigns, so repeated lookups within one call add up; the earlier value
        // is passed through NetMetrics.ensureNonNegative first.
        netInfo.cost.dnsCost =
            NetMetrics.ensureNonNegative(netInfo.cost.dnsCost) + (SystemClock.uptimeMillis() - dnsStartMillis)
        logDnsAddresses(inetAddressList)
        customListener?.dnsEnd(call, domainName, inetAddressList)
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        if (!isEnabled()) return
        hasSecureStarted = true
        secureStartMillis = SystemClock.uptimeMillis()
        // The TCP time ends where TLS begins: connectStart at 1000 and secureConnectStart at 1040
        // add 40 to tcpCost.
        netInfo.cost.tcpCost =
            NetMetrics.ensureNonNegative(netInfo.cost.tcpCost) + (secureStartMillis - connectStartMillis)

        log("secureConnectStart")
        customListener?.secureConnectStart(call)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        if (!isEnabled()) return
        // Continuing that example, secureConnectEnd at 1100 adds 60 to sslCost.
        netInfo.cost.sslCost =
            NetMetrics.ensureNonNegative(netInfo.cost.sslCost) + (SystemClock.uptimeMillis() - secureStartMillis)

        logHandshake(handshake)
        customListener?.secureConnectEnd(call, handshake)
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        if (!isEnabled()) return
        try {
            // The socket lookup is wrapped in a try, so a connection without a usable socket
            // address leaves dstIp as it was.
            netInfo.dstIp =
                connection.socket().inetAddress.hostAddress
        } catch (ignored: Exception) {
        }

        // set redirectCount
        netInfo.redirectCount += 1
        netInfo.redirectCount
        val callProcessInfo = processManager.getProcess(call)
        if (callProcessInfo != null) {
            // Sets reported to false (ENABLED_FLAG is false); reportCallMetrics sets it to true
            // when the call finishes.
            callProcessInfo.reported = ENABLED_FLAG
        }

        // No DNS phase was seen, so queueing ends when the connection is acquired
        if (!hasDnsStarted) {
            // With no DNS phase, as on a pooled connection, queueing lasts from callStart until
            // the connection is handed over.
            netInfo.cost.queueingCost = SystemClock.uptimeMillis() - callStartMillis
        }

        log("connectionAcquired")
        customListener?.connectionAcquired(call, connection)
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        if (!isEnabled()) return
        log("connectionReleased")
        customListener?.connectionReleased(call, connection)
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        if (!isEnabled()) return
        // A reused connection skips connectStart, so this is the first point where such a call is
        // known to reach the network.
        hasConnectStarted = true
        requestHeadersStartMillis = SystemClock.uptimeMillis()

        log("requestHeadersStart")
        customListener?.requestHeadersStart(call)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        if (!isEnabled()) return
        // requestSentMillis is overwritten again by requestBodyEnd, so ttfbCost is measured from
        // whichever of the two ends last.
        requestSentMillis = SystemClock.uptimeMillis()
        netInfo.sendHeaderBytes = request.headers.byteCount()
        netInfo.cost.reqCost =
            NetMetrics.ensureNonNegative(netInfo.cost.reqCost) + (requestSentMillis - requestHeadersStartMillis)

        log("requestHeadersEnd")
        customListener?.requestHeadersEnd(call, request)
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        if (!isEnabled()) return
        requestBodyStartMillis = SystemClock.uptimeMillis()

        log("requestBodyStart")
        customListener?.requestBodyStart(call)
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        if (!isEnabled()) return
        // For a request with a body, this later stamp becomes the start of the TTFB wait.
        requestSentMillis = SystemClock.uptimeMillis()
        netInfo.sendBodyBytes = byteCount
        netInfo.cost.reqCost =
            NetMetrics.ensureNonNegative(netInfo.cost.reqCost) + (requestSentMillis - requestBodyStartMillis)

        log("requestBodyEnd")
        customListener?.requestBodyEnd(call, byteCount)
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        if (!isEnabled()) return
        // 计算网络速度
        if (NetQualityManager.initialized) {
            NetQualityManager.speed.recordResponseHeaders()
        } else {
            ApmLogger.warn(
                "NetQualityManager",
                "call before init"
            )
        }
        responseHeadersStartMillis = SystemClock.uptimeMillis()
        // Assigned rather than added, so after a follow-up request only the last wait is kept.
        netInfo.cost.ttfbCost = responseHeadersStartMillis - requestSentMillis

        log("responseHeadersStart")
        customListener?.responseHeadersStart(call)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        if (!isEnabled()) return
        netInfo.receiveHeaderBytes = response.headers.byteCount()
        netInfo.status.statusCode = response.code
        // The download cost sums the header read and, in responseBodyEnd, the body read.
        netInfo.cost.downloadCost =
            NetMetrics.ensureNonNegative(netInfo.cost.downloadCost) + (SystemClock.uptimeMillis() - responseHeadersStartMillis)

        log("responseHeadersEnd, byteCount=" + netInfo.receiveHeaderBytes)
        customListener?.responseHeadersEnd(call, response)
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        if (!isEnabled()) return
        responseBodyStartMillis = SystemClock.uptimeMillis()

        log("responseBodyStart")
        customListener?.responseBodyStart(call)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        if (!isEnabled()) return
        netInfo.receiveBodyBytes = byteCount
        netInfo.cost.downloadCost =
            NetMetrics.ensureNonNegative(netInfo.cost.downloadCost) + (SystemClock.uptimeMillis() - responseBodyStartMillis)

        log("responseBodyEnd, byteCount=$byteCount")
        customListener?.responseBodyEnd(call, byteCount)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        if (!isEnabled()) return
        hasConnectStarted = true

        // calculate tcp cost
        connectStartMillis = SystemClock.uptimeMillis()

        log("connectStart: addr=" + inetSocketAddress.address.hostAddress)
        customListener?.connectStart(call, inetSocketAddress, proxy)
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        if (!isEnabled()) return

        // calculate tcp cost
        if (!hasSecureStarted) {
            netInfo.cost.tcpCost =
                NetMetrics.ensureNonNegative(netInfo.cost.tcpCost) + (SystemClock.uptimeMillis() - connectStartMillis)
        }
        log("connectEnd")
        customListener?.connectEnd(call, inetSocketAddress, proxy, protocol)
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        if (!isEnabled()) return
        try {
            // Records the address that failed, so a call that ends in error still reports the IP
            // it tried.
            netInfo.dstIp =
                inetSocketAddress.address.hostAddress
        } catch (e: Exception) {
            ApmLogger.error(
                LOG_TAG, "connectFailed, netInfo.dstIp: " + netInfo.dstIp
            )
        }

        // calculate tcp cost
        if (!hasSecureStarted) {
            netInfo.cost.tcpCost =
                NetMetrics.ensureNonNegative(netInfo.cost.tcpCost) + (SystemClock.uptimeMillis() - connectStartMillis)
        }
        log("connectFailed")
        customListener?.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        if (!isEnabled()) {
            return
        }
        // The exception and the record are passed to ErrorReporter6.report before the DNS details
        // below are attached.
        ErrorReporter6.report(ioe, netInfo)
        val callProcessInfo =
            processManager.getProcess(call) ?: return
        // The DNS details come from the net adapter's headers map; a missing entry falls back to
        // "system" for the mode.
        callProcessInfo.netInfo.extraInfo.dnsMode =
            AdapterCore.getNetAdapterHandler().headers[DNS_MODE_KEY] as String? ?: DEFAULT_DNS_MODE
        // String.toBoolean is true only for "true", ignoring case; a missing header gives false
        // through ENABLED_FLAG.
        callProcessInfo.netInfo.extraInfo.dnsIsDowngraded =  (AdapterCore.getNetAdapterHandler().headers[DOWNGRADE_FLAG_KEY] as String?)?.toBoolean() ?: ENABLED_FLAG
        // A missing attempted-IPs entry leaves the field as an empty string rather than null.
        callProcessInfo.netInfo.extraInfo.dnsDstIps = AdapterCore.getNetAdapterHandler().headers[ATTEMPTED_IPS_KEY] as String? ?: EMPTY_STRING
        reportCallMetrics(call)
        log("callFailed")
        customListener?.callFailed(call, ioe)
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        if (!isEnabled()) return
        // The same report path as callFailed, without the error report and DNS details.
        reportCallMetrics(call)
        log("callEnd")
        customListener?.callEnd(call)
    }

    private fun logDnsAddresses(all: List<InetAddress>) {
        if (ApmContext.isInitialized) {
            val sbDnsAddresses = StringBuilder()
            for (address in all) {
                sbDnsAddresses.append(address.hostAddress).append(",")
            }
            log("dnsEnd: [$sbDnsAddresses]")
        }
    }

    private fun logHandshake(handshake: Handshake?) {
        if (ApmContext.isInitialized) {
            val sbHandshake = StringBuilder()
            if (handshake != null) {
                // A null handshake prints only "secureConnectEnd", with no suffix.
                sbHandshake.append(": ").append(handshake)
            }
            log("secureConnectEnd$sbHandshake")
        }
    }

    /**
     * Builds one line with every field of the record; it runs only from reportCallMetrics, once
     * the call has finished.
     */
    private fun NetMetrics.logNetInfo() {
        val sb = StringBuilder()
        sb
            .append("taskName: ").append(taskName)
            .append(" rid: ").append(requestId)
            .append(" url: ").append(url)
            .append(" urlParams: ").append(urlParams)
            .append(" sentHeaderBytes: ").append(sendHeaderBytes)
            .append(" sentBodyBytes: ").append(sendBodyBytes)
            .append(" dstIp: ").append(dstIp)
            .append(" receivedHeaderBytes: ").append(receiveHeaderBytes)
            .append(" receivedBodyBytes: ").append(receiveBodyBytes)
            .append(" statusCode: ").append(status.statusCode)
            .append(" errorCode: ").append(status.errorCode)
            .append(" returnCode: ").append(status.returnCode)
            .append(" startTime: ").append(startTime)
            .append(" endTime: ").append(endTime)
            .append(" queueingCost: ").append(cost.queueingCost)
            .append(" totalCost: ").append(cost.totalCost)
            .append(" dnsCost: ").append(cost.dnsCost)
            .append(" tcpConnectCost: ").append(cost.tcpCost)
            .append(" sslCost: ").append(cost.sslCost)
            .append(" reqCost: ").append(cost.reqCost)
            .append(" waitingTTFBCost: ").append(cost.ttfbCost)
            .append(" contentDownloadCost: ").append(cost.downloadCost)
            .append(" retryAndFollowUpCount: ").append(redirectCount)
            .append(" errorMsg: ").append(status.errorMsg)
            .append(" errorCause: ").append(status.errorCause)
            .append(" timeoutError: ").append(status.timeoutError)
            .append(" fromPush: ").append(mode)
            .append(" httpType: ").append(httpType)
        val logInfo = sb.toString()
        log(logInfo)
    }

    private fun splitUrlParams(url: String) {
        // The elvis means a custom splitter that returns null falls back to the default split
        // instead of leaving the URL whole.
        val pair: Pair<String, String>? =
            urlSplitter?.splitUrl(url) ?: defaultUrlSplitter.splitUrl(url)

        // If UrlSplitter failed to split, just use the original string
        if (pair != null) {
            netInfo.url = pair.first
            netInfo.urlParams = pair.second
        } else {
            // Only url is set here, so urlParams keeps whatever value NetMetrics gives it.
            netInfo.url = url
        }
    }

    private class DefaultUrlSplitter : UrlSplitter {
        override fun splitUrl(urlWithParams: String): Pair<String, String>? {
            val indexOfSplitter = urlWithParams.indexOf('?')
            return if (indexOfSplitter < 0) {
                null
            } else Pair(
                urlWithParams.substring(0, indexOfSplitter),
                urlWithParams.substring(indexOfSplitter + 1)
            )
        }
    }

    private fun log(msg: String) {
        // The message string is built by the caller even when debug logging is off; only the
        // logger call is skipped.
        if (ApmLogger.level >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(
                LOG_TAG, "[rid=" + netInfo.requestId + "] " + msg
            )
        }
    }

    private fun isEnabled(): Boolean {
        // Checked at the top of each callback, so turning the feature off mid-call stops both
        // recording and forwarding to customListener.
        return ApmContext.isFeatureEnabled("okhttp")
    }

    private fun reportCallMetrics(call: Call) {
        // Without a registered process nothing is reported, and the record is not logged either.
        val callProcessInfo = processManager.getProcess(call) ?: return
        // 如果在 connectStart 之前，发现 call 结束了，说明这个请求根本就没有发出去，进行跳过
        if (hasConnectStarted) {
            // 计算网络速度
            if (NetQualityManager.initialized) {
                NetQualityManager.speed.recordCallEnd()
            } else {
                ApmLogger.warn(
                    "NetQualityManager",
                    "call before init"
                )
            }
            // totalCost spans the whole call, including queueing and any follow-up requests.
            netInfo.cost.totalCost = SystemClock.uptimeMillis() - callStartMillis
            netInfo.networkProtocolName = "h2_ok"
            netInfo.endTime = TimeUtil.currentServerTime()
        }
        callProcessInfo.isRequestNetwork = hasConnectStarted
        callProcessInfo.reported = true
        netInfo.logNetInfo()
        // Reporting and removal happen together, so the process entry is not reported twice for
        // the same call.
        processManager.reportAndRemove(callProcessInfo)
    }

    companion object {
        const val DEFAULT_DNS_MODE = "system"
        /**
         * Used as the starting value of the three phase flags and as the fallback for
         * dnsIsDowngraded; its value is false.
         */
        const val ENABLED_FLAG = false
        const val EMPTY_STRING = ""
        const val LOG_TAG = "NetEventListener"
        /**
         * Keys looked up in the net adapter's headers map in callFailed.
         */
        const val DNS_MODE_KEY = "sdb-network-dns-mode"
        const val DOWNGRADE_FLAG_KEY = "sdb-network-request-downgrade-flag"
        const val ATTEMPTED_IPS_KEY = "sdb-network-request-attempted-ips"
    }
}
