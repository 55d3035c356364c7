/*
 * Holds the metrics of one Cronet network event as a mutable record that Gson turns into JSON,
 * with each property keyed by its @SerializedName value. The two constructor properties identify
 * the event kind and the framework. All other fields are assigned after construction, mostly
 * timestamps, durations, byte counts and connection details. Equality, hashing and the text form
 * look only at the two constructor properties, so records holding different request data still
 * compare equal.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class CronetEventMetrics(
        @SerializedName("eventType") val eventType: Int = 1018,
        @SerializedName("baseNetworkFramework") val baseNetworkFramework: String = "3"
) {
    /**
     * These counters start at 0, as do the timestamp fields below, while the duration, status,
     * port and cost fields further down start at -1, so the two groups differ in their unset
     * value.
     */
    @SerializedName("numberOfPendingTasks") var numberOfPendingTasks: Long = 0
    @SerializedName("numberOfHostPendingTasks") var numberOfHostPendingTasks: Long = 0
    @SerializedName("numberOfStartedTasksDuringPending") var numberOfStartedTasksDuringPending: Long = 0

    @SerializedName("callEndTime") var callEndTime: Long = 0
    @SerializedName("queueStartTime") var queueStartTime: Long = 0
    @SerializedName("localCache") var localCache: Int = 0
    @SerializedName("secureConnection") var secureConnection: Int = 0
    @SerializedName("unSendRequest") var unSendRequest: Boolean = false
    @SerializedName("reusedConnection") var reusedConnection: Int = 0
    @SerializedName("cancelRequest") var cancelRequest: Boolean = false
    @SerializedName("receiveResult") var receiveResult: Int = 0
    @SerializedName("fetchStartTime") var fetchStartTime: Long = 0
    @SerializedName("domainLookupStartTime") var domainLookupStartTime: Long = 0
    @SerializedName("domainLookupEndTime") var domainLookupEndTime: Long = 0
    @SerializedName("errorCode") var errorCode: Int = 0
    /**
     * Null by default, unlike the other collections, which start as empty maps; Gson by default
     * leaves null fields out of its JSON output.
     */
    @SerializedName("filterIps") var filterIps: List<String>? = null
    @SerializedName("taskBytesSent") var taskBytesSent: Long = 0
    @SerializedName("connectStartTime") var connectStartTime: Long = 0
    @SerializedName("hasRetried") var hasRetried: Boolean = false
    @SerializedName("connectEndTime") var connectEndTime: Long = 0
    @SerializedName("secureConnectionStartTime") var secureConnectionStartTime: Long = 0
    @SerializedName("abortMetrics") var abortMetrics: Boolean = false
    @SerializedName("secureConnectionEndTime") var secureConnectionEndTime: Long = 0
    @SerializedName("requestStartTime") var requestStartTime: Long = 0
    @SerializedName("taskBytesReceived") var taskBytesReceived: Long = 0
    @SerializedName("requestEndTime") var requestEndTime: Long = 0
    @SerializedName("responseStartTime") var responseStartTime: Long = 0
    @SerializedName("responseEndTime") var responseEndTime: Long = 0
    @SerializedName("taskTotalDataUsage") var taskTotalDataUsage: Long = 0
    @SerializedName("retryEnable") var retryEnable: Boolean = false

    /**
     * Read-only and fixed to "Cronet", so every instance writes this key with the same value next
     * to baseNetworkFramework.
     */
    @SerializedName("networkFramework")
    @Deprecated("this field is deprecated from 2.93, replace with baseNetworkFramework")
    val networkFramework: String = "Cronet"

    @SerializedName("requestURL") var requestURL: String = ""
    @SerializedName("resourceType") var resourceType: String = ""
    @SerializedName("remoteIP") var remoteIP: String = ""
    @SerializedName("remotePort") var remotePort: Int = -1
    @SerializedName("errorMessage") var errorMessage: String = ""
    @SerializedName("networkProtocolName") var networkProtocolName: String = ""
    @SerializedName("statusCode") var statusCode: Int = -1

    @SerializedName("appStatus")
    var appStatus: Int = -1
    @SerializedName("firstByteDuration")
    var firstByteDuration: Long = -1
    @SerializedName("taskTotalTime")
    var taskTotalTime: Long = -1

    @SerializedName("queueDuration") var queueDuration: Long = -1
    @SerializedName("domainLookupDuration") var domainLookupDuration: Long = -1
    @SerializedName("connectDuration") var connectDuration: Long = -1
    @SerializedName("secureConnectDuration") var secureConnectDuration: Long = -1
    @SerializedName("requestDuration") var requestDuration: Long = -1
    @SerializedName("responseDuration") var responseDuration: Long = -1

    @SerializedName("redirectCount") var redirectCount: Int = -1
    @SerializedName("resolutionMode") var resolutionMode: String = "0"
    /**
     * The JSON key is "SourceId" with a capital S rather than the property name, so renaming the
     * property leaves the output unchanged; the same holds for "TLSVersion" below.
     */
    @SerializedName("SourceId") var sourceId: String = ""
    @SerializedName("requestID") var requestID: String = ""
    /**
     * Each instance gets its own empty map, so headers added to one record never appear in
     * another.
     */
    @SerializedName("responseHeader") var responseHeader: HashMap<String, String> = HashMap()
    @SerializedName("originalRequestHashCode") var originalRequestHashCode: Int = -1
    @SerializedName("method") var method: String = ""

    @SerializedName("TLSVersion") var tlsVersion: String = ""

    @SerializedName("cronetFlag") var cronetFlag: String = ""
    @SerializedName("cost64KB") var cost64KB: Long = -1
    @SerializedName("cost128KB") var cost128KB: Long = -1
    @SerializedName("localIP") var localIP: String = ""
    @SerializedName("localPort") var localPort: Int = -1
    @SerializedName("enterInterceptor") var enterInterceptor: Long = -1
    @SerializedName("createdRequestTime") var createdRequestTime: Long = -1
    @SerializedName("httpdnsTag") var httpdnsTag: String = ""
    @SerializedName("extInfo") var extInfo: HashMap<Any, Any> = HashMap()
    @SerializedName("domain") var domain: String = ""
    @SerializedName("requestPath") var requestPath: String = ""
    @SerializedName("connectTime") var connectTime: Long = -1

    /**
     * Compares only eventType and baseNetworkFramework, so two records for different URLs or
     * timings are equal whenever those two match, and a HashSet keeps just one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CronetEventMetrics) return false

        if (eventType != other.eventType) return false
        if (baseNetworkFramework != other.baseNetworkFramework) return false

        return true
    }

    /**
     * Built from the same two fields as equals, so equal records hash alike; with the defaults it
     * gives 31 * 1018 + "3".hashCode() = 31558 + 51 = 31609.
     */
    override fun hashCode(): Int {
        var result = eventType
        result = 31 * result + baseNetworkFramework.hashCode()
        return result
    }

    /**
     * Prints only the two identifying fields, so logging a record shows none of its request data.
     */
    override fun toString(): String {
        return "CronetEventMetrics(eventType=$eventType, baseNetworkFramework=$baseNetworkFramework)"
    }
}
