/*
 * Restores a virtual call session that is still open on the server and shows it as a floating
 * bubble. A cached JSON config is read from storage and parsed into VirtualCallData. Its domain,
 * token and device id are used to ask the server for an unended session. If a session id comes
 * back, it is saved to shared preferences and a popup is opened with a SessionIdData JSON payload.
 */
package com.dalveren.bke.lib.virtualcall.network

import android.content.Context
import androidx.core.content.edit
import com.google.gson.annotations.SerializedName
import com.dalveren.addon.rnfloatingbubble.impl.FloatingBubbleProvider
import com.dalveren.bke.lib.toolkit.util.GsonUtils
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.AppDispatchers
import com.dalveren.react_lib.core.AppManager
import com.dalveren.react_lib.core.ContextFactory
import com.dalveren.react_lib.core.CoroutineUtils
import com.dalveren.react_lib.core.CoroutineUtils.launch
import com.dalveren.react_lib.core.CustomCoroutineExceptionHandler
import com.dalveren.react_lib.core.JsonBean
import com.dalveren.react_lib.core.VirtualCallApi
import com.dalveren.react_lib.core.VirtualCallData
import com.dalveren.react_lib.core.asCoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.util.UUID
import java.util.concurrent.Executors

class UnifinishedVirtualCallSession {
    private val tag = "UnifinishedVirtualCallSession"
    /**
     * Launched work runs one job at a time on a dedicated named thread from this instance's own
     * executor, so the blocking storage and network calls below stay off the caller's thread.
     */
    private val coroutineScope = CoroutineScope(
        (ContextFactory.create() + Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable).apply { name = "VirtualCallSessionStateManager" }
        }.asCoroutineDispatcher() +
                CustomCoroutineExceptionHandler.addAction {
                    // 忽略未捕获的异常
                })
    )

    /**
     * Fire-and-forget: it returns at once, and its only results are logs, the saved preference and
     * the popup.
     */
    fun getUnifinishedVirtualCallSession() {
        coroutineScope.launch {
            try {
                AdapterCore.logHandler.i(tag, "getUnifinishedVirtualCallSession")
                // A null or empty value here means nothing was cached, so the method logs an error
                // and stops before any network call.
                val data = CoroutineUtils.runInContext(AppDispatchers.io()) {
                    return@runInContext AdapterCore.storageAdapterHandler.getString("virtualcall-data")
                }
                if (data.isNullOrEmpty()) {
                    AdapterCore.logHandler.e(tag, "error cacheData is null")
                    return@launch
                }

                // A parse failure, a network failure or any other exception from here on is caught
                // and logged at the bottom of the method.
                val virtualCallData = GsonUtils.jsonToObject(data, VirtualCallData::class.java)
                val url = "https://${virtualCallData.domain}/api/cschannel/virtualcall/v1/session/unend"
                val retrofit = AdapterCore.netAdapterHandler.retrofit
                val call = retrofit.create(VirtualCallApi::class.java)
                val response = call.getUnfinishedSession(
                    url,
                    virtualCallData.channelAccessToken,
                    virtualCallData.deviceId ?: ""
                ).execute()
                val responseBody = response.body()
                // All three checks must pass, so an HTTP 200 with errorCode 1 silently does
                // nothing.
                if (response.isSuccessful && responseBody != null && responseBody.errorCode == 0) {
                    val sessionId = responseBody.data?.sessionId
                    if (sessionId.isNullOrEmpty()) {
                        return@launch
                    }

                    // The session id is stored before the bubble opens; edit {} applies the change
                    // asynchronously by default.
                    val context = AppManager.getInstance().currentAliveActivity().applicationContext
                    CoroutineUtils.runInContext(AppDispatchers.io()) {
                        val pref =
                            context.getSharedPreferences("virtual_call_session", Context.MODE_PRIVATE)
                        pref.edit { putString("session_id", sessionId) }
                    }

                    // 启动浮窗
                    FloatingBubbleProvider.createPopup(
                        AppManager.getInstance().currentAliveActivity(),
                        "@shopee-rn/virtualcall-plugin/FLOATING_BUBBLE",
                        GsonUtils.toJson(
                            SessionIdData(
                                virtualCallData.domain,
                                sessionId,
                                UUID.randomUUID().toString(), false
                            )
                        ).replace("\n", ""),
                        virtualCallData.bubbleWidth ?: 60f,
                        virtualCallData.bubbleHeight ?: 90f,
                        true
                    )
                }

            } catch (e: Exception) {
                AdapterCore.logHandler.e(tag, "error e:$e")
            }
        }
    }

    data class SessionIdData(
        @SerializedName("domain") val domain: String?,
        @SerializedName("sessionId") val sessionId: String?,
        @SerializedName("callId") val callId: String?,
        @SerializedName("isOnHoldUserLeaveRoom") val isOnHoldUserLeaveRoom: Boolean
    ) : JsonBean()
}
