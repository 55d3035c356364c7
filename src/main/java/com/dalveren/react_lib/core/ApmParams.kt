package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.params.PushTokenChannel
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.properties.Delegates

/**
 * The host's identity values APM reports with. Changing a value after start tells each change
 * listener the name and new value.
 */
class ApmParams(
    apmUUID: String? = "",
    traceHeader: String? = "",
    val buildId: String? = "",
    val osVersion: String? = "",
    val packageName: String? = "",
    val loadThreshold: Float = 0f,
    val channel: String? = "",
    val region: String? = "",
    val env: String? = "",
    val pushTokenChannel: PushTokenChannel? = PushTokenChannel.Unknown,
    val hostName: String? = "",
    userId: String? = "",
    val sessionId: String? = "",
    val startTime: Long = 0L,
    val brand: String? = "",
    appName: String? = "",
    deviceId: String? = "",
    val appSecret: String? = "",
    val processName: String? = "",
) {
    private val listeners = CopyOnWriteArrayList<(String, Any?) -> Unit>()

    var appName: String by changing("appName", appName ?: "")
    var appVersion: String by changing("appVersion", "")
    var apmUUID: String by changing("apmUUID", apmUUID ?: "")
    var deviceId: String by changing("deviceId", deviceId ?: "")
    var userId: String by changing("userId", userId ?: "")
    var traceHeader: String by changing("traceHeader", traceHeader ?: "")

    fun addChangeListener(listener: (String, Any?) -> Unit) {
        listeners.add(listener)
    }

    fun removeChangeListener(listener: (String, Any?) -> Unit) {
        listeners.remove(listener)
    }

    private fun changing(name: String, initial: String) =
        Delegates.observable(initial) { _, old, new ->
            if (old != new) listeners.forEach { it(name, new) }
        }
}
