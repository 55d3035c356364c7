/*
 * Forwards looper listener callbacks to a LooperRecorder. Message payloads are recorded as
 * messages, null or String payloads end a dispatch, and finish callbacks start one.
 */
package com.dalveren.react_lib.core

import android.os.Message
import com.dalveren.apm.looper.recorders.LooperRecorder

class LooperRecorderCallback(val recorder: LooperRecorder) : LooperListener() {
    override fun onEvent(x: Any?) {
        super.onEvent(x)
        if (x is Message) {
            recorder.recordMessage(x)
        } else if (x == null || x is String) {
            recorder.onDispatchEnd(x as String?)
        }
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun onFinished(x: Any?) {
        super.onFinished(x)
        recorder.onDispatchStart()
    }
}
