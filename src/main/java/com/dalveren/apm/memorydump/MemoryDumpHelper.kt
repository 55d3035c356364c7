/*
 * Writes heap dumps into a dedicated "hprof" cache directory, one dump at a time. generateHprof
 * takes a coroutine mutex and creates a file for the tag in the lazily built directory. It then
 * asks the lazily selected CrashDumper to dump into that file and returns the reported path only
 * on success. The directory's fetch-triggered clean strategy bounds it to 5 files and 15 MB.
 */
package com.dalveren.apm.memorydump

import android.os.SystemClock
import androidx.annotation.WorkerThread
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.CleanType
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.ensureDirectory
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.CacheDirectory
import com.dalveren.react_lib.core.CacheFileCreator
import com.dalveren.react_lib.core.CrashDumper
import com.dalveren.react_lib.core.ProviderSelector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object MemoryDumpHelper {

    private const val TAG = "MemoryDumpHelper"

    private val dumper: Lazy<CrashDumper?> = LazyFactory.create {
        ProviderSelector.getAvailableProvider()
    }
    private val mutex: Lazy<Mutex> = LazyFactory.create {
        Mutex()
    }

    private const val MAX_CACHE_FILES = 5
    private const val MAX_CACHE_BYTES = 15 * 1024 * 1024L

    private val dirCache: Lazy<CacheDirectory> = LazyFactory.create {
        ApmCache.createCache(
            "hprof",
            cleanStrategy = CleanStrategyBuilder.build(
                        triggerType = TriggerType.FETCH,
                        count = MAX_CACHE_FILES,
                        maxSize = MAX_CACHE_BYTES,
                        cleanType = CleanType.FILE
                )
        ).also {
            // Creates the directory once on first access, before any file is created in it.
            it.toFile().ensureDirectory()
        }
    }

    @WorkerThread
    suspend fun generateHprof(tag: String): String? {
        // A second caller suspends here until the current dump finishes, so dumps never overlap.
        return getMutex().withLock {
            ApmLogger.debug(TAG, "ReportLog dumpHprof: $tag")

            // The !! throw happens outside the try, so it reaches the caller; withLock still
            // releases the mutex.
            val file = CacheFileCreator.createFile(getDirCache(), tag, "hprof", true)!!
            var hprofPath: String? = null
            try {
                val startTime = SystemClock.elapsedRealtime()
                // With no available dumper, a failed result is substituted, so the method returns
                // null.
                val dumpResult = getDumper()?.dumpToFile(file.absolutePath) ?: CrashDumper.DumpResult(false, "")
                ApmLogger.debug(TAG, "dump used ${SystemClock.elapsedRealtime() - startTime} ms")
                if (dumpResult.isSuccess) {
                    hprofPath = dumpResult.dumpFilePath
                }
            } catch (e: Throwable) {
                ApmLogger.logErrorWithThrowable(TAG, e)
            }
            hprofPath
        }
    }

    fun getDirCache(): CacheDirectory {
        return dirCache.value
    }

    fun getDumper(): CrashDumper? {
        return dumper.value
    }

    private fun getMutex(): Mutex {
        return mutex.value
    }
}
