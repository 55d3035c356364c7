/*
 * Sends start and stop recording events to React Native JavaScript. An atomic flag makes the two
 * calls alternate, and a repeated call is only logged. The start time serves as the id of both
 * events, so the listener can pair each stop with its start.
 */
package com.dalveren.react_lib.core

import com.facebook.react.bridge.Arguments
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.bke.lib.react.ReactSDK
import java.util.concurrent.atomic.AtomicBoolean

object ReactRecordMonitor {
    const val START_RECORDING = "start-recording"
    const val STOP_RECORDING = "stop-recording"
    const val ID_KEY = "id"

    @Volatile
    private var startTime = 0L
    private val recording = AtomicBoolean(false)

    private fun createParams(id: Long) = Arguments.createMap().apply {
        putString(ID_KEY, id.toString())
    }

    /**
     * With no instance manager or current React context, the chain yields null and the event is
     * dropped, though the recording flag has already changed.
     */
    private fun emitEvent(eventName: String, data: Any?) = ReactSDK.get().reactInstanceManager?.let {
        it.currentReactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }?.emit(eventName, data)

    fun startRecord() {
        if (!recording.compareAndSet(false, true)) {
            ApmLogger.debug("ReactMonitor", "[startRecord] already")
            return
        }
        startTime = TimeUtil.currentServerTime()
        val params = createParams(startTime)
        ApmLogger.debug("ReactMonitor", "[startRecord] $START_RECORDING $params")
        emitEvent(START_RECORDING, params)
    }

    fun stopRecord() {
        if (!recording.compareAndSet(true, false)) {
            ApmLogger.debug("ReactMonitor", "[stopRecord] already")
            return
        }
        val params = createParams(startTime)
        ApmLogger.debug("ReactMonitor", "[stopRecord] $STOP_RECORDING $params")
        emitEvent(STOP_RECORDING, params)
    }

}
