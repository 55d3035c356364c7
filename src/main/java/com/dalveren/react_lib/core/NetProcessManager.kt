/*
 * Tracks one NetProcessInfo per OkHttp request in a concurrent map keyed by the Request object's
 * identity hash, not its contents. An entry is reported and dropped once it is both reported and
 * logged.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.net.process.NetProcessInfo
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Request

class NetProcessManager {
    companion object {
        const val TAG = "NetProcessManager"
    }

    private val processes = ConcurrentHashMap<Int, NetProcessInfo>()

    fun getProcess(requestHashCode: Int): NetProcessInfo? {
        return processes[requestHashCode].also {
            if (it == null) {
                ApmLogger.warn(TAG, "[get] can't find process with $requestHashCode")
            }
        }
    }

    fun getProcess(req: Call): NetProcessInfo? {
        return getProcess(req.request().hashRequest())
    }

    fun putProcess(req: Call, info: NetProcessInfo) {
        val requestHashCode = req.request().hashRequest()
        // The key is kept in errorCount so reportAndRemove can find the entry from the info alone;
        // a second put under the same key replaces the first.
        info.errorCount = requestHashCode
        processes[requestHashCode] = info
    }

    /**
     * Trigger report when the [info] is marked reported and logged
     */
    fun reportAndRemove(info: NetProcessInfo) {
        if (!info.reported || !info.logged) {
            return
        }

        // remove succeeds once per key, so report runs at most once even if two threads arrive
        // here together.
        processes.remove(info.errorCount)?.let {
            ApmLogger.debug(TAG, "[triggerReport] ${it.errorCount}")
            info.report()
        }
    }

    private fun Request.hashRequest(): Int = System.identityHashCode(this)
}
