/*
 * Schedules named events that are sent to JavaScript at a fixed rate, and records in a key-value
 * store whether automatic self kill should be held off while any are scheduled. emitThrottled
 * replaces any schedule already held under the same name, isEventEnabled cancels one, and reset or
 * cancelAllEvents drop them all. Each of these paths writes the self-kill flag afterwards. The map
 * of futures is shared between these calls and guarded by one lock, while the scheduled emits all
 * run on a single background thread. When the constructor flag is off, the two event calls only
 * store false and return false.
 */
package com.dalveren.addon.periodicevent.impl

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject
import com.dalveren.react_lib.core.EventThrottle
import com.dalveren.react_lib.core.Logger13
import com.dalveren.react_lib.core.LoggerProvider
import com.dalveren.react_lib.core.ModuleConfig
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class PeriodicEventProvider(private val isPeriodicEventEnabled: Boolean, private val baseContext: ModuleConfig):
    EventThrottle {

    companion object {
        const val DISABLE_SELF_KILL_KEY = "disable_automatic_self_kill_key"
    }

    /**
     * Keyed by event name, so at most one schedule exists per name; entries are added and removed
     * while the lock is held.
     */
    private val scheduledFutures = ConcurrentHashMap<String,ScheduledFuture<*>>()

    /**
     * Opened on first use; in this class it holds only the self-kill flag.
     */
    private val dataStore: MMKV by lazy {
        MMKV.mmkvWithID("DataStorePeriodicEventModule")
    }

    private val executorService: ScheduledExecutorService by lazy {
        // One thread runs every emit in turn, so a slow emit delays the others rather than running
        // alongside them.
        Executors.newSingleThreadScheduledExecutor()
    }

    private val logger: Logger13 by lazy {
        LoggerProvider.getLogger()
    }

    private val lock = ReentrantLock()

    override fun reset() {
        cancelAllEvents()
    }

    override fun emitThrottled(
        reactContext: ReactApplicationContext,
        eventName: String,
        intervalSeconds: Long
    ): Boolean {
        if (!isPeriodicEventEnabled) {
            logger.v(baseContext.name, "Periodic events disabled", null)
            setSelfKillDisabled(false)
            return false
        }
        try {
            lock.lock()

            // Cancels without interrupting an emit already in progress, so a repeated call for the
            // same name restarts its timer instead of adding a second schedule.
            if (scheduledFutures.containsKey(eventName)) {
                val future = scheduledFutures[eventName]
                future?.cancel(false)
                scheduledFutures.remove(eventName)
            }

            logger.v(baseContext.name, "Starting periodic event for $eventName with interval of ${intervalSeconds}s", null)

            // The first emit comes one interval after the call, then one every interval; with 30
            // the event fires at 30 s, 60 s, 90 s and so on. The payload is always the empty JSON
            // object string "{}".
            scheduledFutures[eventName] = executorService.scheduleAtFixedRate({
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit(eventName, JsonObject().toString())
            }, intervalSeconds, intervalSeconds, TimeUnit.SECONDS)

            // Set after every successful schedule, even if other events were already running.
            setSelfKillDisabled(true)

            return true

        } catch (e: Exception) {
            logger.exception(baseContext.name, e.message, e)
            return false
        } finally {
            lock.unlock()
        }
    }

    override fun isEventEnabled(eventName: String): Boolean {
        if (!isPeriodicEventEnabled) {
            setSelfKillDisabled(false)
            return false
        }
        try {
            lock.lock()

            // Stops and forgets the named schedule; an unknown name is only logged and still
            // returns true.
            if (scheduledFutures.containsKey(eventName)) {
                logger.v(baseContext.name, "Stopping periodic event for $eventName", null)
                val future = scheduledFutures[eventName]
                future?.cancel(false)
                scheduledFutures.remove(eventName)
            } else {
                logger.v(baseContext.name, "No periodic event found with name $eventName", null)
            }

            // disable self killing if no more future events scheduled
            if (scheduledFutures.size == 0) {
                setSelfKillDisabled(false)
            }

            return true

        } catch (e: Exception) {
            logger.exception(baseContext.name, e.message, e)
            return false
        } finally {
            lock.unlock()
        }
    }

    fun cancelAllEvents() {
        lock.lock()
        // Unlike the single-event paths, cancel(true) may interrupt an emit that is running at
        // that moment.
        for (entry in scheduledFutures) {
            entry.value.cancel(true)
        }
        scheduledFutures.clear()
        setSelfKillDisabled(false)
        lock.unlock()
    }

    fun setSelfKillDisabled(value: Boolean) {
        logger.v(baseContext.name, "${if (value) "Disabling" else "Enabling"} automatic self kill from PeriodicEvent", null)
        // Persisted under DISABLE_SELF_KILL_KEY: true once an event is scheduled, false when none
        // remain or events are disabled.
        dataStore.encode(DISABLE_SELF_KILL_KEY, value)
    }

}
