/*
 * Keeps a process-wide registry of CacheDir objects keyed by string, usable only after a one-time
 * initialize that stores the Application in ApmGlobal. getOrCreateCacheDir reuses or creates the
 * entry for a key and signals onFetch to it. flushAll compacts every registered entry, and
 * clearAll calls onExit on each before emptying the registry.
 */
package com.dalveren.apm.filecache.service

import android.app.Application
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.filecache.service.clean.CleanStrategies
import com.dalveren.apm.filecache.service.path.PathProviders
import com.dalveren.react_lib.core.ApmErrorReporter
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.CleanStrategy
import com.dalveren.react_lib.core.CacheDirectory
import com.dalveren.react_lib.core.ApmLogPrinter
import com.dalveren.react_lib.core.KeyValueStore6
import java.util.concurrent.ConcurrentHashMap

object FileCacheService {

    const val TAG = "FileCacheService"

    /**
     * Volatile, so a thread that reads true also sees the application stored before the flag was
     * set.
     */
    @Volatile
    private var initialized = false

    fun initialize(app: Application) {
        // A repeated call returns early and keeps the first Application; the debug line is logged
        // only at DEBUG level or above.
        if (initialized) {
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "Init multiple times by ${Thread.currentThread().name}")
            }
            return
        }

        ApmGlobal.application = app

        initialized = true
    }

    @Throws(RuntimeException::class)
    fun checkInitialized() {
        // Does not return a value; the failure is handed to ApmErrorReporter.
        if (!initialized) {
            ApmErrorReporter.reportRuntime("Please init FileCacheService first!")
        }
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun setLogger(logger: ApmLogPrinter) {
        ApmLogger.setLogger(logger)
    }

    fun flushAll() {
        checkInitialized()
        cache.entries.forEach {
            it.value.compact()
        }
    }

    fun clearAll() {
        checkInitialized()
        cache.entries.forEach {
            it.value.onExit()
        }

        // Emptied after onExit, so the next getOrCreateCacheDir for any key builds a new CacheDir.
        cache.clear()
    }

    private val cache by lazy {
        ConcurrentHashMap<String, CacheDir>()
    }

    /**
     * Only the key is used when the key is already registered; persist, pathProvider and
     * cleanStrategy take effect on first registration.
     */
    fun getOrCreateCacheDir(
        key: String,
        persist: Boolean = false,
        pathProvider: KeyValueStore6 = PathProviders.DEFAULT,
        cleanStrategy: CleanStrategy = CleanStrategies.TEN_MB
    ): CacheDirectory {
        checkInitialized()
        // Concurrent callers end up sharing the first CacheDir registered for the key
        val cacheDir = cache.getOrPut(key) { CacheDir(key, persist, pathProvider, cleanStrategy) }
        // Runs on every call, for both new and reused directories.
        cacheDir.onFetch()
        return cacheDir
    }
}
