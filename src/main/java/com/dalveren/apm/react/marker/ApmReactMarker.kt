/*
 * Collects React Native startup markers with uptime timestamps and turns them into cost records
 * for a per-manager monitor. Public log calls go through logMarker, which resolves a
 * ReactInstanceManager (passed in or bound to the current thread) or else the thread's
 * ReactContext, picks that owner's marker map, and sends the marker to a recorder chosen by its
 * name. markReactContext and markReactInstanceManager set those thread bindings on the JS and
 * native-modules queue threads. Binding a manager also counts up a context-completed entry, which
 * together with content appearing releases the RUN_JS_BUNDLE durations. Content appearing also
 * reports the time elapsed since START_REACT_APPLICATION and ON_HOST_RESUME, and the shared maps
 * are guarded by the object's monitor through @Synchronized.
 */
package com.dalveren.apm.react.marker

import android.os.SystemClock
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactMarkerConstants
import com.dalveren.apm.base.api.react.ApmReactCostConstants
import com.dalveren.apm.base.api.react.ApmReactMarkerConstants
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.react.ReactMonitorManager
import com.dalveren.react_lib.core.ApmLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.WeakHashMap

object ApmReactMarker {
    private const val TAG = "ApmReactMarker"
    /**
     * Weak binding of a context to a queue thread, set by markReactContext and removed by
     * markReactInstanceManager, so markers logged before a manager exists still find an owner.
     */
    private val threadToReactContext: ThreadLocal<WeakReference<ReactContext>> by LazyFactory.create { ThreadLocal() }
    /**
     * Marker maps for contexts that have no manager yet; weak keys let an entry drop once its
     * context is collected, and the entries are merged into the manager's map when RUN_JS_BUNDLE
     * is reported.
     */
    private val reactContextMarkers: WeakHashMap<ReactContext?, HashMap<String, RNMarkerLifecycle>> by LazyFactory.create { WeakHashMap() }
    /**
     * Per-thread manager binding, checked before the context binding whenever logMarker gets no
     * explicit manager.
     */
    private val threadToReactInstanceManager: ThreadLocal<WeakReference<ReactInstanceManager>> by LazyFactory.create { ThreadLocal() }
    private val reactInstanceManagerMarkers: WeakHashMap<ReactInstanceManager?, HashMap<String, RNMarkerLifecycle>> by LazyFactory.create { WeakHashMap() }
    private const val START_SUFFIX = "_START"
    /**
     * Used to strip the suffix, e.g. "RUN_JS_BUNDLE_START" (19 chars) minus 6 gives
     * "RUN_JS_BUNDLE".
     */
    private const val START_SUFFIX_LENGTH = START_SUFFIX.length
    private const val END_SUFFIX = "_END"
    private const val END_SUFFIX_LENGTH = END_SUFFIX.length
    /**
     * Matched by prefix, so only names starting with one of these take the start/end pairing path.
     */
    private val BUNDLE_EVENT_PREFIXES = arrayListOf("RUN_JS_BUNDLE")
    /**
     * These markers are stored as instantaneous points that later serve as start times for the
     * content-appeared costs.
     */
    private val LIFECYCLE_EVENT_NAMES = arrayListOf(
        ApmReactMarkerConstants.START_REACT_APPLICATION.name,
        ApmReactMarkerConstants.ON_HOST_RESUME.name
    )
    private const val CONTEXT_COMPLETED_KEY = "REACT_CONTEXT_COMPLETED"
    /**
     * Equals the number of queue threads that runOnReactQueues posts to, since each of them runs
     * one increment after a manager is bound.
     */
    private const val CONTEXT_COMPLETED_COUNT = 2
    private const val RUN_JS_BUNDLE_KEY = "RUN_JS_BUNDLE"

    /**
     * Equality and toString cover only name, tag and instanceKey, so the debug logs show no times;
     * count is used only by the context-completed entry.
     */
    data class RNMarkerLifecycle(var name: String?, var tag: String?, var instanceKey: Int) {
        var startTime = 0L
        var endTime = 0L
        var completed = false
        var count = 0
    }

    /**
     * Defaulting the manager to null makes logMarker fall back to the calling thread's bindings.
     */
    fun logApmMarker(
        name: ApmReactMarkerConstants,
        tag: String?,
        instanceKey: Int,
        reactInstanceManager: ReactInstanceManager? = null
    ) {
        logMarker(name.name, tag, instanceKey, reactInstanceManager)
    }

    fun logReactMarker(
        name: ReactMarkerConstants,
        tag: String?,
        instanceKey: Int,
        reactInstanceManager: ReactInstanceManager? = null
    ) {
        logMarker(name.name, tag, instanceKey, reactInstanceManager)
    }

    /**
     * Branches are tried in order, and a name matching none of them is dropped without being
     * recorded.
     */
    @Synchronized
    private fun logMarker(
        name: String,
        tag: String?,
        instanceKey: Int,
        reactInstanceManager: ReactInstanceManager? = null
    ) {
        runWithMarkers(reactInstanceManager) { manager, eventMap, startTime ->
            when {
                isContentAppeared(name) ->
                    recordContentAppeared(
                        name,
                        tag,
                        instanceKey,
                        manager,
                        eventMap,
                        startTime
                    )
                isLifecycleEvent(name) ->
                    recordEvent(
                        name,
                        tag,
                        instanceKey,
                        eventMap,
                        startTime
                    )
                // Only RUN_JS_BUNDLE…_START names get here; the stored key uses the stripped name,
                // so the matching _END finds the same entry.
                isStartEvent(name) ->
                    recordStart(
                        name.substring(
                            0,
                            name.length - START_SUFFIX_LENGTH
                        ),
                        tag,
                        instanceKey,
                        eventMap,
                        startTime
                    )
                isBundleEndEvent(name) ->
                    recordEnd(
                        name.substring(0, name.length - END_SUFFIX_LENGTH),
                        tag,
                        instanceKey,
                        eventMap,
                        startTime
                    )
            }
        }
    }

    // Runs the block on both the JS and the native modules queue threads, so each of them gets its thread-local set.
    private fun runOnReactQueues(reactContext: ReactContext, block: () -> Unit) {
        val runBlock = Runnable { block.invoke() }
        // If the catalyst instance or its queue configuration is null, the block never runs, so no
        // binding is set and no completion is counted.
        reactContext.catalystInstance?.reactQueueConfiguration?.let {
            it.jsQueueThread.runOnQueue(runBlock)
            it.nativeModulesQueueThread.runOnQueue(runBlock)
        }
    }

    @Synchronized
    fun markReactContext(reactContext: ReactContext) {
        val weakContext = WeakReference(reactContext)
        // The binding holds the context weakly, so it does not keep a destroyed context alive on
        // the queue threads.
        runOnReactQueues(reactContext) {
            threadToReactContext.set(weakContext)
        }
    }

    @Synchronized
    fun markReactInstanceManager(
        reactInstanceManager: ReactInstanceManager
    ) {
        val weakManager = WeakReference(reactInstanceManager)
        reactInstanceManager.currentReactContext?.let { reactContext ->
            runOnReactQueues(reactContext) {
                // Dropping the context binding sends later markers on these threads to the
                // manager's map instead of the context's.
                threadToReactContext.remove()
                threadToReactInstanceManager.set(weakManager)
                // Runs once per queue thread, giving the two increments that
                // CONTEXT_COMPLETED_COUNT expects; the synchronized target keeps them serialized,
                // and the lambda holds the manager strongly until it runs.
                GlobalScope.launch(Dispatchers.IO) { incrementContextCompleted(reactInstanceManager) }
            }
        }
    }

    @Synchronized
    private fun incrementContextCompleted(reactInstanceManager: ReactInstanceManager) {
        getInstanceMarkers(reactInstanceManager)?.let { eventMap ->
            val completed = eventMap[CONTEXT_COMPLETED_KEY]
            // If no entry exists yet, the first increment creates it with count 1. Only the second
            // increment can meet the threshold, so only an increment that finds an entry checks it.
            if (null == completed) {
                val completedLifecycle = RNMarkerLifecycle(null, null, 0)
                completedLifecycle.count = 1
                eventMap[CONTEXT_COMPLETED_KEY] = completedLifecycle
            } else {
                completed.count++
                maybeReportRunJsBundle(reactInstanceManager, eventMap)
            }
        }
    }

    @Synchronized
    private fun getContextMarkers(reactContext: ReactContext?): HashMap<String, RNMarkerLifecycle>? {
        // Creates the map on first use; a null context yields null and nothing is stored.
        var eventMap = reactContextMarkers[reactContext]
        if (null == eventMap) {
            eventMap = reactContext?.let { HashMap<String, RNMarkerLifecycle>() }
            if (null != eventMap) {
                reactContextMarkers[reactContext] = eventMap
            }
        }
        return eventMap
    }

    @Synchronized
    private fun removeReactContext(reactContext: ReactContext?) {
        // The removed map is also cleared, which empties any reference to it that the caller still
        // holds.
        if (reactContextMarkers.containsKey(reactContext)) {
            val eventMap = reactContextMarkers.remove(reactContext)
            eventMap?.clear()
        }
    }

    @Synchronized
    private fun getInstanceMarkers(
        reactInstanceManager: ReactInstanceManager?
    ): HashMap<String, RNMarkerLifecycle>? {
        var eventMap = reactInstanceManagerMarkers[reactInstanceManager]
        if (null == eventMap) {
            eventMap = reactInstanceManager?.let { HashMap<String, RNMarkerLifecycle>() }
            if (null != eventMap) {
                reactInstanceManagerMarkers[reactInstanceManager] = eventMap
            }
        }
        return eventMap
    }

    @Synchronized
    private fun clearInstanceMarkers(reactInstanceManager: ReactInstanceManager) {
        if (reactInstanceManagerMarkers.containsKey(reactInstanceManager)) {
            val eventMap = reactInstanceManagerMarkers.remove(reactInstanceManager)
            eventMap?.clear()
        }
    }

    /**
     * Not synchronized itself: removing the thread bindings is posted to the queues, while the
     * marker map is cleared at once on the calling thread.
     */
    fun removeReactInstanceManager(reactInstanceManager: ReactInstanceManager) {
        reactInstanceManager.currentReactContext?.let { reactContext ->
            runOnReactQueues(reactContext) {
                threadToReactInstanceManager.remove()
            }
        }
        clearInstanceMarkers(reactInstanceManager)
    }

    private fun isContentAppeared(eventName: String): Boolean {
        return eventName == ApmReactMarkerConstants.CONTENT_APPEARED.name
    }

    private fun isLifecycleEvent(eventName: String): Boolean {
        return eventName in LIFECYCLE_EVENT_NAMES
    }

    /**
     * Requiring the bundle prefix keeps unrelated names ending in _END from being treated as the
     * end of a pair.
     */
    private fun isBundleEndEvent(eventName: String): Boolean {
        return (
            eventName.endsWith(END_SUFFIX) &&
                isBundleEvent(eventName)
            )
    }

    private fun isStartEvent(eventName: String): Boolean {
        return (
            eventName.endsWith(START_SUFFIX) &&
                isBundleEvent(eventName)
            )
    }

    private fun isBundleEvent(eventName: String): Boolean {
        for (prefix in BUNDLE_EVENT_PREFIXES) {
            if (eventName.startsWith(prefix)) {
                return true
            }
        }
        return false
    }

    /**
     * For example, name "RUN_JS_BUNDLE", tag "main" and instanceKey 3 give "RUN_JS_BUNDLE#main&3";
     * a null tag becomes "null" in the key.
     */
    private fun markerKey(name: String?, tag: String?, instanceKey: Int): String {
        return "$name#$tag&$instanceKey"
    }

    @Synchronized
    private fun recordStart(
        name: String,
        tag: String?,
        instanceKey: Int,
        eventMap: HashMap<String, RNMarkerLifecycle>?,
        startTime: Long
    ) {
        // A repeated start with the same name, tag and instanceKey replaces the earlier entry and
        // its time.
        val key = markerKey(name, tag, instanceKey)
        val start = RNMarkerLifecycle(name, tag, instanceKey)
        start.startTime = startTime
        eventMap?.put(key, start)
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "recordStart: $start")
        }
    }

    @Synchronized
    private fun recordEvent(
        name: String?,
        tag: String?,
        instanceKey: Int,
        eventMap: HashMap<String, RNMarkerLifecycle>?,
        eventTime: Long
    ) {
        val key = markerKey(name, tag, instanceKey)
        // Start and end are the same instant, so the entry acts only as a time point that
        // reportContentAppearedCosts measures from.
        val event = RNMarkerLifecycle(name, tag, instanceKey)
        event.startTime = eventTime
        event.endTime = eventTime
        event.completed = true
        eventMap?.put(key, event)
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) ApmLogger.debug(TAG, "recordEvent: $event")
    }

    @Synchronized
    private fun recordEnd(
        name: String,
        tag: String?,
        instanceKey: Int,
        ends: HashMap<String, RNMarkerLifecycle>?,
        eventTime: Long
    ) {
        val key = markerKey(name, tag, instanceKey)
        // An end with no matching start changes nothing, and the debug line then logs null.
        val start = ends?.get(key)
        if (null != start) {
            start.endTime = eventTime
            start.completed = true
        }
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) ApmLogger.debug(TAG, "recordEnd: $start")
    }

    @Synchronized
    private fun recordContentAppeared(
        name: String?,
        tag: String?,
        instanceKey: Int,
        reactInstanceManager: ReactInstanceManager?,
        eventMap: HashMap<String, RNMarkerLifecycle>?,
        eventTime: Long
    ) {
        // The map is null when the thread's context reference has already been cleared, and in
        // that case the marker is ignored.
        if (null != eventMap) {
            val contentAppeared = RNMarkerLifecycle(name, tag, instanceKey)
            contentAppeared.startTime = eventTime
            contentAppeared.endTime = eventTime
            contentAppeared.completed = true
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) ApmLogger.debug(TAG, "recordContentAppeared: $contentAppeared")
            // The completion check runs only on the first content-appeared marker; once the entry
            // is completed, later ones skip straight to reporting the costs.
            val context = eventMap[CONTEXT_COMPLETED_KEY]
            // Completion is marked on an existing entry, or on a new one when content appears
            // before any manager binding has created it.
            if (null == context || !context.completed) {
                if (eventMap.containsKey(CONTEXT_COMPLETED_KEY)) {
                    eventMap[CONTEXT_COMPLETED_KEY]?.completed = true
                } else {
                    val completed =
                        RNMarkerLifecycle(null, null, 0)
                    completed.completed = true
                    eventMap[CONTEXT_COMPLETED_KEY] = completed
                }
                maybeReportRunJsBundle(reactInstanceManager, eventMap)
            }
            // The content-appeared marker itself is never stored; it is used only as the end point
            // of these costs.
            reportAllCosts(
                reactInstanceManager,
                eventMap,
                contentAppeared
            )
        }
    }

    @Synchronized
    private fun reportDurations(
        reactInstanceManager: ReactInstanceManager,
        eventMap: HashMap<String, RNMarkerLifecycle>,
        eventName: String,
        eventKey: ApmReactCostConstants
    ) {
        // Matching entries are copied first, so removing them from eventMap does not change the
        // map while it is being iterated.
        val iter: HashMap<String, RNMarkerLifecycle> =
            LinkedHashMap()
        for (entry in eventMap.entries) {
            if (entry.key.startsWith(eventName)) {
                iter[entry.key] = entry.value
            }
        }
        for ((key, value) in iter) {
            ReactMonitorManager.getMonitor(reactInstanceManager)?.let {
                // For example, a start at uptime 1000 and an end at 1250 record a cost of 250 with
                // the start entry's tag.
                val duration = value.endTime - value.startTime
                it.recordCost(
                    name = eventKey,
                    tag = value.tag,
                    cost = duration
                )
            }
            // The entry is removed even when no monitor exists, so each duration is consumed
            // exactly once.
            eventMap.remove(key)
        }
    }

    @Synchronized
    private fun reportAllCosts(
        reactInstanceManager: ReactInstanceManager?,
        eventMap: HashMap<String, RNMarkerLifecycle>,
        endData: RNMarkerLifecycle
    ) {
        // Without a manager (context-only path) nothing is reported, and the lifecycle entries
        // stay in the map.
        if (null != reactInstanceManager) {
            // The prefix includes the tag, so only START_REACT_APPLICATION entries with the
            // content-appeared tag match, while ON_HOST_RESUME entries match for any tag.
            reportContentAppearedCosts(
                reactInstanceManager,
                eventMap,
                endData,
                "${ApmReactMarkerConstants.START_REACT_APPLICATION.name}#${endData.tag}",
                ApmReactCostConstants.START_REACT_APPLICATION_TO_CONTENT_APPEARED
            )
            reportContentAppearedCosts(
                reactInstanceManager,
                eventMap,
                endData,
                ApmReactMarkerConstants.ON_HOST_RESUME.name,
                ApmReactCostConstants.ON_HOST_RESUME_TO_CONTENT_APPEARED
            )
        }
    }

    @Synchronized
    private fun reportContentAppearedCosts(
        reactInstanceManager: ReactInstanceManager,
        eventMap: HashMap<String, RNMarkerLifecycle>,
        contentAppeared: RNMarkerLifecycle,
        eventName: String,
        eventKey: ApmReactCostConstants
    ) {
        val iter: HashMap<String, RNMarkerLifecycle> =
            LinkedHashMap()
        for (entry in eventMap.entries) {
            if (entry.key.startsWith(eventName)) {
                iter[entry.key] = entry.value
            }
        }
        for ((key, value) in iter) {
            ReactMonitorManager.getMonitor(reactInstanceManager)?.let {
                // Measured from each entry's time to the content-appeared time, e.g.
                // START_REACT_APPLICATION at 2000 and content at 2600 give 600.
                val duration = contentAppeared.startTime - value.startTime
                it.recordCost(
                    name = eventKey,
                    tag = contentAppeared.tag,
                    cost = duration
                )
            }
            eventMap.remove(key)
        }
    }

    @Synchronized
    private fun maybeReportRunJsBundle(
        reactInstanceManager: ReactInstanceManager?,
        eventMap: HashMap<String, RNMarkerLifecycle>
    ) {
        if (null != reactInstanceManager) {
            eventMap[CONTEXT_COMPLETED_KEY]?.let {
                // Reporting waits for both the second increment and completion by content
                // appearing; whichever of the two comes last triggers it.
                if (it.count == CONTEXT_COMPLETED_COUNT && eventMap[CONTEXT_COMPLETED_KEY]?.completed == true) {
                    getContextMarkers(
                        reactInstanceManager.currentReactContext
                    )?.let {
                        // Context markers are merged before reporting so that bundle timings
                        // captured before the manager binding are included; on equal keys the
                        // context entry overwrites.
                        eventMap.putAll(it)
                        removeReactContext(
                            reactInstanceManager.currentReactContext
                        )
                    }
                    reportDurations(
                        reactInstanceManager,
                        eventMap,
                        RUN_JS_BUNDLE_KEY,
                        ApmReactCostConstants.RUN_JS_BUNDLE
                    )
                }
            }
        }
    }

    @Synchronized
    private fun runWithMarkers(
        reactInstanceManager: ReactInstanceManager?,
        action: (ReactInstanceManager?, HashMap<String, RNMarkerLifecycle>?, Long) -> Unit
    ) {
        // Every recorder gets its timestamp from here, so all durations are differences of the
        // same uptime clock.
        val time = SystemClock.uptimeMillis()
        var manager = reactInstanceManager
        if (null == manager) {
            // The weak binding may already be cleared, which leaves manager null and falls through
            // to the context binding.
            manager = threadToReactInstanceManager.get()?.get()
        }
        if (null != manager) {
            action(manager, getInstanceMarkers(manager), time)
        } else {
            // When the thread has neither binding, the marker is silently dropped.
            threadToReactContext.get()?.let {
                action(null, getContextMarkers(it.get()), time)
            }
        }
    }
}
