/*
 * Collects performance figures for one React Native page into a ReactInfo and reports them when
 * the page ends. onCreate or beginPage stamps the start time, and markTag records the time to
 * appear and per-tag offsets. While enabled, the fps, ping and block callbacks accumulate sums,
 * buckets and counts. onResume enables sampling and onPause, clear and release disable it, so
 * samples arriving while paused are dropped. onDestroy or endPage turns the sums into averages,
 * reports the recorder and, once ApmContext is initialized, posts a summary to the debug view.
 */
package com.dalveren.react_lib.core

import android.os.SystemClock

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.react.trace.RNTraceController

import java.util.HashMap

class ReactPerfMonitor(): ReactPerformanceMonitor {

    /**
     * Running totals averaged in onDestroy; both fps sums are divided by fpsSampleCount, while
     * each ping sum is divided by its own buffer's frame count.
     */
    private var uiFpsSum = 0.0
    private var jsFpsSum = 0.0
    private var fpsSampleCount = 0L
    private var jsPingSum = 0L
    private var nmPingSum = 0L

    /**
     * Volatile, so a change made in onResume or onPause is visible to other threads that call the
     * sampling methods.
     */
    @Volatile
    private var enabled = false

    private val recorder = ReactInfo()
    
    /**
     * Holds uptimeMillis from onCreate; it stays -1 until then, which makes markTag return early.
     */
    private var createTime: Long = -1

    private var lastMarkerTime: Long = -1

    /**
     * Holds elapsedRealtime from markStart; onFrameReady uses it only when it is positive.
     */
    private var pendingStartTime: Long = -1

    private val jsPingBuffer = FrameStats()

    private val nmPingBuffer = FrameStats()

    /**
     * This id and lastMainBlockId remember the last block seen, so consecutive calls with the same
     * id count only once.
     */
    private var lastJsBlockId: Long = -1

    private var lastMainBlockId: Long = -1

    private val rnTracer = RNTraceController()

    override fun onCreate() {
        LaunchTracker.recordLaunchSource(this,"onCreate")
        recorder.createTime = TimeUtil.currentServerTime()
        createTime = SystemClock.uptimeMillis()
    }

    override fun onDestroy() {
        recorder.destroyTime = TimeUtil.currentServerTime()
        recorder.uiFpsAvg = divideDouble(uiFpsSum, fpsSampleCount)
        recorder.jsFpsAvg = divideDouble(jsFpsSum, fpsSampleCount)
        val jsCount = jsPingBuffer.frameCount
        val jsPingAvg = divideLong(jsPingSum, jsCount)
        val nativeCount = nmPingBuffer.frameCount
        val nativePingAvg = divideLong(nmPingSum, nativeCount)
        recorder.jsPingCount = jsCount
        recorder.jsPingAverage = jsPingAvg
        recorder.jsSmoothRate = jsPingBuffer.getSmoothnessRatio()
        recorder.jsBlockRange = java.util.Arrays.toString(jsPingBuffer.frameBuckets)
        recorder.nativePingCount = nativeCount
        recorder.nativePingAverage = nativePingAvg
        recorder.nativeSmoothRate = nmPingBuffer.getSmoothnessRatio()
        recorder.nativeBlockRange = java.util.Arrays.toString(nmPingBuffer.frameBuckets)
        recorder.report()
        if (ApmContext.isInitialized) {
            DebugView.api().setMessage(
                    "react",
                    "<RN> ${recorder.moduleName} c:${recorder.appearCost} fps:${recorder.uiFpsAvg} jsFps:${recorder.jsFpsAvg} jsP:${recorder.jsPingAverage} ntP:${recorder.nativePingAverage}"
            )
        }
    }
    
    override fun markTag(tag: String?) {

        if (createTime < 0) {
            ApmLogger.warn(TAG, "[onMarkerContentAppear] create timing not correct.")
            return
        }
        // Only a call that finds appearCost negative sets it; for example, createTime 1000 and a
        // call at 1350 give 350.
        if (recorder.appearCost < 0) {
            recorder.appearCost = SystemClock.uptimeMillis() - createTime
        }

        // A null or blank tag still records appearCost but adds no stage entry.
        if (tag.isNullOrBlank()) {
            return
        }

        // The stage map is created on first use; a repeated tag overwrites its earlier offset.
        val map = recorder.stageCost ?: HashMap<String, Long>().also { recorder.stageCost = it }
        val timeline = SystemClock.uptimeMillis() - createTime
        map[tag] = timeline
    }

    override fun startBlock(blockId: Long) {
        // Skips while paused, or when the id matches the previous startBlock, so a block reported
        // several times in a row is counted and traced once.
        if (!enabled || lastMainBlockId == blockId) {
            return
        }
        lastMainBlockId = blockId
        recorder.nativeBlockCount = recorder.nativeBlockCount + 1
        rnTracer.triggerNativeModuleBlockTrace()
    }

    override fun setPingInterval(pingInterval: Long) {
        if (!enabled) {
            return
        }
        jsPingBuffer.recordFrameMs(pingInterval)
        jsPingSum += pingInterval
    }

    override fun setPingDelay(pingInterval: Long) {
        if (!enabled) {
            return
        }
        nmPingBuffer.recordFrameMs(pingInterval)
        nmPingSum += pingInterval
    }

    fun onFrameReady() {
        if (pendingStartTime > 0) {
            // Bundle cost spans from markStart to this call; both use elapsedRealtime, unlike
            // createTime, which is based on uptime.
            recorder.bundleCost = SystemClock.elapsedRealtime() - pendingStartTime
        }
    }

    override fun reportFps(uiFps: Double, jsFps: Double) {
        if (!enabled) {
            return
        }
        uiFpsSum += uiFps
        jsFpsSum += jsFps
        // Fps is summed before the jsFps check below, so a zero, negative or NaN jsFps still
        // counts as a sample but skips the debug status and the trace check.
        fpsSampleCount++
        if (!(jsFps > 0)) {
            return
        }
        if (ApmContext.isInitialized) {
            val range = java.util.Arrays.toString(jsPingBuffer.frameBuckets)
            val range1 = java.util.Arrays.toString(nmPingBuffer.frameBuckets)
            DebugView.api().setStatus("react", "rn fps ${jsFps.toInt()}\njs $range\nnm $range1")
        }
        rnTracer.checkJsFps(jsFps)
    }

    override fun endBlock(blockId: Long) {
        if (!enabled || lastJsBlockId == blockId) {
            return
        }
        lastJsBlockId = blockId
        recorder.jsBlockCount = recorder.jsBlockCount + 1
        rnTracer.triggerJsBlockTrace()
    }

    override fun onPause() {
        enabled = false
    }

    override fun onResume() {
        enabled = true
    }

    fun markStart() {
        pendingStartTime = SystemClock.elapsedRealtime()
    }

    override fun getRecorder(): ReactInfo = recorder

    override fun beginPage(name: String) {
        addMark(name)
        onCreate()
    }

    override fun endPage(name: String) = onDestroy()

    override fun clear() = onPause()

    override fun release() = onPause()

    override fun setProps(props: String) {
        recorder.propsString = props
    }

    fun addMark(name: String) {
        recorder.moduleName = name
    }

    fun addTag(name: String) {
        recorder.bundleName = name
    }

    @Deprecated("auto record by react marker")
    override fun autoRecord() {
        super.autoRecord()
    }

    
    /**
     * Integer division truncates, so a sum of 90 over 4 pings gives 22; a zero count yields 0
     * instead of throwing.
     */
    private fun divideLong(dividend: Long, divisor: Long): Long {
        return if (divisor != 0L) {
            dividend / divisor
        } else {
            0L
        }
    }

    /**
     * Zero samples give 0.0 instead of NaN.
     */
    private fun divideDouble(dividend: Double, divisor: Long): Double {
        return if (divisor != 0L) {
            dividend / divisor
        } else {
            0.0
        }
    }

    companion object {
        const val TAG = "ReactMonitor"
    }
}
