/*
 * Buffers log entries in a thread-safe queue for a caller to drain and send as a batch. Each entry
 * is tagged with the latest session key, plus the app version and country read once through
 * ServiceLocator.
 */
package com.dalveren.livechat.chatcore.util

import com.dalveren.livechat.chatcommon.proto.ApplicationInfo
import com.dalveren.livechat.chatcore.entity.LogReportingRequest
import com.dalveren.react_lib.core.AppConfigProvider
import com.dalveren.react_lib.core.ServiceLocator
import java.util.concurrent.ConcurrentLinkedQueue

object LogReportingUtils {
    private const val maxQueueSize = 5
    private var sessionKey = ""
    private val applicationData: ApplicationInfo
            by lazy { ServiceLocator.get(AppConfigProvider::class.java)?.getAppInfo()!! }

    private val requestQueue = ConcurrentLinkedQueue<LogReportingRequest>()

    fun hasPendingRequests(): Boolean = requestQueue.isNotEmpty()

    /**
     * Only reports the threshold of 5; enqueueLog still adds entries past it.
     */
    fun isQueueFull(): Boolean = requestQueue.size >= maxQueueSize

    /**
     * Polls until the queue is empty, so entries that other threads add during the drain may be
     * included.
     */
    fun drainRequests(): List<LogReportingRequest> {
        val items = ArrayList<LogReportingRequest>()
        while (requestQueue.isNotEmpty()) {
            requestQueue.poll()?.let { items.add(it) }
        }
        return items
    }

    fun enqueueLog(sessionKey: String, level: String, message: String) {
        if (sessionKey != this.sessionKey) {
            this.sessionKey = sessionKey
        }
        requestQueue.add(buildLogRequest(level, message))
    }

    /**
     * For level "warn" and message "x", this gives level "WARN" and message
     * "[CsChannel-LiveChat]|nativeBubble|key|version|country|x".
     */
    private fun buildLogRequest(logLevel: String, logMessage: String) = LogReportingRequest(
        level = logLevel.uppercase(),
        message = "[CsChannel-LiveChat]|nativeBubble|$sessionKey|${applicationData.appVersion}|${applicationData.country}|$logMessage"
    )
}
