/*
 * Provides the APM file cache. It has two lazily computed roots, one for caches and one for
 * persistent data, each ending in "Apm/". A path provider maps a key to a subfolder of one of
 * these roots, and directories are created through FileCacheService. save writes a trace task into
 * a txt file named after the task, inside that task's cache, as pretty JSON holding the current
 * time, basic device fields and the task itself.
 */
package com.dalveren.apm.base.cache

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.WorkerThread
import com.google.gson.JsonObject
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.filecache.service.clean.CleanStrategies
import com.dalveren.apm.filecache.service.extension.appendWithWriterSafely
import com.dalveren.apm.filecache.service.path.PathProviders
import com.dalveren.react_lib.core.CacheDirectory
import com.dalveren.react_lib.core.CacheFileCreator
import com.dalveren.react_lib.core.CleanStrategy
import com.dalveren.react_lib.core.DateFormatThreadLocal
import com.dalveren.react_lib.core.GsonProvider
import com.dalveren.react_lib.core.KeyValueStore6
import com.dalveren.react_lib.core.TraceTask
import com.dalveren.react_lib.core.putString
import com.dalveren.react_lib.core.toJsonObject

object ApmCache {

    /**
     * The boolean passed to getValue selects the root: false here and true for the data root
     * below.
     */
    val ROOT_CACHE_PATH: String by LazyFactory.create { PathProviders.DEFAULT.getValue("", false) + "Apm/" }
    val ROOT_DATA_PATH: String by LazyFactory.create { PathProviders.DEFAULT.getValue("", true) + "Apm/" }

    // Persistent caches live under the data root, the others under the cache root
    internal val pathProvider = KeyValueStore6 { key, isPersist ->
        "${if (isPersist) ROOT_DATA_PATH else ROOT_CACHE_PATH}$key/"
    }

    /**
     * With defaults the cache is non-persistent and uses the three-day clean strategy. Example:
     * key "boot" resolves to ROOT_CACHE_PATH + "boot/".
     */
    fun createCache(
        key: String,
        isPersist: Boolean = false,
        pathProvider: KeyValueStore6 = this.pathProvider,
        cleanStrategy: CleanStrategy = CleanStrategies.THREE_DAY,
    ): CacheDirectory = FileCacheService.getOrCreateCacheDir(key, isPersist, pathProvider, cleanStrategy)

    @WorkerThread
    fun save(info: TraceTask) {
        with(info.taskName) {
            // The task name serves as both the cache key and the file name. If createFile returns
            // null, nothing is written.
            CacheFileCreator.createFile(createCache(this), this, "txt", true)?.appendWithWriterSafely { writer ->
                val content = buildDeviceInfo().apply {
                    add("content", info.toJsonObject())
                }

                // The written object has three top-level fields: time, deviceInfo and content.
                writer.append(GsonProvider.getPrettyGson().toJson(content))
            }
        }
    }

    @SuppressLint("HardwareIds")
    private fun buildDeviceInfo(): JsonObject =
        JsonObject().putString("time", TimestampFormatter.FORMATTER.formatNow()).apply {
            add(
                "deviceInfo",
                JsonObject()
                    .putString("os", Build.VERSION.RELEASE)
                    .putString("model", Build.MODEL)
                    .putString("brand", Build.BRAND)
                    .putString("manufacturer", Build.MANUFACTURER)
                    .putString("device", Build.DEVICE),
            )
        }

    /**
     * As a nested object, the formatter is created only on first access.
     */
    private object TimestampFormatter {
        /**
         * Thread-local, so concurrent saves on worker threads do not share one date format
         * instance.
         */
        val FORMATTER = DateFormatThreadLocal("yyyy-MM-dd_HH-mm-ss-SSS")
    }
}
