/*
 * Buffers log entries through LogReportingUtils and, once the queue is full or a flush is
 * requested with entries pending, drains them into one JSON array and posts it through ChatApi.
 * The work runs inside createCall, which always returns null, so NetTask receives no Retrofit call
 * from it.
 */
package com.dalveren.react_lib.core

import android.util.Log
import com.google.gson.JsonArray
import com.dalveren.livechat.chatcore.entity.NullEntity
import com.dalveren.sz.chatbot.network.executor.NetworkData
import com.dalveren.livechat.chatcore.util.LogReportingUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call

class LogReportingTask(
    private val chatServiceApi: ChatApi?,
    private val logReportingUtils: LogReportingUtils,
) : NetTask<LogReportingTask.Companion.LogReportItem, NullEntity>() {

    companion object {
        /**
         * One shared no-op callback instance, returned by every getCallback call.
         */
        private val EMPTY_CALLBACK = object : NetworkCallback<NullEntity> {}
        fun getCallback(): NetworkCallback<NullEntity> {
            return EMPTY_CALLBACK
        }

        class LogReportItem(
            val sessionKey: String,
            val level: String,
            val message: String,
            val shouldFlush: Boolean = false,
            val shouldCache: Boolean = true
        )
    }

    override fun createCall(
        data: LogReportItem,
        callback: NetworkCallback<NullEntity>
    ): Call<NetworkData<NullEntity>>? {
        if (data.shouldCache) {
            logReportingUtils.enqueueLog(
                sessionKey = data.sessionKey, level = data.level, message = data.message
            )
        }
        // 达到指定数量 或 立即刷新标记
        if (logReportingUtils.isQueueFull() || data.shouldFlush && logReportingUtils.hasPendingRequests()) {
            // This local shadows the data parameter and holds the drained entries as JSON objects.
            val data = logReportingUtils.drainRequests().map { it.toJsonObject() }
            if (data.isNotEmpty()) {
                val jsonArray = JsonArray().apply {
                    data.forEach { add(it) }
                }
                val body = jsonArray.toString().toRequestBody("application/json;charset=UTF-8".toMediaType())
                // execute() runs the request on the calling thread; with a null chatServiceApi
                // nothing is sent.
                chatServiceApi?.reportLog(body)?.execute()
            }
        }
        Log.d("[LiveChat]","PostLogMessageTask createCall")
        return null
    }
}
