/*
 * Tracks Looper threads keyed by thread id. addLooper builds a StackTracer and a LooperRecorder,
 * registers the recorder's callback with LooperPrinterObserver, and stores the per-thread state in
 * the maps. fetch asks that thread's recorder for running info and can add a snapshot of the
 * pending messages. removeLooper unregisters and clears that state. addLooper and removeLooper are
 * synchronized on the object, but fetch is not. fetch returns null for a looper that has not been
 * added.
 */
package com.dalveren.apm.looper

import android.annotation.SuppressLint
import android.os.Looper
import android.util.LongSparseArray
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.looper.recorders.LooperRecorder
import com.dalveren.apm.looper.utils.StackTracer
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.BlockDetector
import com.dalveren.react_lib.core.ILooperMonitor
import com.dalveren.react_lib.core.KeyValueMap
import com.dalveren.react_lib.core.LooperHookHelper
import com.dalveren.react_lib.core.LooperRunningInfo
import com.dalveren.react_lib.core.LooperPrinterObserver
import com.dalveren.react_lib.core.LooperRecorderCallback
import com.dalveren.react_lib.core.MessageQueueSnapshotter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Desc   : Looper 消息监控
 *
 */
@SuppressLint("StaticFieldLeak")
object LooperMonitor : ILooperMonitor {

    private const val TAG = "LooperMonitorTask"

    /**
     * This value is read once, when the object is initialized, so it does not change if ApmGlobal
     * is initialized later.
     */
    val enabled: Boolean = ApmGlobal.isInitialized

    internal val recorders = KeyValueMap<Long, LooperRecorderCallback>()

    private val stackTracers = KeyValueMap<Long, StackTracer>()

    internal val loopers = ConcurrentHashMap<Long, Looper>()

    /**
     * Each added thread gets a counter that starts at zero. removeLooper only sets it back to zero
     * and leaves the entry in place.
     */
    private val counters = LongSparseArray<AtomicLong>()

    @Synchronized
    override fun removeLooper(looper: Looper) {
        val threadId = looper.thread.id
        // Only a thread that has a recorder is unregistered from LooperPrinterObserver and has its
        // recorder cleared.
        recorders.remove(threadId)?.also {
            LooperPrinterObserver.unregisterListener(looper, it)
            it.recorder.clear()
        }
        counters[threadId]?.set(0)
        stackTracers[threadId]?.stop()
        stackTracers.remove(threadId)
        loopers.remove(threadId)
    }

    override suspend fun fetch(
        looper: Looper,
        fetchPending: Boolean,
        fetchFat: Boolean,
        deadline: Long,
        rangeMs: Long?,
        skipLatestMsg: Boolean
    ): LooperRunningInfo? {
        val threadId = looper.thread.id
        // This is null when the thread was never added or has been removed. In that case no
        // pending-message snapshot is taken either.
        var qm: LooperRunningInfo? = if (recorders[threadId] != null) {
            recorders[threadId]?.recorder
                ?.fetch(deadline, rangeMs, fetchFat, skipLatestMsg)
        } else {
            null
        }

        if (fetchPending && qm != null) {
            // attach pending messages only when fetchPending is true
            qm.pendingMessages = MessageQueueSnapshotter.snapshot(looper)
        }

        return qm
    }

    @Synchronized
    override fun addLooper(
        looper: Looper,
        stacktraceCatcher: BlockDetector?,
        multiStackTracer: Boolean
    ) {
        val threadId = looper.thread.id
        // A second add for the same thread is logged and ignored. The first stacktraceCatcher and
        // multiStackTracer choice stays in effect until removeLooper is called.
        if (loopers.containsKey(threadId)) {
            ApmLogger.warn(TAG, "Looper [${looper.javaClass.name}] has already been added")
            return
        }
        counters.put(threadId, AtomicLong(0))
        val stackTracer = if (stacktraceCatcher == null) {
            StackTracer(looper)
        } else {
            StackTracer(looper, stacktraceCatcher)
        }
        val recorderCallback: LooperRecorderCallback =
            LooperRecorderCallback(
                LooperRecorder(
                    stackTracer,
                    multiStackTracer
                )
            )
        LooperPrinterObserver.registerListener(looper, recorderCallback)
        loopers.put(threadId, looper)
        stackTracers[threadId] = stackTracer
        recorders[threadId] = recorderCallback
        // hook ActivityThread only when looper is main looper
        if (LooperPrinterObserver.initByLooperPrinter && looper == Looper.getMainLooper()) {
            hookActivityThread(recorderCallback.recorder)
        }
    }

    /* ========== Following part are relative with hooking system Looper ========== */
    private fun hookActivityThread(recorder: LooperRecorder) {
        // runCatching turns any failure of the hook into a logged error. addLooper still
        // completes, with printer-based recording already registered.
        runCatching {
            LooperHookHelper.hookActivityThreadHandler(recorder)
        }.onFailure {
            ApmLogger.logError(
                TAG,
                "Hook [ActivityThread.H] failed.",
                it
            )
        }
    }
}
