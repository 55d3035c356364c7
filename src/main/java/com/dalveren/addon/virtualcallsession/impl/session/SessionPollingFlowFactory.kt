/*
 * Produces an endless polling flow. On each pass, when a session id is set, it reads the stored
 * credentials, polls the session and emits each successful response, then waits 1.5 seconds. A
 * failed response throws, and retryWhen restarts the whole flow after a 3 second pause with no
 * retry limit. While sessionId is empty, the loop only waits.
 */
package com.dalveren.addon.virtualcallsession.impl.session

import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.SessionPollingResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import org.json.JSONObject

internal object SessionPollingFlowFactory : () -> Flow<SessionPollingResponse> {
    override fun invoke(): Flow<SessionPollingResponse> {
        return flow {
            while (true) {
                // This is checked on each pass, so clearing sessionId elsewhere pauses polling
                // without ending the flow.
                if (SessionStateManager.sessionId.isNotEmpty()) {

                    var channelAccessToken = ""
                    var deviceId = ""

                    // If parsing fails, the poll still runs with whatever credentials were set,
                    // possibly empty ones.
                    AdapterCore.getStorageAdapterHandler().getString(SessionStateManager.storageKey).let {
                        try {
                            val jsonObject = JSONObject(it)
                            channelAccessToken = jsonObject.getString(SessionStateManager.channelAccessTokenKey)
                            deviceId = jsonObject.getString(SessionStateManager.deviceIdKey)
                        } catch (e: Exception) {
                            AdapterCore.getLogHandler().e("SessionStateManager", "json error:$e")
                        }
                    }

                    // polling Api
                    SessionStateManager.sessionApi.pollSession(
                        channelAccessToken = channelAccessToken,
                        deviceId = deviceId,
                        sessionId = SessionStateManager.sessionId,
                        clientType = SessionStateManager.clientType,
                        pollVersion = "100"
                    ).let {
                        // Throwing instead of emitting hands the failure to retryWhen. A failure
                        // therefore waits 3 s before the next poll, where a success waits only 1.5
                        // s.
                        if (!it.isSuccess()) {
                            throw IllegalStateException("SessionPolling Failed : $it")
                        }
                        emit(it)
                    }
                }
                delay(1500)
            }
        }.retryWhen { _, _ ->
            delay(3000)
            true
        }
    }
}
