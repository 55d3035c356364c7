/*
 * Looper recorder that also forwards each message and each dispatch start and end to a
 * DoFrameMonitor, with itself registered as the monitor's listener. When the monitor reports frame
 * phase durations, they are attached to the most recently recorded message if that message matches
 * either of two type codes.
 */
package com.dalveren.react_lib.core

import android.os.Message
import com.dalveren.apm.looper.recorders.LooperRecorder
import com.dalveren.apm.looper.utils.DoFrameMonitor
import com.dalveren.apm.looper.utils.StackTracer

class ReactLooperFrameRecorder(tracer: StackTracer) : LooperRecorder(tracer), DoFrameMonitor.FrameTimeListener {
    private val doFrameMonitor = DoFrameMonitor()

    init {
        doFrameMonitor.setFrameListener(this)
    }

    override fun clear() {
        super.clear()
        doFrameMonitor.clear()
    }

    override fun recordMessage(msg: Message) {
        super.recordMessage(msg)
        doFrameMonitor.recordMessage(msg)
    }

    /**
     * Only the last entry in recordQueue is tagged, so durations reported after a later message
     * has been recorded land on that later entry, and they are discarded if its type matches
     * neither code.
     */
    override fun onFrameTimes(inputDuration: Long, animDuration: Long, traversalDuration: Long) {
        val lastEvent = recordQueue.peekLast() as MessageExecutionInfo?
        if (lastEvent != null && (MessageInfoUtils.matchesType(lastEvent.messageTypeValue,ResultCodes4.codeThree) || MessageInfoUtils.matchesType(lastEvent.messageTypeValue,ResultCodes4.codeOne))) {
            lastEvent.isDoFrame = true
            lastEvent.inputDuration = inputDuration
            lastEvent.animDuration = animDuration
            lastEvent.traversalDuration = traversalDuration
        }
    }

    override fun onDispatchStart() {
        super.onDispatchStart()
        doFrameMonitor.onDispatchStart()
    }

    override fun onDispatchEnd(msgName: String?) {
        super.onDispatchEnd(msgName)
        doFrameMonitor.onDispatchEnd(msgName)
    }
}
