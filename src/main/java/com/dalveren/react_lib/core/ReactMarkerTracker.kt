/*
 * Records React Native bridge markers in two forms and renders them as text. Every marker goes
 * into recordedNodes as a flat log for dumpRecords. completedNodes holds spans, built by pairing
 * each _START marker with its _END through pendingStarts, and point nodes for other markers.
 * dumpTimeline lays completedNodes out as an indented tree by time overlap. Recording happens only
 * while enabled is true, but CONTENT_APPEARED tags reach the performance monitor either way, and
 * registerListener is what feeds markers into onMarker.
 */
package com.dalveren.react_lib.core

import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.string.SizedStringBuilderFactory
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.react.marker.ApmReactMarker
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max

/**
 * Not thread safe
 */
internal object ReactMarkerTracker {

    private const val HOST_RESUME_TAG = "ON_HOST_RESUME"
    private const val HOST_PAUSE_TAG = "ON_HOST_PAUSE"
    private const val START_SUFFIX = "_START"
    private const val END_SUFFIX = "_END"
    /**
     * These are the lengths of "_START" and "_END", used to cut the suffix off marker names.
     */
    private const val START_SUFFIX_LENGTH = 6
    private const val END_SUFFIX_LENGTH = 4

    /**
     * Read once when the object is initialized, so later changes to ApmContext do not affect it;
     * only assigning this field does.
     */
    var enabled = ApmContext.isInitialized
    private val recordedNodes = CopyOnWriteArrayList<MarkerNode>()
    private val completedNodes = CopyOnWriteArrayList<MarkerNode>()
    private val pendingStarts = HashMap<String, MarkerNode>()

    @JvmStatic
    fun onMarker(markerId: ReactMarkerConstants?, tag: String?, instanceKey: Int) {
        if (enabled) {
            recordMarker(markerId, tag, instanceKey)
            ApmReactMarker.logReactMarker(markerId!!, tag, instanceKey)
        }
        if (markerId == ReactMarkerConstants.CONTENT_APPEARED) {
            StrategyRegistry
                .getPerformanceMonitor()
                ?.markTag(tag)
        }
    }

    fun dumpRecords(): String {
        val builder = SizedStringBuilderFactory(256).create()
        for (node in recordedNodes) {
            // Prints characters 11 to 22 of the formatted start time as a prefix. These nodes have
            // no end time and are marked finished, so appendNode prints only name and tag.
            builder.append(StringUtil.formatTime(node.startTime).subSequence(11, 23))
                .append("  ")
            appendNode(builder, node)
        }
        return builder.toString()
    }

    private fun recordMarker(markerId: ReactMarkerConstants?, tag: String?, instanceKey: Int) {
        if (markerId == null) return
        val markerName = markerId.name
        val node = MarkerNode(markerName, tag, instanceKey)
        node.finished = true
        recordedNodes.add(node)
        // CREATE_REACT_CONTEXT_START opens a span named CREATE_REACT_CONTEXT, and the matching
        // _END closes it. PRE_RUN_JS_BUNDLE_START, and names with neither suffix, become point
        // nodes under their full name.
        if (isStartMarker(markerId, markerName)) {
            val keyPart = markerName.substring(0, markerName.length - START_SUFFIX_LENGTH)
            trackStart(markerId, keyPart, tag, instanceKey)
        } else if (markerName.endsWith(END_SUFFIX)) {
            val keyPart = markerName.substring(0, markerName.length - END_SUFFIX_LENGTH)
            recordEnd(markerId, keyPart, tag, instanceKey)
        } else {
            recordInstant(markerId, markerName, tag, instanceKey)
        }
    }

    private fun appendNode(builder: StringBuilder, node :MarkerNode) {
        builder.append("[")
        builder.append(node.name)
        builder.append("]")
        if (node.tag != null) {
            builder.append(" ")
            builder.append(node.tag)
        }
        // Cost is endTime minus startTime, so 1200 and 1450 print 250. Point nodes print 0, and
        // open spans print no cost but do print UF.
        if (node.endTime > 0) {
            builder.append("   ")
            val cost = node.endTime - node.startTime
            builder.append(cost)
        }
        if (!node.finished) {
            builder.append("   ").append("UF")
        }
        builder.append("\n")
    }

    private fun trackStart(markerId: ReactMarkerConstants, keyPart: String, tag: String?, instanceKey: Int) {
        val node = MarkerNode(keyPart, tag, instanceKey)
        // Added to the timeline at once, unfinished, so a start whose end never arrives still
        // shows with UF. recordEnd later updates this same object in place.
        completedNodes.add(node)
        // A second start with the same key replaces the map entry, so the earlier node is never
        // closed.
        pendingStarts[buildKey(markerId, keyPart, tag, instanceKey)] = node
    }

    private fun recordEnd(markerId: ReactMarkerConstants, keyPart: String, tag: String?, instanceKey: Int) {
        val key = buildKey(markerId, keyPart, tag, instanceKey)
        // An end with no matching open start is dropped.
        val node = pendingStarts.remove(key) ?: return
        node.endTime = TimeUtil.currentServerTime()
        node.finished = true
    }

    private fun recordInstant(markerId: ReactMarkerConstants, keyPart: String, tag: String?, instanceKey: Int) {
        val list = completedNodes
        val node = MarkerNode(keyPart, tag, instanceKey)
        node.endTime = node.startTime
        node.finished = true
        list.add(node)
    }

    fun dumpTimeline(): String {
        val builder = SizedStringBuilderFactory(256).create()
        val levels = LinkedList<MarkerNode>()
        var lastTime: Long = Long.MAX_VALUE
        // Nodes are visited in arrival order. levels holds the ended spans that may still contain
        // the current node.
        for (node in completedNodes) {
            val iterator = levels.iterator()
            var maxDepth = 0
            while (iterator.hasNext()) {
                val other = iterator.next()
                // A span that ended before this node starts cannot contain it, so it is removed
                // from levels.
                if (node.startTime > other.endTime) {
                    iterator.remove()
                } else {
                    // A span identical to another shares its depth, one fully inside goes one
                    // deeper, and one that starts inside but ends after stays level. For example,
                    // A 0–50 at depth 0 puts B 10–20 at depth 1, while C 40–60 gets depth 0 once B
                    // is dropped.
                    val priorizeCur = node.startTime == other.startTime && node.endTime == other.endTime
                    val startsInside = node.startTime >= other.startTime
                    val endsInside = node.endTime <= other.endTime
                    if (priorizeCur) {
                        maxDepth = max(maxDepth, other.depth)
                    } else if (startsInside) {
                        if (endsInside) {
                            maxDepth = max(maxDepth, other.depth + 1)
                        } else {
                            maxDepth = max(maxDepth, other.depth)
                        }
                    }
                }
            }

            // Non instant markers
            if (node.endTime != 0L && node.endTime > node.startTime) {
                node.depth = maxDepth
                levels.add(node)
            }

            if (maxDepth == 0) {
                // Auto add empty line
                if (node.startTime - lastTime > 100) {
                    builder.append("\n")
                }

                // A rule line goes above ON_HOST_RESUME only at depth 0, but below ON_HOST_PAUSE
                // at any depth.
                if (node.name == HOST_RESUME_TAG) {
                    builder.append("---------------------------------------------------------\n")
                }
                builder.append(StringUtil.formatTime(node.startTime).subSequence(11, 23))
                        .append(" ")
            } else {
                for (i in 0 until maxDepth) {
                    builder.append("  |  ")
                }
            }
            appendNode(builder, node)

            if (node.name == HOST_PAUSE_TAG) {
                builder.append("---------------------------------------------------------\n")
            }
            lastTime = when {
                node.endTime != 0L -> node.endTime
                else -> node.startTime
            }
        }
        return builder.toString()
    }

    /**
     * startTime is taken when the node is built, that is, when the marker arrives. endTime 0 means
     * no end yet, and depth is rewritten on every dumpTimeline call.
     */
    class MarkerNode internal constructor(var name: String?, var tag: String?, var instanceKey: Int) {
        var startTime: Long = TimeUtil.currentServerTime()
        var endTime: Long = 0L
        var depth = 0
        var finished = false
    }

    private fun buildKey(markerId: ReactMarkerConstants, markerName: String, tag: String?, instanceKey: Int) =
            when (markerId) {
                // CREATE_REACT_CONTEXT start and end pair on name and instance key alone, so their
                // tags may differ. Every other pair must also match on tag, as in X#home&3.
                ReactMarkerConstants.CREATE_REACT_CONTEXT_START,
                ReactMarkerConstants.CREATE_REACT_CONTEXT_END -> {
                    markerName + "&" + instanceKey
                }
                else -> {
                    markerName + "#" + tag + "&" + instanceKey
                }
            }

    private fun isStartMarker(markerId: ReactMarkerConstants, markerName: String): Boolean {
        return when (markerId) {
            ReactMarkerConstants.PRE_RUN_JS_BUNDLE_START -> false
            else -> markerName.endsWith(START_SUFFIX)
        }
    }

    fun registerListener() {
        ReactMarker.addListener { markerId, tag, instanceKey -> onMarker(markerId, tag, instanceKey) }
    }
}
