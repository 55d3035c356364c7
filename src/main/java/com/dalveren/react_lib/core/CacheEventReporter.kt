/*
 * Persists log events as Gson JSON in an MMKV store keyed by a millisecond timestamp, then reads
 * them back and sends them in batches through EventCenterReporter. cacheEvent writes entries, and
 * reportCachedEvents reads every entry and deletes a batch's keys only in that batch's success
 * callback. removeExpiredEvents drops entries whose key timestamp is older than cacheExpireTime.
 * The reportingWorks flag turns away a second report run until the current one finishes. A pending
 * counter clears that flag when it reaches zero; it starts at one for the loop itself and gains
 * one per submitted batch. If no context existed when the store was opened, mmkv is null and all
 * storage calls do nothing.
 */
package com.dalveren.react_lib.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.apm.eventcenter.report.EventCenterReporter
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 将事件缓存到 MMKV，并分批上报缓存的事件。
 */
object CacheEventReporter {

    // 默认缓存上报的条数
    private var cacheReportSize = 30

    // 缓存文件过期时间(7天)
    var cacheExpireTime = 7 * 24 * 60 * 60 * 1000L

    private var gson = Gson()

    private val reportingWorks = AtomicBoolean(false)

    private var lastCacheKey = 0L

    /**
     * Keys strictly increase, even if the clock moves backwards: if the last key was 1000 and the
     * clock reads 990, the next key is 1001. The synchronized block keeps two threads from taking
     * the same key.
     */
    private fun nextCacheKey(): Long = synchronized(this) {
        maxOf(System.currentTimeMillis(), lastCacheKey + 1).also { lastCacheKey = it }
    }

    /**
     * Opened once, when the object is first used. EventCenter's context is preferred, with
     * ApmGlobal's application as the fallback; if neither is ready the store stays null and is not
     * reopened.
     */
    private var mmkv: MMKV? = {
        with(EventCenter) {
            if (isContextInitialized()) {
                MMKV.initialize(context)
                MMKV.mmkvWithID("event_center_cache")
            } else {
                if (ApmGlobal.isInitialized) {
                    ApmLogger.warn("EventCenter", "EventCenter.context is null")
                    MMKV.initialize(ApmGlobal.application)
                    MMKV.mmkvWithID("event_center_cache")
                } else {
                    ApmLogger.error("EventCenter", "init: context is null")
                    null
                }
            }
        }
    }()

    /**
     * Zero or negative sizes are ignored, and the previous batch size is kept.
     */
    fun setReportCacheSize(reportCache: Int) {
        if (reportCache <= 0) {
            return
        }

        cacheReportSize = reportCache
    }

    internal fun reportCachedEvents(forceReport: Boolean = false) {
        // 检查是否有上报任务在进行，避免并发
        if (!reportingWorks.compareAndSet(false, true)) {
            return
        }

        // Cleared on an early return, or when the last in-flight batch reports back.
        reportingWorks.set(true)

        val cachedEvents = readCachedEvents()
        var queue = HashMap<String, LogEvent>()
        var remaining = cachedEvents.size
        val pending = AtomicInteger(1)

        if (cachedEvents.isEmpty()) {
            reportingWorks.set(false)
            return
        }

        // 循环提交上报任务
        cachedEvents.entries.forEachIndexed { index, entry ->
            // 非全量上报，非达到上报阈值，退出
            if (!forceReport && remaining < cacheReportSize) {
                AdapterCore.getLogHandler().d(
                    "EventCenter", "reportCacheEvents: remaining " +
                            "events less than reportCacheSize($cacheReportSize), report next time."
                )
                // This return leaves reportCachedEvents itself because forEachIndexed is inline,
                // so the loop's own count is released here instead of after the loop.
                if (pending.decrementAndGet() == 0) {
                    reportingWorks.set(false)
                }
                return
            }
            queue[entry.key] = entry.value

            // 达到一批上报阈值
            if (queue.size == cacheReportSize || forceReport && index == cachedEvents.size - 1) {
                // 更新剩余数量
                remaining -= cacheReportSize

                // 浅拷贝了一份数据，避免并发修改
                val innerQueue = HashMap(queue)
                queue.clear()

                // 上报这一批埋点
                val capturedTask =
                    object : ReportResultListener {
                        // On failure the batch's keys stay in MMKV, so those events are read and
                        // sent again on a later run.
                        override fun fail() {
                            if (pending.decrementAndGet() == 0) {
                                reportingWorks.set(false)
                            }
                            AdapterCore.getLogHandler()
                                .d(
                                    "EventCenter", "reportCacheEvents: " +
                                            "cache event ${entry.key} " +
                                            "report failed, report next time."
                                )
                        }

                        override fun success() {
                            // 移除上报成功的缓存文件
                            innerQueue.keys.forEach { key ->
                                removeCachedEvent(key)
                            }

                            // 全部批次上报任务完成，设置标志位，允许下次上报
                            if (pending.decrementAndGet() == 0) {
                                reportingWorks.set(false)
                            }

                            AdapterCore.getLogHandler()
                                .d(
                                    "EventCenter", "reportCacheEvents: " +
                                            "cache event ${entry.key} report success."
                                )
                        }
                    }
                // The counter is raised before report is called. Otherwise a callback that runs at
                // once could bring it to zero and clear the flag while later batches are still
                // being sent.
                pending.incrementAndGet()
                EventCenterReporter.report(innerQueue.values.toList(), capturedTask)
            }
        }
        if (pending.decrementAndGet() == 0) {
            reportingWorks.set(false)
        }
    }

    internal fun cacheEvent(event: LogEvent): String {
        // 使用当前毫秒时间戳创建缓存文件
        val cacheKey = nextCacheKey().toString()

        // The key is the current millisecond, moved past the previous key so events cached in
        // the same millisecond keep distinct keys.
        try {
            val eventJson = gson.toJson(event)
            mmkv?.putString(cacheKey, eventJson)
        } catch (e: Exception) {
            AdapterCore.getLogHandler()
                .e("EventCenter", "cacheData, cache failed", e)
        }

        return cacheKey
    }

    internal fun removeExpiredEvents() {
        val now = System.currentTimeMillis()
        val allKeys = mmkv?.allKeys()
        val needRemoveKeys = ArrayList<String>()

        // 收集过期的缓存文件名列表
        allKeys?.forEach {
            // A key's value is its write time, so its age is now minus the key. With the 7-day
            // default, an entry written 8 days ago is collected here and removed afterwards.
            if (now - it.toLong() > cacheExpireTime) {
                needRemoveKeys.add(it)
            }
        }

        // 移除过期的缓存文件
        needRemoveKeys.forEach {
            mmkv?.remove(it)
        }
    }

    /**
     * Entries that are empty or fail to parse are logged and skipped but stay in storage.
     */
    private fun readCachedEvents(): Map<String, LogEvent> {
        val events = HashMap<String, LogEvent>()
        val allKeys = mmkv?.allKeys()

        allKeys?.forEach { it ->
            val event = mmkv?.getString(it, "") ?: ""

            // 读取文件成功
            if (event.isNotEmpty()) {
                try {
                    val type = object : TypeToken<LogEvent>() {}.type
                    val message = gson.fromJson<LogEvent>(event, type)
                    events[it] = message
                } catch (e: Exception) {
                    AdapterCore.getLogHandler()
                        .e("EventCenter", "readEventsFromFile, failed.", e)
                }
            }
        }

        return events
    }

    internal fun removeCachedEvent(key: String) {
        mmkv?.remove(key)
    }

}
