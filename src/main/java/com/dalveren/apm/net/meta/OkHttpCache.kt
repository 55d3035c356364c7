/*
 * Keeps per-URL timing records of interceptor stages and forwards finished network metrics to
 * EventCenter. The record calls stamp server time onto an InterceptorInfo keyed by URL and then by
 * interceptor name, creating it on first use. popRecords returns all interceptors' records for a
 * URL and drops them. addRecord filters URLs through excludePatterns, decodes the URL parameters
 * and reports the metrics on the I/O dispatcher.
 */
package com.dalveren.apm.net.meta

import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.InterceptorInfo
import com.dalveren.react_lib.core.NetMetrics
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Pattern
import kotlinx.coroutines.launch

object OkHttpCache {

    const val TAG = "OkHttpCache"

    /**
     * The outer key is the URL and the inner key is the interceptor name. There is one
     * InterceptorInfo per pair, so later stage calls update the same object.
     */
    private val interceptorInfos = HashMap<String, HashMap<String, InterceptorInfo>>()

    var maxRecords: Int = 20

    // disabled url;
    val excludePatterns: ArrayList<String> = ArrayList()

    fun recordStart(interceptorName: String, url: String) {
        getOrCreateInfo(interceptorName, url)
            .startTime = TimeUtil.currentServerTime()
    }

    fun recordEnd(interceptorName: String, url: String) {
        getOrCreateInfo(interceptorName, url)
            .endTime = TimeUtil.currentServerTime()
    }

    fun recordResponse(interceptorName: String, url: String) {
        getOrCreateInfo(interceptorName, url)
            .responseTime = TimeUtil.currentServerTime()
    }

    fun recordFailure(interceptorName: String, url: String) {
        getOrCreateInfo(interceptorName, url)
            .failTime = TimeUtil.currentServerTime()
    }

    /**
     * Returns null when the URL has no records, otherwise a list in no set order. Record calls
     * made after this for the same URL start new entries.
     */
    @Synchronized
    fun popRecords(url: String): List<InterceptorInfo>? {
        val reqRecords = interceptorInfos[url]?.values?.toList()
        interceptorInfos.remove(url)
        return reqRecords
    }

    @Throws(UnsupportedEncodingException::class)
    fun addRecord(info: NetMetrics) {
        // Metrics with no URL, or with a URL that matches an exclude pattern, are dropped without
        // a report.
        val url = info.url ?: return
        if (!shouldRecord(url)) {
            return
        }

        if (!info.urlParams.isNullOrEmpty()) {
            // The decoded value replaces urlParams on the caller's object. Malformed percent
            // escapes make decode throw IllegalArgumentException.
            info.urlParams = URLDecoder.decode(info.urlParams, "utf-8")
        }

        // Reporting happens in a launched coroutine, so addRecord returns before the event is
        // sent.
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            EventCenter.instance.reportEvent(info)
        }
    }

    private fun shouldRecord(url: String): Boolean {
        for (pattern in excludePatterns) {
            val p = Pattern.compile(pattern)
            val m = p.matcher(url)
            if (m.find()) {
                return false
            }
        }
        return true
    }

    @Synchronized
    private fun getOrCreateInfo(interceptorName: String, url: String): InterceptorInfo {
        var info = InterceptorInfo()
        info.interceptorName = interceptorName
        if (interceptorInfos.containsKey(url)) {
            if (interceptorInfos[url]!!.containsKey(interceptorName)) {
                info = interceptorInfos[url]!![interceptorName]!!
            } else {
                interceptorInfos[url]!![interceptorName] = info
            }
        } else {
            val reqRecords = HashMap<String, InterceptorInfo>()
            reqRecords[interceptorName] = info
            interceptorInfos[url] = reqRecords
        }
        return info
    }

}
