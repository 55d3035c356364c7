package com.dalveren.react_lib.core

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.properties.Delegates

/**
 * The host's identity values APM reports with. Changing a value after start tells each change
 * listener the name and new value.
 */
class ApmParams {
    private val listeners = CopyOnWriteArrayList<(String, Any?) -> Unit>()

    var appName: String by changing("appName", "")
    var appVersion: String by changing("appVersion", "")
    var apmUUID: String by changing("apmUUID", "")
    var deviceId: String by changing("deviceId", "")
    var userId: String by changing("userId", "")
    var traceHeader: String by changing("traceHeader", "")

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
