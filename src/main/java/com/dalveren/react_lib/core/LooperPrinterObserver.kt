/*
 * Keeps one observer per looper thread and fans its events out to registered LooperListeners. When
 * the class loads, the companion decides whether to use the proxy-based observer (V2) or the
 * Printer-based fallback (V1). It stores each thread's observer in a ThreadLocal. Registering and
 * unregistering always run on the target looper's thread, posting to it when called from
 * elsewhere, so the ThreadLocal lookup finds that looper's observer. When the last listener
 * leaves, the observer is released and dropped, and subclasses do their cleanup in onRelease.
 */
package com.dalveren.react_lib.core

import android.os.Handler
import android.os.Looper
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.looper.observer.v1.LooperPrinterObserverV1
import com.dalveren.apm.looper.observer.v2.LooperObserverProxy
import com.dalveren.apm.looper.observer.v2.LooperPrinterObserverV2
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

abstract class LooperPrinterObserver(var looper: Looper?) {

    /**
     * CopyOnWriteArraySet ignores duplicate listeners and allows iteration without locking while
     * the set changes.
     */
    val listeners = CopyOnWriteArraySet<LooperListener>()

    companion object {
        const val TAG = "LooperPrinterObserver"
        // Set only during static init below; addListenerToThread reads it to choose V1 over V2.
        @Volatile
        var initByLooperPrinter = false
        // Guards installProxy so the hook is attempted at most once, even when several threads
        // race.
        var initLooperObserver = AtomicBoolean(false)

        // Try to install the Looper observer proxy; fall back to the Printer-based observer otherwise.
        init {
            if (LooperObserverSupport.isSupported()) {
                try {
                    // This only looks up the observer-setting method to check that hooking is
                    // possible. If it throws, every later observer uses V1.
                    LooperHookHelper.getSetObserverMethod()
                    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                        ApmLogger.debug(TAG, "Install LooperProxy success")
                    }
                } catch (t: Throwable) {
                    initByLooperPrinter = true
                    ApmLogger.logError(TAG, "Install LooperProxy failed", t)
                }
            } else {
                initByLooperPrinter = true
                if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug(TAG, "Will use LooperPrinter")
                }
            }
        }

        fun installProxy() {
            // compareAndSet lets only the first caller attempt the hook. A thrown exception is
            // logged and never retried.
            if (initLooperObserver.compareAndSet(false, true)) {
                try {
                    val v2: LooperObserverProxy = LooperHookHelper.hookLooperObserver()
                    ApmLogger.warn(
                        TAG,
                        "maybe observer $v2 was replace origin observer!"
                    )
                } catch (e: Exception) {
                    ApmLogger.logError(TAG, "[initLooperObserver] %s", e)
                }
            }
        }

        // Per-thread observer. Registration runs on the looper's own thread, so each entry belongs
        // to that thread's looper.
        val observers = ThreadLocal<LooperPrinterObserver?>()

        fun registerListener(
            looper: Looper = Looper.getMainLooper(),
            listener: LooperListener,
        ) {
            // On the looper thread the add happens at once. From any other thread it happens
            // later, when the posted message runs.
            if (Looper.myLooper() == looper) {
                addListenerToThread(listener, looper)
            } else {
                Handler(looper).post {
                    addListenerToThread(listener, looper)
                }
            }
        }

        fun unregisterListener(
            looper: Looper = Looper.getMainLooper(),
            listener: LooperListener,
        ) {
            if (Looper.myLooper() == looper) {
                removeListenerFromThread(listener)
            } else {
                Handler(looper).post {
                    removeListenerFromThread(listener)
                }
            }
        }

        private fun removeListenerFromThread(listener: LooperListener) {
            observers.get()?.let {
                it.removeListener(listener)
                // Once the set is empty, onRelease runs and the ThreadLocal entry is cleared, so
                // the next registration builds a fresh observer.
                if (it.listeners.size <= 0) {
                    it.onRelease()
                    observers.remove()
                }
            }
        }

        private fun addListenerToThread(
            listener: LooperListener,
            looper: Looper,
        ) {
            val observer = observers.get()
            if (observer != null) {
                observer.addListener(listener)
            } else {
                val newObserver = if (initByLooperPrinter) {
                    LooperPrinterObserverV1(looper)
                } else {
                    // The proxy hook is installed before the first V2 observer is created. Later
                    // calls are no-ops because of the atomic flag.
                    installProxy()
                    LooperPrinterObserverV2(looper)
                }

                newObserver.addListener(listener)
                observers.set(newObserver)
            }
        }
    }

    private fun addListener(listener: LooperListener) {
        listeners.add(listener)
    }

    private fun removeListener(listener: LooperListener) {
        listeners.remove(listener)
    }

    abstract fun onRelease()
}
