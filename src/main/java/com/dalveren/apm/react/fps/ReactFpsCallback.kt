/*
 * Measures UI and JavaScript frame rates by registering itself for every Choreographer frame.
 * start hooks a detector into the bridge and the UI manager, then posts the first callback on the
 * main thread. Each doFrame counts one frame, also counts a JS frame when the detector saw
 * JavaScript update the UI in that interval, and reposts itself until stop sets the flag. fps and
 * jsFps divide those counts by the time between the first and latest frames. reset clears
 * everything for a new window.
 */
package com.dalveren.apm.react.fps

import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.ChoreographerCompat
import com.facebook.react.modules.debug.DidJSUpdateUiDuringFrameDetector
import com.facebook.react.uimanager.UIManagerModule
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmScopes
import kotlinx.coroutines.launch

class ReactFpsCallback(mReactContext: ReactContext) : ChoreographerCompat.FrameCallback() {
    private val reactContext = mReactContext
    private val uiManager: UIManagerModule? = reactContext.getNativeModule(UIManagerModule::class.java)
    /**
     * Receives bridge-idle and view-hierarchy-update events between start and stop, and answers
     * for each frame interval whether JavaScript changed the UI.
     */
    private val jsUiDetector: DidJSUpdateUiDuringFrameDetector = DidJSUpdateUiDuringFrameDetector()
    private var frameCount = 0
    private var jsFrameCount = 0
    /**
     * A value of -1 means no frame has been seen since construction or the last reset.
     */
    private var lastFrameTime: Long = -1
    private var startTime: Long = -1
    @Volatile
    private var choreographer: ChoreographerCompat? = null
    private var stopped = false

    override fun doFrame(frameTimeNanos: Long) {
        if (stopped) return

        if (startTime == -1L)
            startTime = frameTimeNanos

        // On the first frame this is still -1, so the detector is asked about the interval ending
        // at the first frame time.
        val lastFrameTimeNanos = lastFrameTime
        lastFrameTime = frameTimeNanos

        if (jsUiDetector.getDidJSHitFrameAndCleanup(lastFrameTimeNanos, frameTimeNanos)) {
            ++jsFrameCount
        }
        ++frameCount
        // Reposting keeps the loop running. After stop, the next doFrame returns without
        // reposting, so callbacks end.
        choreographer?.postFrameCallback(this)
    }

    fun reset() {
        startTime = -1
        lastFrameTime = -1
        frameCount = 0
        jsFrameCount = 0
    }

    val fps: Double
        get() {
            // Equal times mean zero or one frame, which would otherwise divide by zero. Example:
            // 61 frames spanning 1e9 ns give numFrames 60 and fps 60.0.
            return if (lastFrameTime == startTime) {
                0.0
            } else  1.0e9 * numFrames / (lastFrameTime - startTime)
        }

    val jsFps: Double
        get() {
            return if (lastFrameTime == startTime) {
                0.0
            } else  1.0e9 * numJSFrames / (lastFrameTime - startTime)
        }

    val numFrames: Int
            /** Returns the number of frames that were observed while sampling was active.  */
            get() = frameCount - 1

    val numJSFrames: Int
            /** Returns the number of JS frames that were observed while sampling was active.  */
            get() = jsFrameCount - 1

    /** Starts observing the frame rate and returns immediately.  */
    fun start() {
        stopped = false
        reactContext.catalystInstance.addBridgeIdleDebugListener(jsUiDetector)
        uiManager?.setViewHierarchyUpdateDebugListener(jsUiDetector)
        // Choreographer instances belong to a looper thread, so the instance is fetched and posted
        // on the main thread. doFrame reads the field from there, which is why it is volatile.
        ApmScopes.global.launch(ApmDispatchers.mainScheduler) {
            choreographer = ChoreographerCompat.getInstance()
            choreographer?.postFrameCallback(this@ReactFpsCallback)
        }
    }

    /** Stops observing the frame rate.  */
    fun stop() {
        // Set first so an already-posted frame callback exits without counting or reposting. The
        // counts remain readable until reset.
        stopped = true
        reactContext.catalystInstance.removeBridgeIdleDebugListener(jsUiDetector)
        uiManager?.setViewHierarchyUpdateDebugListener(null)
    }
}
