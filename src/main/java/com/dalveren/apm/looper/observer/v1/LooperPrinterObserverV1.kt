/*
 * Watches message dispatch on a Looper by installing a Printer wrapper as its message logger,
 * which forwards each line to the printer it replaced and turns lines starting with '>' or '<'
 * into begin or end callbacks on the listeners. Construction installs the wrapper, then starts a
 * coroutine that every ten seconds re-reads the looper's current printer by reflection and wraps
 * it again if it has changed. onRelease puts back the wrapped printer and clears the wrapper,
 * which ends that loop.
 */
package com.dalveren.apm.looper.observer.v1

import android.os.Looper
import android.util.Log
import android.util.Printer
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmErrorReporter
import com.dalveren.react_lib.core.LooperPrinterObserver
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ReflectionUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LooperPrinterObserverV1(looper: Looper?) : LooperPrinterObserver(looper) {

    /**
     * Volatile so that the polling coroutine on the IO dispatcher sees the null written by
     * onRelease and leaves its loop.
     */
    @Volatile
    private var printerWrapper: OriginPrinterWrapper? = null

    /**
     * Once set, resetPrinter skips reflection and only installs a wrapper, with a null origin, if
     * none exists yet.
     */
    private var reflectionFailed = false

    init {
        // Must run before checkPrinter, because the loop only runs while a wrapper exists; with a
        // null looper no wrapper is made and the loop ends at once.
        resetPrinter()
        checkPrinter()
    }

    @Synchronized
    override fun onRelease() {
        printerWrapper?.let {
            listeners.clear()
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(
                    TAG,
                    "[onRelease] ${looper?.thread?.name}, origin printer:${it.origin}"
                )
            }

            // Restores the printer that was being forwarded to; clearing printerWrapper below
            // stops the check loop after its current delay.
            looper?.setMessageLogging(it.origin)
            looper = null
            printerWrapper = null
        }
    }

    /**
     * A begin reaches only listeners that are not yet dispatching, and an end reaches only those
     * that are, so a repeated line does not fire twice. A disabled listener gets stopDispatch on
     * an end line, and only if it is mid-dispatch.
     */
    fun dispatchLog(isBegin: Boolean, log: String) {
        listeners.forEach {
            if (it.isEnabled()) {
                if (isBegin) {
                    if (!it.isDispatching()) {
                        it.onDispatchBegin(log)
                    }
                } else {
                    if (it.isDispatching()) {
                        it.onDispatchEnd(log)
                    }
                }
            } else {
                if (!isBegin) {
                    if (it.isDispatching()) {
                        it.stopDispatch()
                    }
                }
            }
        }
    }

    @Synchronized
    private fun resetPrinter() {
        looper?.let { ll ->
            var origin: Printer? = null
            try {
                if (!reflectionFailed) {
                    origin =
                        ReflectionUtils.getFieldValue(ll.javaClass, "mLogging", ll) as Printer?
                    if (origin == printerWrapper && printerWrapper != null) {
                        return
                    }
                    // A printer of the same class name that is not this wrapper is left in place
                    // rather than wrapped again.
                    if (origin != null && printerWrapper != null && origin.javaClass.name == printerWrapper?.javaClass?.name) {
                        ApmLogger.warn(
                            TAG,
                            "LooperPrinter might be loaded by different classloader"
                        )
                        return
                    }
                } else if (printerWrapper != null) {
                    return
                }
            } catch (e: Exception) {
                // Reflection is not tried again, so the wrapper installed below is kept from then on.
                reflectionFailed = true
                Log.e(TAG, "[resetPrinter] %s", e)
            }
            // Reached on first install, when another printer has replaced the wrapper (that
            // printer becomes the new origin and is chained), or when reflection failed before any
            // wrapper existed.
            printerWrapper = OriginPrinterWrapper(origin)
            ll.setMessageLogging(printerWrapper)
            ApmLogger.warn(
                TAG,
                "maybe thread:${ll.thread.name} printer ${printerWrapper} was replace other ${origin}!"
            )
        }
    }

    // Re-installs the wrapper periodically in case another component replaced the looper's printer.
    private fun checkPrinter() {
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            while (printerWrapper != null) {
                delay(CHECK_INTERVAL_MS)
                resetPrinter()
            }
        }
    }

    inner class OriginPrinterWrapper(var origin: Printer?) : Printer {

        var checked = false
        var valid = false

        override fun println(x: String) {
            origin?.println(x)
            if (origin == this) {
                ApmErrorReporter.reportRuntime("LooperPrinterObserver origin == this")
                return
            }
            // Looper logs start with '>' when a message dispatch begins and '<' when it ends.
            if (!checked) {
                // Tested on the first line only: a line such as ">>>>> Dispatching" sets valid,
                // while any other first line turns off dispatch for this wrapper for good.
                valid = x[0] == '>' || x[0] == '<'
                checked = true
                if (!valid) {
                    ApmLogger.error(TAG, "[println] Printer is inValid! x:" + x)
                }
            }
            if (valid) {
                // Later lines are not rechecked, so any line not starting with '>' counts as an
                // end.
                dispatchLog(x[0] == '>', x)
            }
        }
    }

    companion object {
        private const val TAG = "LooperPrinterObserver"

        /**
         * 10 * 1000 ms, so ten seconds between printer checks.
         */
        private const val CHECK_INTERVAL_MS = 10 * 1000L
    }
}
