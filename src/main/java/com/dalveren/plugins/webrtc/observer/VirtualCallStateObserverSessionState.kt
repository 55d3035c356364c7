/*
 * Applies each session state to the shared call observer by updating channelId, csJoinInfo,
 * networkQualityConfig and the reconnecting and needsRecoverJoin flags, then driving the WebRTC
 * provider and session API to match. Connecting, and rejoins in Accepted or OnHoldStart, rebuild
 * the connection through establishConnection. Connecting and Queuing may also send a user join
 * through sendUserJoin, which reads credentials from storage. Hold states switch the client role
 * and remote audio, SessionEnd resets the session and notifies the React host, and Failed clears
 * the session and then throws.
 */
package com.dalveren.plugins.webrtc.observer

import android.content.Context
import com.google.gson.JsonObject
import com.dalveren.addon.virtualcallsession.impl.session.SessionState
import com.dalveren.addon.virtualcallsession.impl.session.SessionStateManager
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ExceptionLogger
import com.dalveren.react_lib.core.JsonDefaults
import com.dalveren.react_lib.core.ReactActivityHost
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.UserJoinRequest
import com.dalveren.react_lib.core.VirtualCallConfig
import org.json.JSONObject

internal suspend fun VirtualCallStateObserver.handleSessionState(state: SessionState, context: Context) {
    // This is set before the branch, so the flag is true only while on hold, and every other
    // state, including Idle, clears it.
    reconnecting.set(state is SessionState.OnHoldStart)
    when (state) {
        is SessionState.Connecting -> {
            // These fields are stored before establishConnection and sendUserJoin run, because
            // sendUserJoin builds its request from channelId.
            csJoinInfo = state.csJoinedInfo
            channelId = state.sessionId
            networkQualityConfig = state.virtualCallConfig
            needsRecoverJoin.set(state.isRejoin)
            establishConnection(
                context.applicationContext,
                state.csJoinedInfo,
                webRtcAddon,
                networkQualityConfig
            )
            // The join is sent only when agentStatus is 0 and the join info is complete; otherwise
            // only the connection is set up.
            if (state.agentStatus == 0 &&
                state.csJoinedInfo.isComplete()
            ) {
                sendUserJoin()
            }
        }

        is SessionState.Accepted -> {
            needsRecoverJoin.set(state.isRejoin)
            csJoinInfo = state.csJoinedInfo
            // A rejoin rebuilds the connection with the new session id and config, as Connecting
            // does, but sends no user join.
            if (state.isRejoin) {
                needsRecoverJoin.set(true)
                channelId = state.sessionId
                csJoinInfo = state.csJoinedInfo
                networkQualityConfig = state.virtualCallConfig
                establishConnection(
                    context.applicationContext,
                    state.csJoinedInfo,
                    webRtcAddon,
                    networkQualityConfig
                )
            }
            // OnHoldStart passes 1 to these same two calls, and passing 0 here undoes that when
            // the state asks to unmute.
            if (state.shouldUnmute) {
                webRtcAddon.provider.setClientRole(0)
                webRtcAddon.provider.muteRemoteAudio(0)
            }
            startNetworkDetection()
        }

        is SessionState.SessionEnd -> {
            SessionStateManager.reset()
            channelId = ""
            csJoinInfo = null
            // The engine is recreated from the observer's applicationContext, not from the context
            // argument.
            webRtcAddon.provider.createEngine(applicationContext)
            ServiceLocator.get(ReactActivityHost::class.java)?.getPopupResult()
            // The host receives a JSON string such as {"domain":"d","sessionId":"s"} built from
            // the ending state.
            ServiceLocator.get(ReactActivityHost::class.java)?.setName(JsonDefaults.gson.toJson(
                JsonObject().apply {
                    addProperty("domain", state.domain)
                    addProperty("sessionId", state.sessionId)
                }
            ))
        }

        is SessionState.Queuing -> {
            // channelId is stored first because sendUserJoin reads it for its request.
            channelId = state.sessionId
            if (state.isRejoin) {
                needsRecoverJoin.set(true)
                sendAbnormalExitRecoverEvent()
            }
            if (state.agentStatus == 0 &&
                state.csJoinedInfo.isComplete()
            ) {
                // Unlike Connecting, this branch stores csJoinInfo only when the join is actually
                // sent.
                csJoinInfo = state.csJoinedInfo
                sendUserJoin()
            }
        }

        is SessionState.OnHoldStart -> {
            needsRecoverJoin.set(state.isRejoin)
            csJoinInfo = state.csJoinedInfo
            if (state.isRejoin) {
                channelId = state.sessionId
                networkQualityConfig = state.virtualCallConfig
                establishConnection(
                    context.applicationContext,
                    state.csJoinedInfo,
                    webRtcAddon,
                    networkQualityConfig
                )
            }
            webRtcAddon.provider.setClientRole(1)
            webRtcAddon.provider.muteRemoteAudio(1)
            startNetworkDetection()
        }

        is SessionState.OnHoldEnd -> {
            needsRecoverJoin.set(state.isRejoin)
            channelId = state.sessionId
            // The new join info replaces the stored one only when the stored one is already
            // complete; a null or incomplete stored value stays as it is.
            if (csJoinInfo?.isComplete() == true) {
                csJoinInfo = state.csJoinedInfo
            }
            if (state.shouldUnmute) {
                webRtcAddon.provider.setClientRole(0)
                webRtcAddon.provider.muteRemoteAudio(0)
            }
            startNetworkDetection()
        }

        is SessionState.Failed -> {
            channelId = ""
            csJoinInfo = null
            // A non-null, non-empty dialogData is kept; otherwise a fresh VirtualCallConfig is
            // serialized and parsed back into a JsonObject of its defaults.
            jsonData = if (state.dialogData != null && state.dialogData!!.entrySet().isNotEmpty()) {
                state.dialogData!!
            } else {
                JsonDefaults.gson.fromJson(
                    JsonDefaults.gson.toJson(VirtualCallConfig()),
                    JsonObject::class.java
                )
            }
            // error throws IllegalStateException, so the caller receives the failure after the
            // session fields are cleared and jsonData is set.
            error("SessionState.Failed occurs: $jsonData")
        }

        SessionState.Idle -> {}
    }
}

private suspend fun VirtualCallStateObserver.sendUserJoin() {
    // read the stored access token and device id for the join request
    val builderUserDateAndToken =
        AdapterCore.getStorageAdapterHandler().getString(storageKey)
    // Because of these empty defaults, a missing entry, bad JSON or a missing key is only logged,
    // and the join is still sent with whatever was read, possibly empty values.
    var channelAccessToken = ""
    var deviceId = ""
    try {
        val jsonObject = JSONObject(builderUserDateAndToken)
        channelAccessToken = jsonObject.getString(accessTokenKey)
        deviceId = jsonObject.getString(deviceIdKey)
    } catch (e: Exception) {
        AdapterCore.getLogHandler().e(tag, "json error:$e")
    }
    // Exceptions from userJoin are logged and swallowed, so the calling state branch keeps going,
    // and the call's return value is not checked.
    try {
        sessionApi.userJoin(
            channelAccessToken,
            deviceId,
            UserJoinRequest(channelId)
        )
    } catch (e: Exception) {
        ExceptionLogger.log("[SessionStateManager] userJoin api failed")
    }
}
