/*
 * Collects a report's message, throwable, thread and custom key-value data through chained setters
 * that return the builder, then hands itself to a ReportExecutor. report() fills in a default
 * message when both message and throwable are null, then calls submitTo, and passes the builder to
 * processReport only if that succeeds. submitTo reads the crash type from customData under the
 * ReportField.CRASH_TYPE key. If the executor has no pending report of that type, it classifies
 * the throwable, logs it and creates the report file, so crashType, anrSuspected, isNativeCrash
 * and reportFile are all set there.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.crash.monitor.builder.ReportExecutor
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.util.Stacks
import java.io.File

class CrashReportBuilder {

    private var message: String? = null
    var crashType: String? = null
    private var throwable: Throwable? = null
    private var thread: Thread? = null
    private val customData: MutableMap<String, String> = HashMap()
    var userRequested: Boolean = false
        private set
    var developerRequested: Boolean = false
        private set
    var anrSuspected: Boolean = false
    var isNativeCrash: Boolean = false
    var reportFile: File? = null

    fun getThread() = thread
    fun getCustomData() = customData
    fun getThrowable() = throwable
    fun getMessage() = message

    fun putCustomData(key: String, value: String): CrashReportBuilder {
        customData.put(key, value)
        return this
    }

    fun putAllCustomData(customData: Map<String, String>): CrashReportBuilder {
        this.customData.putAll(customData)
        return this
    }

    fun requestDeveloperReport(): CrashReportBuilder {
        developerRequested = true
        return this
    }

    fun requestUserReport(): CrashReportBuilder {
        userRequested = true
        return this
    }

    fun setThread(thread: Thread?): CrashReportBuilder {
        this.thread = thread
        return this
    }

    fun setMessage(msg: String?): CrashReportBuilder {
        this.message = msg
        return this
    }

    fun setThrowable(throwable: Throwable?): CrashReportBuilder {
        this.throwable = throwable
        return this
    }

    fun prepareStackTrace() {
        this.throwable?.let { throwable ->
            if (Stacks.isAnrSuspected(throwable)) {
                anrSuspected = true
                isNativeCrash = Stacks.isNativeCrash(throwable)
            } else {
                // When the stack trace does not look like an ANR, the report counts as one only if
                // its crash type is the literal "ANR" and FileDescriptorMonitor says memory is
                // nearly full, and isNativeCrash then copies that same result.
                anrSuspected = crashType == "ANR" && FileDescriptorMonitor.isMemoryNearlyFull()
                isNativeCrash = anrSuspected
            }

        }
    }

    fun logThrowable() {
        this.throwable?.let { throwable ->
            FileDescriptorMonitor.checkTooManyOpenFiles(throwable)
        }
    }

    @Throws(InterruptedException::class)
    fun report(reportExecutor: ReportExecutor): Boolean {
        if (message == null && throwable == null) {
            message = "Report requested by developer"
        }

        if (submitTo(reportExecutor)) {
            reportExecutor.processReport(this)
            return true
        }
        return false
    }

    @Synchronized
    fun submitTo(reportExecutor: ReportExecutor): Boolean {
        // Any crashType assigned to the public property beforehand is overwritten here, and
        // becomes null when customData lacks the key.
        crashType = customData.get(ReportField.CRASH_TYPE.toString())
        if (!reportExecutor.hasPendingReport(crashType)) {
            prepareStackTrace()
            logThrowable()
            reportFile = reportExecutor.createReportFile(crashType)
            return true
        }
        return false
    }
}
