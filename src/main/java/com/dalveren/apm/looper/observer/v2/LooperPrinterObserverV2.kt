/*
 * Hooks with no printer: the static methods are called around each message dispatch, fetch the
 * observer from LooperPrinterObserver.observers and notify every listener directly. Release only
 * clears the looper.
 */
package com.dalveren.apm.looper.observer.v2

import android.os.Looper
import android.os.Message
import com.dalveren.react_lib.core.LooperPrinterObserver

internal class LooperPrinterObserverV2(looper: Looper?) : LooperPrinterObserver(looper) {

    @Synchronized
    override fun onRelease() {
        looper = null
    }

    companion object {
        @JvmStatic
        fun messageDispatchStaring() {
            val nm = LooperPrinterObserver.observers.get()
            nm?.apply {
                this.listeners.forEach {
                    // Null is passed because no log line exists here; the end hook passes the
                    // Message instead.
                    it.onDispatchBegin(null)
                }
            }
        }

        @JvmStatic
        fun messageDispatchEnd(msg: Message) {
            val nm = LooperPrinterObserver.observers.get()
            nm?.apply {
                this.listeners.forEach {
                    it.onDispatchEnd(msg)
                }
            }
        }
    }
}
