/*
 * Turns a push data map into a log push request: when the type key marks an app-log push, the
 * content JSON is parsed by Gson into LogPushData and appended to the APM log collector, and any
 * exception from parsing or appending is logged rather than thrown.
 */
package com.dalveren.apm.core.log.firebase

import com.dalveren.apm.core.Apm
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.GsonProvider
import com.dalveren.react_lib.core.LogPushData

/**
 * Handles mdap push notifications
 */
object FirebaseMessagingDeliver {

  private val TAG = "FirebaseMessagingDeliver"

  fun pushConfigManager(remoteMessage: Map<String, String>) {
    // Check if the message contains a data payload.
    if (remoteMessage.isEmpty()) {
      // An empty map cannot hold the type key, so it is dropped before any lookup.
      return
    }

    if (remoteMessage["mdap_notification_type"] == "push_type_app_log") {
      try {
        val pushMessage = GsonProvider.getGson().fromJson(remoteMessage["mdap_notification_content"], LogPushData::class.java)
        Apm.log().append(pushMessage)
        ApmLogger.debug(TAG, "Message data map: ${pushMessage}")
      } catch (e: Exception) {
        ApmLogger.logErrorWithThrowable(TAG, e)
      }
    }
  }
}
