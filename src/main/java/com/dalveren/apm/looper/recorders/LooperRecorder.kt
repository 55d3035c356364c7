/*
 * Measures how long each message dispatched on a traced looper thread takes and keeps the results
 * in a rolling record queue, plus a second queue that holds only slow messages. The callbacks run
 * in order: onDispatchStart stamps the start times and starts the tracer, setStackTrace and
 * setPendingWhat may be called while the message runs, and recordMessage or onDispatchEnd turns
 * the message into a record. A message under 20 ms is merged into a shared idle record, one over
 * 200 ms is slow, and anything else is normal. fetch can run on another thread; if a message is
 * still running it appends a placeholder record, which the next end callback or fetch removes
 * first.
 */
package com.dalveren.apm.looper.recorders

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.LruCache
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.looper.utils.StackTracer
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.LooperRunningInfo
import com.dalveren.react_lib.core.MessageExecutionInfo
import com.dalveren.react_lib.core.MessageInfoUtils
import com.dalveren.react_lib.core.MessageRecordListener
import com.dalveren.react_lib.core.Resettable
import com.dalveren.react_lib.core.ResultCodes4
import com.dalveren.react_lib.core.splitThreadName
import java.util.Deque
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.withContext

/**
 * mTracer supplies the traced thread and is restarted on each dispatch; multiStackTracer turns on
 * keeping several traces per message instead of only the latest.
 */
open class LooperRecorder(private val mTracer: StackTracer, private val multiStackTracer: Boolean = false) :
    MessageRecordListener {

    /**
     * Idle record that short messages are currently merged into; addRecord clears it, so any other
     * record starts a new idle batch.
     */
    private var idleInfo: MessageExecutionInfo? = null
    /**
     * Taken from the first message whose target class is ActivityThread$H; messages to it are
     * always recorded as CODE_CREATE_ACT_RESUME, whatever their duration.
     */
    private var mainHandler: Handler? = null
    /**
     * Uptime in milliseconds at the last onDispatchStart; while it is still 0, recordMessage uses
     * a wall time of 0.
     */
    var dispatchStartTime: Long = 0
    private var cpuStartTime: Long = 0
    /**
     * False from onDispatchStart until recordMessage or onDispatchEnd, so false means a message is
     * in progress; volatile because fetch can read it from another thread.
     */
    @Volatile
    var running: Boolean = false
        private set
    /**
     * Latest trace from setStackTrace; it is attached only to slow records and cleared when each
     * message ends.
     */
    private var lastStackTrace: Resettable? = null
    /**
     * Key counter for mStackTraces; reset to 0 after each message so the keys start again at 1.
     */
    private var stackTraceSeq = 0

    /**
     * Read only by onDispatchEnd, and onDispatchStart clears the flag, so setPendingWhat must be
     * called between those two for the value to take effect.
     */
    private var pendingWhat: Int? = null
    private var hasPendingWhat: Boolean = false
    /**
     * Placeholder from addUnfinishedRecord, expected to still be the tail of the queues when
     * discardLastMessage polls them.
     */
    private var lastExecutionInfo: MessageExecutionInfo? = null

    /**
     * Written on the looper thread and read by fetch, which may run elsewhere, hence the
     * concurrent deque.
     */
    val recordQueue: Deque<MessageExecutionInfo> = ConcurrentLinkedDeque()
    private val fatRecordQueue: Deque<MessageExecutionInfo> = ConcurrentLinkedDeque()
    /**
     * Holds at most 10 traces for the current message, keyed by sequence; from the 11th sample on,
     * the oldest is evicted.
     */
    private val mStackTraces =
        LazyFactory.create {
            LruCache<Int, Resettable>(10)
        }

    override fun clear() {
        recordQueue.clear()
        fatRecordQueue.clear()
    }

    /**
     * With a budget of 10000 ms or less, walks from newest to oldest and skips records that
     * started after the deadline. It collects records until their summed duration reaches the
     * budget and returns them oldest first. Without a budget, deadline and skipLatestMsg are
     * ignored and the deque itself is returned. For example, with a budget of 300 and newest
     * durations 120, 100 and 150, the sum reaches 370 on the third record, so that record is
     * included and the walk stops.
     */
    private fun collectMessages(
        deque: Deque<MessageExecutionInfo>,
        deadline: Long,
        blockDuration: Long?,
        skipLatestMsg: Boolean
    ): Deque<MessageExecutionInfo> {
        var skip = skipLatestMsg
        val tmp: Deque<MessageExecutionInfo>
        if (blockDuration != null && blockDuration <= 10000L) {
            val filterQueue = LinkedList<MessageExecutionInfo>()
            var messageDur = 0L
            val itr = deque.descendingIterator()
            while (itr.hasNext()) {
                val info = itr.next()
                if ((info.occurTime) > deadline) {
                    continue
                }
                // Only the first record at or before the deadline is checked: a non-idle one is
                // dropped, while an idle one is kept. Either way, skipping ends there.
                if (skip) {
                    if (!MessageInfoUtils.isSameType(info.messageType, ResultCodes4.CODE_IDLE)) {
                        skip = false
                        continue
                    }
                    skip = false
                }

                info.refreshStackTraces()

                // An idle record counts its whole span from first start to last end, gaps
                // included, rather than its summed wall time.
                messageDur += if (MessageInfoUtils.isSameType(info.messageType, ResultCodes4.CODE_IDLE)) {
                    info.endTime - info.occurTime
                } else {
                    info.wallDuration
                }
                if (messageDur >= blockDuration) {
                    filterQueue.offerFirst(info)
                    break
                } else {
                    filterQueue.offerFirst(info)
                }
            }
            tmp = filterQueue
        } else {
            deque.forEach {
                it.refreshStackTraces()
            }
            tmp = deque
        }
        return tmp
    }

    private fun fetchNow(
        deadline: Long,
        duration: Long?,
        fetchFat: Boolean,
        skipLatestMsg: Boolean
    ): LooperRunningInfo {
        // When fetch is called on the traced thread, this runs on the IO dispatcher, so the
        // placeholder gets a CPU time of 0.
        if (!running) {
            // add unfinished record
            addUnfinishedRecord()
        }

        var recordQueue = recordQueue
        // Drops the oldest records until the span is 10 s or less and the size no longer equals
        // the limit.
        while (isOverLimit(recordQueue, 500)) {
            recordQueue.pollFirst()
        }

        while (isOverLimit(fatRecordQueue, 200)) {
            fatRecordQueue.pollFirst()
        }
        recordQueue = collectMessages(recordQueue, deadline, duration, skipLatestMsg)

        val qm = LooperRunningInfo()
        qm.rollingMessages = recordQueue
        if (fetchFat) {
            val fRecordQueue = fatRecordQueue
            for (stat in fRecordQueue) {
                stat.refreshStackTraces(multiStackTracer)
            }
            qm.fatMessages = fRecordQueue
        }

        return qm
    }

    /**
     * Evicts and resets at most one oldest record per call before appending.
     */
    fun addFatRecord(messageExecutionInfo: MessageExecutionInfo) {
        if (isOverLimit(fatRecordQueue, 200)) {
            val oldRecord = fatRecordQueue.pollFirst()
            oldRecord?.reset()
        }
        fatRecordQueue.add(messageExecutionInfo)
    }

    suspend fun fetch(
        deadline: Long,
        rangeMs: Long?,
        fetchFat: Boolean,
        skipLatestMsg: Boolean
    ): LooperRunningInfo {
        // On any other thread, the collection runs directly on the caller.
        if (Thread.currentThread() != mTracer.targetThread) {
            return fetchNow(deadline, rangeMs, fetchFat, skipLatestMsg)
        } else {
            // leave the traced thread before collecting
            return withContext(ApmDispatchers.ioDispatcher) {
                fetchNow(deadline, rangeMs, fetchFat, skipLatestMsg)
            }
        }
    }

    override fun recordMessage(msg: Message) {
        // Removes a placeholder left by fetch, so the finished record replaces it.
        discardLastMessage()

        if (mainHandler == null && msg.target?.javaClass?.name == "android.app.ActivityThread\$H") {
            mainHandler = msg.target
        }

        running = true
        val nowTime = SystemClock.uptimeMillis()

        val wallTime = if (dispatchStartTime > 0L) {
            nowTime - dispatchStartTime
        } else {
            0L
        }
        val cpuTime = SystemClock.currentThreadTimeMillis()

        // Thread CPU time of the looper thread since onDispatchStart, or 0 if no start was
        // recorded.
        val cost = if (cpuStartTime > 0) {
            cpuTime - cpuStartTime
        } else {
            0L
        }

        var sTrace: Resettable? = null
        var slowTraces: HashMap<Int, Resettable>? = null
        // The snapshot is taken before evictAll below, so a slow message keeps its traces after
        // the cache is emptied.
        val sTraces: Map<Int, Resettable>? = if (multiStackTracer && mStackTraces.value.size() > 0) {
            mStackTraces.value.snapshot()
        } else {
            null
        }
        // Example: at 250 ms the record keeps lastStackTrace and the trace map and also goes to
        // the slow queue; at exactly 200 ms it is normal, and at exactly 20 ms it is normal, not
        // idle.
        if (wallTime > 200L) {
            // slow message
            sTrace = lastStackTrace
            slowTraces = sTraces?.let { LinkedHashMap<Int, Resettable>().apply { putAll(it) } }
        } else {
            // Traces of a message that was not slow are reset, because no record keeps them.
            sTraces?.forEach { (_, item) ->
                item.reset()
            }
        }
        lastStackTrace = null
        // drop the traces collected for this message
        sTraces?.let {
            mStackTraces.value.evictAll()
        }
        stackTraceSeq = 0

        // Main-handler records never go to the slow queue, and they carry a trace only when over
        // 200 ms.
        if (msg.target == mainHandler) {
            val info = MessageExecutionInfo()
            info.occurTime = dispatchStartTime
            info.messageType = ResultCodes4.CODE_CREATE_ACT_RESUME
            info.cpuDuration = cost
            info.wallDuration = wallTime
            info.what = msg.what
            info.stackTrace = sTrace
            info.stackTraces = slowTraces
            info.endTime = nowTime
            addRecord(info)
        } else if (wallTime < 20L) {
            recordIdle(wallTime, cost, nowTime)
        } else if (wallTime > 200L) {
            // focus on slow message
            val info = MessageExecutionInfo()
            info.occurTime = dispatchStartTime
            info.messageType = ResultCodes4.CODE_MESSAGE
            info.cpuDuration = cost
            info.wallDuration = wallTime
            info.what = msg.what
            info.callback = msg.callback?.toString()
            info.handler = msg.target?.toString()
            info.stackTrace = sTrace
            info.stackTraces = slowTraces
            info.endTime = nowTime
            addRecord(info)
            this.addFatRecord(info)
        } else {
            val info = MessageExecutionInfo()
            info.occurTime = dispatchStartTime
            info.messageType = ResultCodes4.CODE_MESSAGE_NOMARL
            info.cpuDuration = cost
            info.wallDuration = wallTime
            info.what = msg.what
            info.callback = msg.callback?.toString()
            info.handler = msg.target?.toString()
            info.endTime = nowTime
            addRecord(info)
        }
    }

    /**
     * Mirrors addUnfinishedRecord, which adds to the slow queue only for CODE_MESSAGE, so each
     * queue loses exactly what the placeholder added.
     */
    private fun discardLastMessage() {
        lastExecutionInfo?.apply {
            recordQueue.pollLast()
            if (MessageInfoUtils.isSameType(messageType, ResultCodes4.CODE_MESSAGE)) {
                fatRecordQueue.pollLast()
            }
        }
        lastExecutionInfo = null
    }

    override fun onDispatchStart() {
        running = false
        hasPendingWhat = false
        dispatchStartTime = SystemClock.uptimeMillis()
        cpuStartTime = SystemClock.currentThreadTimeMillis()
        // The deadline is set before the tracer starts, so sampling uses this message's start
        // time.
        mTracer.updateDeadline(dispatchStartTime)
        mTracer.start()
    }

    /**
     * Same thresholds as recordMessage, but the handler and callback come from splitting the
     * string argument, and a pending target replaces the main-handler check.
     */
    override fun onDispatchEnd(msg: String?) {
        discardLastMessage()

        running = true
        val nowTime = SystemClock.uptimeMillis()
        val wallTime = nowTime - dispatchStartTime
        val cpuTime = SystemClock.currentThreadTimeMillis() - cpuStartTime
        // With a pending target, even a message under 20 ms gets its own record instead of joining
        // the idle batch.
        if (wallTime < 20L && !hasPendingWhat) {
            recordIdle(wallTime, cpuTime, nowTime)
            return
        }

        var handler: String? = null
        var callback: String? = null
        msg?.let {
            val pair = it.splitThreadName()
            handler = pair.first
            callback = pair.second
        }

        val stack = lastStackTrace
        // Clearing here keeps this trace from being attached to the next message.
        lastStackTrace = null

        if (hasPendingWhat) {
            // slow dispatch has target
            val info = MessageExecutionInfo()
            info.occurTime = dispatchStartTime
            info.messageType = ResultCodes4.CODE_CREATE_ACT_RESUME
            info.cpuDuration = cpuTime
            info.wallDuration = wallTime
            info.what = pendingWhat
            info.stackTrace = if (wallTime > 200L) {
                stack
            } else {
                null
            }
            info.endTime = nowTime
            addRecord(info)
            return
        }
        if (wallTime > 200L) {
            val info = MessageExecutionInfo()
            info.occurTime = dispatchStartTime
            info.messageType = ResultCodes4.CODE_MESSAGE
            info.cpuDuration = cpuTime
            info.wallDuration = wallTime
            info.callback = callback
            info.handler = handler
            info.stackTrace = stack
            info.endTime = nowTime
            addRecord(info)
            this.addFatRecord(info)
        } else {
            val info = MessageExecutionInfo()
            info.occurTime = dispatchStartTime
            info.messageType = ResultCodes4.CODE_MESSAGE_NOMARL
            info.cpuDuration = cpuTime
            info.wallDuration = wallTime
            info.callback = callback
            info.handler = handler
            info.endTime = nowTime
            addRecord(info)
        }
    }

    /**
     * Trims at most one oldest record, then appends.
     */
    private fun addRecord(messageExecutionInfo: MessageExecutionInfo) {
        if (isOverLimit(recordQueue, 500)) {
            recordQueue.pollFirst()
        }
        recordQueue.add(messageExecutionInfo)
        // clear idleinfo
        idleInfo = null
    }

    private fun isOverLimit(deque: Deque<MessageExecutionInfo>, countLimit: Int): Boolean {
        val firstInfo = deque.peekFirst()
        val lastInfo = deque.peekLast()
        // Example: first occurTime 1000 and last 11001 give a span of 10001, which is over the
        // limit; the count test checks for an exact match with the limit.
        return (firstInfo != null && lastInfo != null && lastInfo.occurTime - firstInfo.occurTime > 10 * 1000) ||
            deque.size == countLimit
    }

    fun setPendingWhat(what: Int) {
        this.pendingWhat = what
        hasPendingWhat = true
    }

    fun setStackTrace(stackTrace: Resettable) {
        lastStackTrace = stackTrace
        if (multiStackTracer) {
            // Pre-increment, so the first trace of a message has key 1.
            mStackTraces.value.put(++stackTraceSeq, stackTrace)
        }
    }

    /**
     * The batch starts at the first short message's dispatch start; for three 5 ms messages,
     * messageCounts becomes 3, wallDuration becomes 15, and endTime is the latest end.
     */
    private fun recordIdle(wallTimeCost: Long, cpuTimeCost: Long, endTime: Long) {
        var idleRecorder = idleInfo
        if (idleRecorder == null) {
            idleRecorder = MessageExecutionInfo()
            idleRecorder.messageType = ResultCodes4.CODE_IDLE
            idleRecorder.messageCounts = 0
            idleRecorder.occurTime = dispatchStartTime
            // addRecord clears idleInfo, so idleInfo has to be assigned after this call, not
            // before.
            addRecord(idleRecorder)
            idleInfo = idleRecorder
        }
        idleRecorder.messageCounts = idleRecorder.messageCounts + 1
        idleRecorder.cpuDuration += cpuTimeCost
        idleRecorder.wallDuration += wallTimeCost
        idleRecorder.endTime = endTime
    }

    fun addUnfinishedRecord() {
        // A placeholder from an earlier fetch during the same message is replaced, not stacked.
        discardLastMessage()
        // Thread CPU time can only be measured on the traced thread; from any other thread the
        // value is 0.
        val cpuTime = if (Thread.currentThread() == mTracer.targetThread) SystemClock.currentThreadTimeMillis() - cpuStartTime
        else 0L
        val diff = SystemClock.uptimeMillis() - dispatchStartTime
        val msgType = if (diff > 200L) {
            ResultCodes4.CODE_MESSAGE
        } else {
            ResultCodes4.CODE_MESSAGE_NOMARL
        }
        val info = MessageExecutionInfo()
        info.messageType = msgType
        info.stackTrace = this.lastStackTrace
        info.wallDuration = diff
        info.cpuDuration = cpuTime
        info.occurTime = dispatchStartTime
        if (multiStackTracer && mStackTraces.value.size() > 0) {
            info.stackTraces = LinkedHashMap<Int, Resettable>().apply {
                putAll(mStackTraces.value.snapshot())
            }
        }
        // Appended without the limit checks and without clearing idleInfo, and no endTime is set;
        // lastExecutionInfo marks it for removal.
        recordQueue.add(info)
        if (MessageInfoUtils.isSameType(msgType, ResultCodes4.CODE_MESSAGE)) {
            fatRecordQueue.add(info)
        }
        lastExecutionInfo = info
    }
}
