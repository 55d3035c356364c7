/*
 * Sends batched TCP records from OkTcpCache only when successive executions come close enough
 * together. tryRun lets a caller into runOrRepeat only if it flips the running flag from false to
 * true; others return at once. Each execute takes a batch and either reports it or clears its
 * entries, depending on the time since the previous execute. The same interval is returned as the
 * expiry time.
 */
package com.dalveren.apm.net.repeat

import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.thread.runOrRepeat
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.net.meta.OkTcpCache
import com.dalveren.react_lib.core.ExpiryPolicy
import com.dalveren.react_lib.core.SuspendTask
import java.util.concurrent.atomic.AtomicBoolean

object RepeatReporter : ExpiryPolicy, SuspendTask {

    private var interval: Long = 30 * 1000L

    // 上次网络请求到时间距离多久认为是连续的，最多也就3个上报间隔时长吧
    private var maxGap = 3 * interval

    @Volatile
    private var lastRunTime = TimeUtil.currentServerTime()

    private val running = AtomicBoolean(false)

    fun setInterval(interval: Long) {
        this.interval = interval
        maxGap = 3 * interval
    }

    /**
     * - 触发在原子变量尝试为true时，说明没有别的协程在执行，则执行真正操作
     * - 否则，说明已经有别的协程在执行，此时直接返回即可，避免重复
     */
    suspend fun tryRun() {
        if (running.compareAndSet(false, true)) {
            runOrRepeat()
        }
    }


    /** 记录本次时间，并判断与上次的间隔是否在 [1, maxGap) 内 */
    private fun shouldReport(): Boolean {
        val now = TimeUtil.currentServerTime()
        val gap = now - lastRunTime
        // Updated before the check, so a run that skips reporting still becomes the new baseline.
        lastRunTime = now
        // A gap of 0 ms or of maxGap or more is rejected; with a 30 s interval, a 95 s gap makes
        // execute clear the batch.
        return gap in 1..<maxGap
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override suspend fun execute() {
        val report = OkTcpCache.batchRecord()
        if (shouldReport()) {
            report?.report()
        } else {
            // A rejected batch is emptied, not kept for the next run.
            report?.entries?.clear()
        }
    }

    override fun getExpiryMillis(): Long = interval
}
