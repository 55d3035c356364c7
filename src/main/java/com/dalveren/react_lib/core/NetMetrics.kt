/*
 * Holds the metrics of one network request as a Gson-serialized record, extending TraceTask with
 * the task name. It covers byte counts, speed, status, timing costs, DNS details and network
 * quality levels. The request id comes from a process-wide atomic counter plus elapsed time since
 * boot. The inner classes Cost, ErrorInfo and DnsInfo become nested JSON objects under "cost",
 * "status" and "extra_info". Many numeric fields start at -1 or 0 until a caller fills them in.
 */
package com.dalveren.react_lib.core

import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import com.dalveren.apm.netquality.status.NetType
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

class NetMetrics(taskName: String, @SerializedName("request_id") val requestId: String = generateRequestId()) :
    TraceTask(taskName) {

    companion object {

        private val requestCounter = AtomicInteger(0)

        /**
         * The counter tells apart calls made in the same millisecond. For example, the third call
         * at 5000 ms since boot gives "r_3_5000".
         */
        fun generateRequestId(): String {
            return "r_${requestCounter.incrementAndGet()}_${SystemClock.elapsedRealtime()}"
        }

        /**
         * Clamps a negative input to zero, so -12 gives 0 and 40 stays 40.
         */
        fun ensureNonNegative(originValue: Long): Long {
            return max(originValue, 0L)
        }
    }

    @Transient
    var mode = 0

    @SerializedName("net_quality_level")
    var netQualityLevel: String? = null

    @SerializedName("send_header_bytes")
    var sendHeaderBytes = 0L

    @SerializedName("send_body_bytes")
    var sendBodyBytes = 0L

    @SerializedName("receive_header_bytes")
    var receiveHeaderBytes = 0L

    @SerializedName("receive_body_bytes")
    var receiveBodyBytes = 0L

    @SerializedName("net_speed")
    var netSpeed = 0.0

    @SerializedName("net_block")
    var netBlock = 0

    @SerializedName("interceptor_infos")
    var interceptorInfos: List<InterceptorInfo>? = null

    @SerializedName("url_params")
    var urlParams: String? = null

    @SerializedName("shopee-banking-traceId")
    var traceId = ""

    @SerializedName("status")
    var status = ErrorInfo()

    @SerializedName("cost")
    var cost = Cost()

    @SerializedName("dst_ip")
    var dstIp: String? = ""

    @SerializedName("url")
    var url: String? = ""

    @SerializedName("network_protocol_name")
    var networkProtocolName: String = ""

    @SerializedName("net_type")
    var netType: String = NetType.NONE.info

    @SerializedName("isp_type")
    var ispType: String? = ""

    @SerializedName("redirect_count")
    var redirectCount: Int = -1

    @SerializedName("extra_info")
    var extraInfo: DnsInfo = DnsInfo()

    /**
     * Set once at construction from taskName: "oktcp" gives 2 and "url_connection" gives 1. Both
     * "okhttp" and any other name give 0. The field stays mutable afterwards.
     */
    @SerializedName("http_type")
    var httpType: Int = when (taskName) {
        "oktcp" -> 2
        "okhttp" -> 0
        "url_connection" -> 1
        else -> 0
    }

    @SerializedName("app_state")
    var appState: String = ""

    @SerializedName("speed_level")
    var speedLevel: Int = -1

    @SerializedName("signal_level")
    var signalLevel: Int = -1

    @SerializedName("wifi_level")
    var wifiLevel: Int = -1

    /**
     * Timing breakdown of the request; each cost starts at -1 and each start time at 0 until set.
     */
    inner class Cost {

        @SerializedName("total_cost")
        var totalCost: Long = -1

        @SerializedName("dns_cost")
        var dnsCost: Long = -1

        @SerializedName("tcp_cost")
        var tcpCost: Long = -1

        @SerializedName("ssl_cost")
        var sslCost: Long = -1

        @SerializedName("req_cost")
        var reqCost: Long = -1

        @SerializedName("ttfb_cost")
        var ttfbCost: Long = -1

        @SerializedName("download_cost")
        var downloadCost: Long = -1

        @SerializedName("queueing_cost")
        var queueingCost: Long = -1

        @SerializedName("fetch_start_time")
        var fetchStartTime = 0L

        @SerializedName("request_start_time")
        var requestStartTime = 0L

        @SerializedName("response_start_time")
        var responseStartTime = 0L
    }

    /**
     * Outcome of the request, serialized under "status", with statusCode at -1 until a response
     * code is recorded.
     */
    inner class ErrorInfo {

        @SerializedName("error_code")
        var errorCode = 0

        @SerializedName("timeout_error")
        var timeoutError = 0

        @SerializedName("status_code")
        var statusCode = -1

        @SerializedName("return_code")
        var returnCode = "0"

        @SerializedName("error_msg")
        var errorMsg: String? = ""

        @SerializedName("error_cause")
        var errorCause: String? = ""
    }

    /**
     * DNS resolution details, starting with dnsMode set to "system" and no downgrade.
     */
    inner class DnsInfo {

        @SerializedName("dns_mode")
        var dnsMode: String? = "system"

        @SerializedName("dns_dst_ips")
        var dnsDstIps: String? = ""

        @SerializedName("dns_is_downgraded")
        var dnsIsDowngraded: Boolean = false
    }
}
