package com.dalveren.apm.crash.monitor.collector

import android.content.Context
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.CrashReportBuilder
import com.dalveren.react_lib.core.FileDescriptorMonitor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Base class for all report collectors
 * Constructor [reportFields] fields collected by this Collector
 */
abstract class BaseReportFieldCollector(vararg val reportFields : ReportField) : ICollector {
    abstract fun getFileName(): String?

    @Throws(Exception::class)
    abstract fun collectField(
        context: Context,
        reportField: ReportField,
        config: CoreConfiguration,
        reportBuilder: CrashReportBuilder,
        crashFile: File?
    ): CrashReportData?

    /**
     * Indicates whether this collector should be invoked. The default implementation returns true
     * when the field is part of the configured report content. Subclasses can override this method
     * to tailor the use case.
     */
    open fun shouldCollect(
        context: Context,
        config: CoreConfiguration, collect: ReportField,
        reportBuilder: CrashReportBuilder
    ): Boolean {
        return config.reportContent.contains(collect)
    }

    /**
     * Retrieve and build report field.
     *
     * @param context    Application context
     * @param config     Application configuration
     * @param reportBuilder Crash to report.
     * @throws CollectorException if there's some problem retrieving data.
     */
    @Throws(CollectorException::class, IOException::class)
    override fun collect(context: Context, config: CoreConfiguration, reportBuilder: CrashReportBuilder, crashReportData: CrashReportData) {
        var fileOutputStream: FileOutputStream? = null
        try {
            // Nothing is collected when the builder has no report file
            reportBuilder.reportFile?.let { reportFile ->
                val crashFile = getFileName()?.let { fileName ->
                    if(fileName.isNotBlank()){
                        File(reportFile, fileName)
                    }else {
                        null
                    }
                }

                // FileOutputStream truncates any existing file of this name. The stream is opened
                // before collection, so the file exists, possibly empty, even when no field is
                // collected.
                crashFile?.run {
                    FileDescriptorMonitor.runWithFdRetry {
                        fileOutputStream = FileOutputStream(this)
                    }
                }

                var result: CrashReportData? = null
                for (field in reportFields) {
                    if (shouldCollect(context, config, field, reportBuilder)) {
                        // The level check skips building the message string when debug logging is
                        // off.
                        if (ApmLogger.level >= ApmLogState.DEBUG.value) ApmLogger.debug(TAG,
                            "Calling collector ${javaClass.name}")
                        // Keep the first non-null result and merge each later field's data into
                        // it, so one object ends up holding every collected field.
                        val tempResult =  result
                        result = collectField(context, field, config, reportBuilder,crashFile)
                        if (ApmLogger.level >= ApmLogState.DEBUG.value) ApmLogger.debug(TAG,
                            "Collector ${javaClass.name} completed")
                        tempResult?.let {
                            tempResult.putAll(result)
                            result = tempResult
                        }
                    }
                }
                result?.run {
                    crashReportData.putAll(this)
                    // The merged result is written as one JSON document, once, after all fields
                    // are collected.
                    fileOutputStream?.write(toJson().toByteArray())
                    ApmLogger.debug(TAG, "Collector file ${crashFile?.absolutePath} completed")
                }
            }
        } catch (e: Exception) {
            // Every failure, IOException included, is rethrown as a CollectorException with the
            // original as its cause.
            throw CollectorException("Error while retrieving data: " + e.message, e)
        } finally {
            // Runs on success and failure, so an opened stream is always closed.
            fileOutputStream?.close()
        }
    }

    companion object{
        const val TAG = "Collector"
    }

}
