/*
 * Collects activity lifecycle events, window focus changes and decor-view draws, and passes each
 * one to every registered ActivityLifecycleListener3. The begin/end entry points and the platform
 * callbacks record the wall-clock time on the calling thread, then queue the delivery on one
 * single-thread dispatcher, so listeners receive events one at a time in the order they were
 * submitted. When a resume ends, the object attaches itself to the decor view's tree observer as a
 * draw and focus listener. After a draw, a main-looper idle handler detaches the draw listener,
 * and the end of a pause removes both listeners.
 */
package com.dalveren.apm.core.activity

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.os.SystemClock
import android.view.ViewTreeObserver
import androidx.annotation.Keep
import com.dalveren.apm.core.Apm
import com.dalveren.react_lib.core.ActivityLifecycleListener3
import com.dalveren.react_lib.core.ActivityLifecycleListener
import com.dalveren.react_lib.core.ActivityLifecycleRegistrar
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ReflectionUtils
import com.dalveren.react_lib.core.SdkVersions
import com.dalveren.react_lib.core.TrackedMethod
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic

internal object ActivityLifecycleManager: ActivityLifecycleRegistrar, ActivityLifecycleListener,
    ViewTreeObserver.OnDrawListener, ViewTreeObserver.OnWindowFocusChangeListener {

    private const val TAG = "ActivityLifecycleManager"
    /**
     * A dispatcher backed by a single thread runs queued blocks one at a time in launch order;
     * nothing here shuts the executor down.
     */
    private val mSingleDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Copy-on-write lets register add listeners from any thread while a dispatcher block iterates
     * a snapshot; adding the same listener twice makes it receive every event twice.
     */
    private val callbackList = CopyOnWriteArrayList<ActivityLifecycleListener3>()

    init {
        // This is the first block queued on the dispatcher, so registration with both registrars
        // finishes before any event block runs.
        submit {
            val startup = Apm.startup()
            startup.beginRegister(this)
            val activity = Apm.activity()
            activity.beginRegister(this)
        }
    }

    /**
     * While this returns true, the platform callbacks onActivityCreated, onActivityResumed and
     * onActivityStarted below make no calls.
     */
    @Keep
    fun isAsmBuild() = true

    override fun onActivityPostPaused(activity: Activity) {
    }

    @TrackedMethod
    @Keep
    @JvmStatic
    fun createBegin(activity: Activity) = submitWithTime {
        // it is the millisecond timestamp captured when createBegin was called, not the time the
        // listener runs.
        for (callback in callbackList)
            callback.onCreateBegin(activity, it)
    }

    @TrackedMethod
    @Keep
    @JvmStatic
    fun createEnd(activity: Activity) = submitWithTime {
        for (callback in callbackList)
            callback.onCreateEnd(activity, it)
    }

    @TrackedMethod
    @Keep
    @JvmStatic
    fun pauseBegin(activity: Activity) = submitWithTime {
        for (callback in callbackList)
            callback.onPauseBegin(activity, it)
    }

    @TrackedMethod
    @Keep
    @JvmStatic
    fun pauseEnd(activity: Activity) {
        // Posted to the decor view so the listeners are removed on its UI thread; clearing
        // lastTreeObserver makes a still-pending idle handler do nothing.
        activity.window?.decorView?.let { view ->
            view.post {
                view.viewTreeObserver.removeOnDrawListener(this)
                view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                lastTreeObserver = null
            }
        }

        submitWithTime {
            for (callback in callbackList)
                callback.onPauseEnd(activity, it)
        }
    }


    @TrackedMethod
    @Keep
    @JvmStatic
    fun restartBegin(activity: Activity) = submitWithTime {
        for (callback in callbackList)
            callback.onRestartBegin(activity, it)
    }

    @TrackedMethod
    @Keep
    @JvmStatic
    fun restartEnd(activity: Activity) = submitWithTime {
        for (callback in callbackList)
            callback.onRestartEnd(activity, it)
    }

    @TrackedMethod
    @Keep
    @JvmStatic
    fun resumeBegin(activity: Activity) = submitWithTime {
        for (callback in callbackList)
            callback.onResumeBegin(activity, it)
    }

    @TrackedMethod
    @Keep
    @JvmStatic
    fun resumeEnd(activity: Activity) {
        // The draw listener is removed before being added so that repeated resumes on the same
        // observer leave a single registration; lastTreeObserver records which observer the idle
        // handler should detach from.
        activity.window?.decorView?.let { decorView ->
            decorView.post {
                decorView.viewTreeObserver.removeOnDrawListener(this)
                decorView.viewTreeObserver.addOnDrawListener(this)
                decorView.viewTreeObserver.addOnWindowFocusChangeListener(this)
                lastTreeObserver = decorView.viewTreeObserver
            }
        }
        submitWithTime {
            for (callback in callbackList)
                callback.onResumeEnd(activity, it)
        }
    }

    @TrackedMethod
    @Keep
    @JvmStatic
    fun startBegin(activity: Activity) = submitWithTime {
        for (callback in callbackList)
            callback.onStartBegin(activity, it)
    }

    @TrackedMethod
    @Keep
    @JvmStatic
    fun startEnd(activity: Activity) = submitWithTime {
        for (callback in callbackList)
            callback.onStartEnd(activity, it)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) = submitWithTime {
        for (callback in callbackList)
            callback.onWindowFocusChanged(hasFocus, it)
    }

    /**
     * Foreground and background events carry no timestamp, so they use submit rather than
     * submitWithTime.
     */
    override fun onForeground(activity: Activity) = submit {
        for (callback in callbackList)
            callback.onForeground(activity)
    }

    override fun onBackground(activity: Activity) = submit {
        for (callback in callbackList)
            callback.onBackground(activity)
    }

    override fun register(activityLifecycleInterface: ActivityLifecycleListener3) {
        callbackList.add(activityLifecycleInterface)
    }

    private val elapsedRealtime get() = SystemClock.elapsedRealtime()

    private fun submit(block: () -> Unit) {
        GlobalScope.launch(mSingleDispatcher) {
            block()
        }
    }

    private fun submitWithTime(block: (Long) -> Unit) {
        // Time is read before launching, so dispatcher queue delay does not shift the reported
        // moment.
        val time = System.currentTimeMillis()
        GlobalScope.launch(mSingleDispatcher) {
            block(time)
        }
    }

    private var lastTreeObserver: ViewTreeObserver? = null
    override fun onDraw() {
        // Each draw queues one idle handler. For example, if two frames draw before the main
        // looper goes idle, listeners get two onDraw events; the first handler removes the
        // listener and the second has nothing left to remove.
        removeDrawListenerOnIdleHandler()
        submitWithTime { time ->
            callbackList.forEach {
                it.onDraw(time)
            }
        }
    }

    private fun removeDrawListenerOnIdleHandler() {
        val main = Looper.getMainLooper()
        // Returning false makes the queue drop this handler after it runs once.
        val callback = MessageQueue.IdleHandler {
            lastTreeObserver?.removeOnDrawListener(this@ActivityLifecycleManager)
            false
        }
        // Looper.getQueue exists from API 23; older releases take the reflection path.
        if (SdkVersions.isAtLeastM()) main.queue.addIdleHandler(callback)
        else {
            // Without Looper.getQueue(), read the looper's mQueue field instead
            try {
                (ReflectionUtils.getFieldValue(main::class.java,
                    "mQueue", main) as MessageQueue?)?.addIdleHandler(callback)
            } catch (t: Exception) {
                // If reflection fails, the draw listener stays attached until pauseEnd removes it.
                ApmLogger.logError(TAG, "[removeIdleHandler] %s", t)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroyed, save-state and stopped callbacks forward only to the interface defaults and
        // produce no listener event.
        super<ActivityLifecycleListener>.onActivityDestroyed(activity)
    }

    override fun onActivityPrePaused(activity: Activity) {
        // Pause events come from the platform pre-paused and paused callbacks, and these run
        // whatever isAsmBuild returns.
        pauseBegin(activity = activity)
    }

    override fun onActivityPaused(activity: Activity) {
        pauseEnd(activity = activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super<ActivityLifecycleListener>.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStopped(activity: Activity) {
        super<ActivityLifecycleListener>.onActivityStopped(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!isAsmBuild()) {
            createBegin(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (!isAsmBuild()) {
            resumeEnd(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (!isAsmBuild()) {
            startBegin(activity)
        }
    }
}
