/*
 * Logs network requests whose response is not successful into cache files grouped by status code,
 * and reads them back. save picks a file through getCacheFile, which creates a cache directory for
 * each task name once and keeps it in cacheMap under a lock. Each record is written as JSON
 * followed by an end-marker line. todayLogs rebuilds records by buffering lines up to each marker,
 * and allLogs does this for every task name used so far in this process.
 */
package com.dalveren.apm.net.record

import androidx.annotation.WorkerThread
import com.google.gson.reflect.TypeToken
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.appendWithWriterSafely
import com.dalveren.apm.filecache.service.extension.useBufferedReaderSafely
import com.dalveren.apm.net.process.NetProcessInfo
import com.dalveren.apm.base.string.SizedStringBuilderFactory
import com.dalveren.react_lib.core.CacheDirectory
import com.dalveren.react_lib.core.GsonProvider
import com.dalveren.react_lib.core.fromJsonStringType
import com.dalveren.react_lib.core.isSuccessfulResponse
import com.dalveren.react_lib.core.obtainFile
import com.dalveren.react_lib.core.toJsonStringOrSelf
import java.io.File

object NetLogManager {

    private const val CACHE_PREFIX = "ApmNet"
    /**
     * Written on its own line after each record; the reader treats any line containing this text
     * as the end of an entry, so JSON holding it on a line would split that entry.
     */
    private const val END_MARKER = "#EndRequest#"

    // 缓存每个日志任务的缓存，以任务名为key
    private val cacheMap = HashMap<String, CacheDirectory>()

    // 根据任意名称创建请求缓存任务目录，用于该任务存储缓存文件及管理
    private fun createCache(taskName: String): CacheDirectory {
        return FileCacheService.getOrCreateCacheDir(
            "$CACHE_PREFIX/$taskName",
            true,
            cleanStrategy = CleanStrategyBuilder.buildWithCount(TriggerType.FETCH, 3),
        )
    }

    // 保存一个请求的网络执行记录
    @WorkerThread
    fun save(process: NetProcessInfo) {
        val response = process.netInfo

        // Successful responses return here, so only failures reach the file.
        if (response.isSuccessfulResponse()) return

        // The status code is the task name: a 500 response goes to the "500" task and is read back
        // with todayLogs("500").
        val logInfoFile = getCacheFile(response.status.statusCode.toString())
        logInfoFile.appendWithWriterSafely { writer ->
            writer.append(process.toJsonStringOrSelf())
            writer.newLine()
            writer.append(END_MARKER)
            writer.newLine()
        }
    }

    @WorkerThread
    private fun getCacheFile(taskName: String): File {
        // The lock makes getOrPut atomic, so concurrent saves of one status code create a single
        // CacheDirectory; createCache runs while the lock is held.
        val cache = synchronized(cacheMap) {
            cacheMap.getOrPut(taskName) {
                createCache(taskName)
            }
        }
        return cache.obtainFile("$CACHE_PREFIX-")
    }

    // 今日所有请求日志
    @WorkerThread
    fun todayLogs(taskName: String): List<NetProcessInfo> {
        val result = ArrayList<NetProcessInfo>()
        getCacheFile(taskName).useBufferedReaderSafely { reader ->
            val buffer = SizedStringBuilderFactory(256).create()
            val endMarker = END_MARKER
            // Lines after the last marker never complete an entry and are dropped.
            for (line in reader.lineSequence()) {
                if (line.contains(endMarker)) {
                    val logInfo = GsonProvider.getGson().fromJsonStringType<NetProcessInfo>(
                        buffer.toString(),
                        object : TypeToken<NetProcessInfo>() {}.type
                    ) ?: continue
                    result.add(logInfo)
                    buffer.clear()
                } else {
                    buffer.append(line)
                }
            }
        }
        return result
    }


    @WorkerThread
    fun allLogs(): Map<String, List<NetProcessInfo>> {
        val result = HashMap<String, List<NetProcessInfo>>()
        // Keys are copied under the lock so that file reading happens without holding it.
        synchronized(cacheMap) { cacheMap.keys.toList() }.forEach { k ->
            result[k] = todayLogs(k)
        }
        return result
    }
}
