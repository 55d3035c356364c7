/*
 * Measures how long the Choreographer's input, animation and traversal callback queues take in
 * each frame, by inserting its own callbacks into those queues through reflection. Construction
 * hooks the main thread's Choreographer and posts this Runnable to the input queue. run stamps the
 * input start and posts callbacks that close one queue's timing and open the next. When the looper
 * reports a message or its end, reportFrameTimes closes traversal, reposts to the input queue and
 * hands the three durations to frameListener.
 */
package com.dalveren.apm.looper.utils

import android.os.Message
import android.view.Choreographer
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmErrorReporter
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.AppScopes
import com.dalveren.react_lib.core.CoroutineUtils
import com.dalveren.react_lib.core.LooperCallback
import com.dalveren.react_lib.core.ReflectionUtils
import java.lang.reflect.Method

internal class DoFrameMonitor : LooperCallback, Runnable {

    companion object {
        const val TAG = "DoFrameMonitor"

        private const val ADD_CALLBACK_LOCKED = "addCallbackLocked"

        private const val CALLBACK_INPUT = 0
        private const val CALLBACK_ANIMATION = 1
        private const val CALLBACK_TRAVERSAL = 2

        private const val DO_QUEUE_BEGIN = 1
        private const val DO_QUEUE_END = 2
        private const val DEFAULT_TIME = (
            -100
            )

    }

    @Volatile
    private var alive = false
    private var collecting = false
    private var hooked = false
    private val queueCount = CALLBACK_TRAVERSAL

    var frameListener: FrameTimeListener? = null

    private var choreographer: Choreographer? = null
    private var lock: Any = Any()
    private var callbackQueues: Array<Any?>? = null
    private var inputAddCallbackMethod: Method? = null
    private var animationAddCallbackMethod: Method? = null
    private var traversalAddCallbackMethod: Method? = null

    /**
     * All three arrays are indexed by callback type 0 to 2. queueTimes holds a start stamp in
     * nanoseconds until markQueueEnd turns it into a duration.
     */
    private var queueStates = IntArray(queueCount + 1)
    private var callbackPosted = BooleanArray(queueCount + 1)
    private var queueTimes = LongArray(queueCount + 1)

    init {
        // getInstance is called on the main scheduler so that it returns that thread's
        // Choreographer. Until the hook succeeds, hooked stays false and run, reportFrameTimes and
        // stopMonitoring do nothing.
        CoroutineUtils.launch(AppScopes.global, ApmDispatchers.mainScheduler) {
            choreographer = Choreographer.getInstance()
            hooked = hookChoreographer()

            if (hooked) {
                startMonitoring()
            } else {
                ApmLogger.warn(TAG, "hook Choreographer Callbacks failed")
            }
        }
    }

    override fun run() {
        if(!hooked) return
        beginCollection()
        // This runs from the input queue, so the input duration lasts from here until the
        // animation-queue callback fires.
        markQueueBegin(CALLBACK_INPUT)
        addFrameCallback(CALLBACK_ANIMATION, Runnable {
            markQueueEnd(CALLBACK_INPUT)
            markQueueBegin(CALLBACK_ANIMATION)
        })
        addFrameCallback(CALLBACK_TRAVERSAL, Runnable {
            markQueueEnd(CALLBACK_ANIMATION)
            markQueueBegin(CALLBACK_TRAVERSAL)
        })
    }

    @Synchronized
    private fun addFrameCallback(type: Int, callback: Runnable) {
        // markQueueEnd clears this flag, so a type can be posted again only after its previous
        // callback has ended.
        if (callbackPosted[type]) {
            ApmLogger.warn(TAG, "[addFrameCallback] this type $type callback has exist")
            return
        }
        // 还没监控就不要添加
        if (!alive && type == CALLBACK_INPUT) {
            ApmLogger.warn(TAG, "[addFrameCallback] UIThreadMonitor is not alive!")
            return
        }
        try {
            synchronized(lock) {
                val method = when (type) {
                    CALLBACK_INPUT -> inputAddCallbackMethod
                    CALLBACK_ANIMATION -> animationAddCallbackMethod
                    CALLBACK_TRAVERSAL -> traversalAddCallbackMethod
                    else -> null

                }
                // The queue's addCallbackLocked is called with due time -1, the runnable and a
                // null token while holding the Choreographer's lock. A missing queue or method
                // posts nothing and leaves the flag unset.
                callbackQueues?.get(type)?.let {
                    if (method != null) {
                        method.invoke(it, -1, callback, null)
                        callbackPosted[type] = true
                    }
                }
            }
        } catch (e: Exception) {
            ApmLogger.error(TAG, e.toString())
        }

    }

    private fun flushFrameState() {
        // Closing traversal here makes its time run from the traversal-queue callback until the
        // looper reports the message.
        markQueueEnd(CALLBACK_TRAVERSAL)
        queueStates.forEach {
            if (it != DO_QUEUE_END) {
                queueTimes[it] = DEFAULT_TIME.toLong()
                ApmErrorReporter.reportRuntime("UIThreadMonitor happens type[$it] != DO_QUEUE_END")
            }
        }
        // 其他事件采集结束，优先采集输入事件
        queueStates = IntArray(queueCount + 1)
        // Reposting this runnable to the input queue keeps the measurement going from frame to
        // frame.
        addFrameCallback(CALLBACK_INPUT, this)
    }

    private fun markQueueBegin(type: Int) {
        queueStates[type] = DO_QUEUE_BEGIN
        queueTimes[type] = System.nanoTime()
    }

    private fun markQueueEnd(type: Int) {
        queueStates[type] = DO_QUEUE_END
        // A begin stamp of 1_000_000_000 ns and an end at 1_004_500_000 ns leave 4_500_000, which
        // integer division reports as 4 ms.
        queueTimes[type] = System.nanoTime() - queueTimes[type]

        synchronized(this) {
            callbackPosted[type] = false
        }
    }

    private fun hookChoreographer(): Boolean {
        // If there is no mLock field, a fresh object is used, which then only serializes this
        // class's own posting.
        lock = ReflectionUtils.getFieldValue(choreographer, "mLock") ?: Any()
        callbackQueues = ReflectionUtils.getFieldValue(
                choreographer,
                "mCallbackQueues"
        ) as Array<Any?>?
        callbackQueues?.let {
            inputAddCallbackMethod = ReflectionUtils.getMethod(
                    it[CALLBACK_INPUT]!!.javaClass,
                    ADD_CALLBACK_LOCKED,
                    java.lang.Long.TYPE,
                    Any::class.java,
                    Any::class.java
            )
            animationAddCallbackMethod = ReflectionUtils.getMethod(
                    it[CALLBACK_ANIMATION]!!.javaClass,
                    ADD_CALLBACK_LOCKED,
                    java.lang.Long.TYPE,
                    Any::class.java,
                    Any::class.java
            )
            traversalAddCallbackMethod = ReflectionUtils.getMethod(
                    it[CALLBACK_TRAVERSAL]!!.javaClass,
                    ADD_CALLBACK_LOCKED,
                    java.lang.Long.TYPE,
                    Any::class.java,
                    Any::class.java
            )
            // Hooking succeeds only if all three lookups return methods; a null queue array also
            // fails.
            if (inputAddCallbackMethod == null
                    || animationAddCallbackMethod == null
                    || traversalAddCallbackMethod == null) {
                return false
            }
            return true
        }
        return false
    }

    fun reportFrameTimes() {
        if(!hooked) return
        // run sets collecting, so a frame is reported at most once, and only after its input
        // callback has fired.
        if (collecting) {
            flushFrameState()
            frameListener?.onFrameTimes(queueTimes[CALLBACK_INPUT] / 1000000,
                    queueTimes[CALLBACK_ANIMATION] / 1000000,
                    queueTimes[CALLBACK_TRAVERSAL] / 1000000)
        }
        collecting = false
    }

    private fun startMonitoring() {
        alive = true
        callbackPosted = BooleanArray(queueCount + 1)
        queueStates = IntArray(queueCount + 1)
        queueTimes = LongArray(queueCount + 1)
        addFrameCallback(CALLBACK_INPUT, this)
    }

    fun stopMonitoring() {
        if(!hooked) return
        alive = false
    }

    fun beginCollection() {
        collecting = true
    }

    override fun clear() {
        stopMonitoring()
    }

    override fun onMessage(msg: Message) {
        reportFrameTimes()
    }

    override fun onStart() {
    }

    override fun onEnd(msg: String?) {
        reportFrameTimes()
    }

    /**
     * Receives one frame's input, animation and traversal durations in whole milliseconds.
     */
    interface FrameTimeListener {
        fun onFrameTimes(input: Long, anim: Long, traversal: Long)
    }
}
