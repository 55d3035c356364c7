/*
 * Callback type passed to the native init calls; @Keep preserves onCrash for them.
 */
package com.dalveren.apm.crash.monitor.bridge

import androidx.annotation.Keep

interface ICrashListener {
    @Throws(InterruptedException::class)
    @Keep
    fun onCrash(id: Int, threadName: String, threadPeer: Long, exception: Error, message: String?)
}
