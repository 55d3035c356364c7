/*
 * Watches a file or directory and passes each event to every registered callback, logging an error
 * when events arrive too quickly. Watching starts when the first listener is added and stops when
 * the last one is removed or all are cleared. A coroutine Mutex serialises these changes so that
 * adding or removing a listener happens together with starting or stopping the watch. Each event
 * is first timestamped for the rate check and then delivered to the listeners in registration
 * order.
 */
package com.dalveren.apm.filecache.service.common

import android.os.FileObserver
import com.dalveren.react_lib.core.ApmLogger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

class CacheFileObserver(
    val file: File,
    val mask: Int,
    val warningCount: Int = 10,
    val warningInterval: Long = 1000L
) : FileObserver(file, mask) {

    companion object {

        const val TAG = "CacheFileObserver"
    }

    private val listeners = CopyOnWriteArrayList<(Int, String?) -> Unit>()

    /**
     * Sliding window of recent event timestamps; after each check it holds at most warningCount
     * minus one entries.
     */
    private val eventTimes = LinkedList<Long>()

    private val mutex by lazy { Mutex() }

    override fun onEvent(event: Int, path: String?) {
        checkEventFrequency()
        notifyListeners(event, path)
    }

    /**
     * 该方法只做监听注册操作
     * register/unRegister/clearRegister 实现并发安全
     */
    suspend fun register(listener: (Int, String?) -> Unit): CacheFileObserver {
        mutex.withLock {
            listeners.add(listener)
            // Watching starts only when the count goes from zero to one, so later registrations
            // don't restart it.
            if (listeners.size == 1) startWatching()
        }
        return this
    }

    suspend fun unRegister(listener: (Int, String?) -> Unit): CacheFileObserver {
        mutex.withLock {
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                stopWatching()
            }
        }
        return this
    }

    private fun checkEventFrequency() {
        with(eventTimes) {
            add(System.currentTimeMillis())
            // Example: with warningCount 10 and warningInterval 1000, if the tenth event comes 600
            // ms after the first, 600 is logged. The oldest entry is then dropped, so the window
            // slides forward by one event.
            if (size == warningCount) {
                val interval = last - first
                if (interval < warningInterval) {
                    ApmLogger.error(TAG, "[checkEventFrequently] $interval")
                }
                removeFirst()
            }
        }
    }

    suspend fun clearRegister(): CacheFileObserver {
        mutex.withLock {
            listeners.clear()
            // stopWatching runs even when no listeners were registered.
            stopWatching()
        }
        return this
    }

    private fun notifyListeners(event: Int, path: String?) {
        synchronized(listeners) {
            listeners.forEach { it(event, path) }
        }
    }

    private fun dispatchEvent(event: Int, path: String?) {
        notifyListeners(event, path)
    }
}
