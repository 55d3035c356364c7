/*
 * Queues log entries and uploads them in batches of up to five from a background coroutine loop
 * that runs every five seconds. Constructing the class registers it with the service locator and
 * starts the loop if logging is enabled. enqueueLog feeds the queue, logImmediate skips it with a
 * one-entry upload, and dispose cancels the loop, optionally after sending a shutdown entry. The
 * session id is mutable shared state, read each time an entry is built.
 */
package com.dalveren.addon.virtualcallsession.impl.session.proto

import com.dalveren.addon.virtualcallsession.impl.session.safeApiCall
import com.dalveren.react_lib.core.ApiResult
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.LogConfig3
import com.dalveren.react_lib.core.LogEntry
import com.dalveren.react_lib.core.ReportLogApi
import com.dalveren.react_lib.core.ServiceLocator
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LogReportingUtils(
    private var sessionId: String,
    private val logApi: ReportLogApi,
    private val logConfig: LogConfig3,
    private val coroutineScope: CoroutineScope
) {

    // Background job for sending periodic requests
    private var reportingJob: Job? = null
    /**
     * Shared between enqueueLog callers and the reporting coroutine, so a concurrent queue is
     * used.
     */
    private val pendingRequests = ConcurrentLinkedQueue<LogEntry>()
    /**
     * Cap per upload: with 12 entries queued, the loop sends 5, then 5, then 2 over three ticks
     * five seconds apart.
     */
    private val batchSize = 5

    init {
        ServiceLocator.register(LogReportingUtils::class.java) { this }
        startReporting()
    }

    private fun buildLogRequest(level: String, message: String): LogEntry {
        // Level is upper-cased, so "info" becomes "INFO". The message joins with pipes a fixed
        // prefix, the session id at build time, trace id, app version, region and the caller's
        // text.
        return LogEntry(
            level = level.uppercase(),
            message = "nativeBubble|${sessionId}|${logConfig.traceId}|${logConfig.appVersion}|${logConfig.region}|${message}"
        )
    }

    /**
     * Stops the log batching and reporting.
     */
    fun dispose(shutdownLog: Boolean = false) {
        if (shutdownLog){
            // Cancelling the loop only after the shutdown upload returns keeps the two steps in
            // order. A null from logImmediate becomes ApiResult(-1) so safeApiCall gets a result.
            coroutineScope.launch {
                safeApiCall {
                    logImmediate("INFO", "RTCService shutdown gracefully.") ?: ApiResult(-1)
                }
                reportingJob?.cancel()
                reportingJob = null
            }
        }else{
            reportingJob?.cancel()
            reportingJob = null
        }
    }

    /**
     * Enqueue a log request to be sent asynchronously.
     */
    fun enqueueLog(sessionId: String, level: String, message: String) {
        // When disabled, entries are dropped and the loop was never started.
        if (!logConfig.enabled) return
        // An empty id keeps the earlier session id for later entries.
        if (sessionId.isNotEmpty()){
            this.sessionId = sessionId
        }
        pendingRequests.add(buildLogRequest(level, message))
    }

    /**
     * Send a log request immediately.
     */
    suspend fun logImmediate(level: String, message: String): ApiResult<Unit>? {
        return try {
            logApi.uploadLog(
                listOf(
                    buildLogRequest(level, message)
                )
            )
        } catch (e: Exception) {
            // Any upload exception is swallowed and reported to the caller as null.
            null
        }
    }

    /**
     * Starts the background loop to send batched log requests.
     */
    private fun startReporting() {
        if (!logConfig.enabled) return
        // Cancelling first means only one loop job runs at a time.
        reportingJob?.cancel()
        reportingJob = coroutineScope.launch {
            while (isActive) {
                try {
                    if (pendingRequests.isNotEmpty()) {
                        val batch = mutableListOf<LogEntry>()
                        repeat(batchSize) {
                            if (pendingRequests.isNotEmpty()) {
                                pendingRequests.poll()?.let { batch.add(it) }
                            }
                        }

                        if (batch.isNotEmpty()) {
                            safeApiCall {
                                logApi.uploadLog(batch)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Errors are logged and the loop carries on after the usual delay.
                    AdapterCore.getLogHandler().e("VirtualCallSession", "$e")
                }
                // Wait for 5 seconds before processing next batch
                delay(5000L)
            }
        }
    }
}
