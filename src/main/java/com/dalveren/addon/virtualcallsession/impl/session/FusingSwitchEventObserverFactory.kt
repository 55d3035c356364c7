/*
 * Builds an observer that, on each event, launches a coroutine in the shared session scope and
 * returns at once. The coroutine reads the stored credentials and reports a FUSING_SWITCH user
 * event for the current session. It then parses the event's notifyParams and throws
 * FusingSwitchException carrying its url. The credentials come from a JSON string stored under
 * SessionStateManager.storageKey. The throw ends the coroutine and leaves it to the scope's
 * exception handling to act on the url.
 */
package com.dalveren.addon.virtualcallsession.impl.session

import com.google.gson.JsonObject
import com.dalveren.addon.virtualcallsession.impl.session.proto.userevent.EventType
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.EventObserver
import com.dalveren.react_lib.core.UserEventRequest
import kotlinx.coroutines.launch
import org.json.JSONObject

internal object FusingSwitchEventObserverFactory : () -> EventObserver {
    override fun invoke(): EventObserver {
        return object : EventObserver() {

            /**
             * The report and the throw both run later inside the launched coroutine, so this
             * method never throws itself.
             */
            override fun onEvent(message: JsonObject?) {
                AdapterCore.getLogHandler().e(
                    "SessionStateManager",
                    "fusingSwitchEventObserver:$message"
                )
                // 封停请求
                SessionStateManager.coroutineScope.launch {
                    // If the stored string does not parse, both values stay empty. If only
                    // deviceIdKey is missing, the token set just before it is kept.
                    var channelAccessToken = ""
                    var deviceId = ""
                    AdapterCore.getStorageAdapterHandler()
                        .getString(SessionStateManager.storageKey).let {
                            try {
                                val jsonObject = JSONObject(it)
                                channelAccessToken =
                                    jsonObject.getString(SessionStateManager.channelAccessTokenKey)
                                deviceId =
                                    jsonObject.getString(SessionStateManager.deviceIdKey)
                            } catch (e: Exception) {
                                AdapterCore.getLogHandler().e(
                                    "SessionStateManager",
                                    "json error:$e"
                                )
                            }
                        }

                    var notifyParams: JSONObject? = null
                    // The report goes out before notifyParams is parsed, so it is sent whatever
                    // the event carries.
                    safeApiCall {
                        SessionStateManager.sessionApi.reportUserEvent(
                            channelAccessToken = channelAccessToken,
                            deviceId = deviceId,
                            request = UserEventRequest(
                                sessionId = SessionStateManager.sessionId,
                                eventType = EventType.FUSING_SWITCH.value
                            )
                        )
                    }
                    // A null message or a missing notifyParams becomes the text "null" through
                    // toString. JSONObject rejects that text, and the catch below leaves
                    // notifyParams null.
                    message?.get("notifyParams").toString().apply {
                        AdapterCore.getLogHandler().e(
                            "SessionStateManager",
                            "notifyParams$this"
                        )
                        try {
                            notifyParams = JSONObject(this)
                        } catch (ex: Exception) {
                            AdapterCore.getLogHandler().e("SessionStateManager", "error:$ex")
                        }
                    }

                    // With notifyParams null, both this log and the exception carry the text
                    // "null" as the url. If notifyParams parsed but has no url key, JSONObject.get
                    // throws a JSONException here instead.
                    AdapterCore.getLogHandler().e("SessionStateManager", "url:${notifyParams?.get("url")}")

                    // 封停跳转
                    throw FusingSwitchException(notifyParams?.get("url").toString())
                }
            }
        }
    }
}
