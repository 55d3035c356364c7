/*
 * Collects trace report chunks sent from JavaScript and writes them to a file once the sender ends
 * that report. sendReport keeps each non-blank chunk in memory under its id. endReport removes
 * that id's buffer and then, off the calling thread, appends every chunk in arrival order to a new
 * file in a cache that is created on first use. Blank ids or reports are logged at debug level and
 * dropped.
 */
package com.dalveren.apm.react.bridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.filecache.service.clean.CleanStrategies
import com.dalveren.apm.filecache.service.extension.appendWithWriterSafely
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.CacheFileCreator
import kotlinx.coroutines.launch

class SamplingProfilerModule(rnCtx: ReactApplicationContext) : ReactContextBaseJavaModule(rnCtx) {
    override fun getName(): String = "MDAPSamplingProfiler"

    /**
     * The cache is only built the first time endReport has a non-empty list to write.
     */
    private val fileCache by LazyFactory.create { ApmCache.createCache("ReactTrace", true, cleanStrategy = CleanStrategies.LAST_TEN) }

    /**
     * Entries are added by sendReport and removed by endReport, keyed by report id.
     */
    private val reportCache = HashMap<String, ArrayList<String>>()

    @ReactMethod
    fun sendReport(id: String?, report: String?) {
        if (id.isNullOrBlank()) {
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug("ReactMonitor", "[sendReport] id is empty")
            }
            return
        }
        if (report.isNullOrBlank()) {
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug("ReactMonitor", "[sendReport] content is empty")
            }
            return
        }
        if (ApmLogger.logLevel >= ApmLogState.VERBOSE.value) {
            ApmLogger.verbose("ReactMonitor", "[sendReport][$id] length:${report.length}")
        }
        // The first chunk for an id creates its list and later chunks append to it. For example,
        // chunks "x" then "y" under id "a" become ["x", "y"] and are written in that order.
        reportCache.getOrPut(id) {
            ArrayList()
        }.add(report)
    }

    @ReactMethod
    fun endReport(id: String?) {
        if (id.isNullOrBlank()) {
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug("ReactMonitor", "[endReport] id is empty")
            }
            return
        }
        // Removing the list before writing means a later sendReport with the same id starts a
        // fresh report instead of adding to this one.
        val list = reportCache.remove(id)
        if (ApmLogger.logLevel >= ApmLogState.VERBOSE.value) {
            ApmLogger.verbose("ReactMonitor", "[endReport][$id] list:${list?.size}")
        }
        if (list.isNullOrEmpty()) {
            return
        }
        // The list is already detached from the map, so no later sendReport or endReport call can
        // change what this background write sees.
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            // If no file comes back, the write is skipped and these chunks are lost.
            val cache = CacheFileCreator.createFile(fileCache, "rn", "trace", true)
            cache?.appendWithWriterSafely { writer ->
                list.forEach {
                    // Chunks are written back to back with no separator, so the file holds their
                    // plain concatenation.
                    writer.write(it)
                }
            }
        }
    }
}
