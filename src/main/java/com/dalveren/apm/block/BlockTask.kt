/*
 * Watches the main thread for stalls and reports them. beforeRun configures a ThreadBlockWatchDog
 * with a threshold, the main looper's thread and two callbacks. The block callback stores a stack
 * once per block start and notifies listeners. The duration callback filters by threshold and
 * sampling rate, then builds and reports a BlockInfo. Both callbacks share currentIssue, so a
 * stack caught during the stall can be reused once its duration is known.
 */
package com.dalveren.apm.block

import android.os.Looper
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.task.cacheIssue
import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.thread.ThreadBlockWatchDog
import com.dalveren.apm.base.thread.post
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.BlockInfo
import com.dalveren.react_lib.core.BlockIssue
import com.dalveren.react_lib.core.CpuRealTimeInfoUtils
import com.dalveren.react_lib.core.ExpiryPolicy
import com.dalveren.react_lib.core.ObserverProvider2
import com.dalveren.react_lib.core.ReportConfig
import com.dalveren.react_lib.core.SuspendAction
import com.dalveren.react_lib.core.TaskDescriptor
import com.dalveren.react_lib.core.threadStackText
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BlockTask(property: TaskDescriptor,
                private val blockApi: ObserverProvider2
) : SuspendAction(property = property), ExpiryPolicy {

    /**
     * Each ping job the watchdog hands over is posted to ApmDispatchers.mainScheduler.
     */
    private val watchDog = ThreadBlockWatchDog(pingJobDeliver = {
        post(ApmDispatchers.mainScheduler, it)
    })

    private val blockInfo = BlockInfo()

    /**
     * Set by saveWatchdogInfo on the io dispatcher and read by blockProcess to match a finished
     * block to the stack saved when it started.
     */
    private var currentIssue: BlockIssue? = null

    /**
     * Starts at -1, so the first block start is never treated as a duplicate.
     */
    private var lastSaveUptime: Long = -1

    override suspend fun beforeRun() {
        // With no "block" config or no parsed threshold the watchdog starts from 400 ms.
        watchDog.blockThresholdMs =
            ApmContext.config.reportConfigs["block"]?.parsedThreshold?.toLong() ?: 400L

        // Thresholds below 200 ms fall back to the 400 ms default
        var blockThreshold = watchDog.blockThresholdMs
        // For example, a configured 150 becomes 400, while 250 is kept.
        watchDog.blockThresholdMs = if (blockThreshold >= 200) {
            blockThreshold
        } else {
            400
        }

        watchDog.watchedThread = Looper.getMainLooper().thread

        watchDog.blockCallback = { lastBeginUptime, stack ->

            saveWatchdogInfo(lastBeginUptime, stack)
        }

        watchDog.durationCallback = { lastBeginUptime, uptime ->

            blockProcess(lastBeginUptime, uptime)
        }

    }


    /**
     * Blocks shorter than the threshold are dropped here, even though their stack may already have
     * been saved and sent to listeners.
     */
    private fun blockProcess(lastBeginUptime: Long, blockDuration: Long) {
        if (blockDuration < watchDog.blockThresholdMs) {
            return
        }

        // Sampling: a non-positive rate disables sampling
        val samplingRate = ApmContext.config.reportConfigs["block"]?.parsedSamplingRate ?: 1.0f
        // A rate of 0.25 keeps a block only when the random value is at most 0.25, so roughly a
        // quarter are reported; rates of 1 or more keep every block.
        if (samplingRate > 0.0f && samplingRate < Math.random()) {
            return
        }

        GlobalScope.launch(ApmDispatchers.ioDispatcher) {

            val issue = currentIssue
            // The stack is reused only if it was saved for this same begin uptime; otherwise the
            // main thread's stack is read now, after the block, or left empty if no thread is set.
            var savedStack = if (issue != null && lastBeginUptime == issue.beginUptime) {
                issue.stack
            } else {
                null
            }

            if (savedStack == null) {

                savedStack = watchDog.watchedThread?.threadStackText() ?: ""
            }

            val info = BlockInfo()

            info.stack = savedStack
            info.resumedActivityName = LifecycleManager.resumedActivityName

            val cpuInfo = CpuRealTimeInfoUtils.getRealTimeCpuInfo()
            info.cpuUsage = cpuInfo.cpuUsagePc
            info.threadCpuUsage = cpuInfo.appUsagePc
            info.ioWaitRatio = cpuInfo.ioWaitionPc
            info.systemRatio = cpuInfo.systemPc

            info.totalMemory = Runtime.getRuntime().totalMemory()
            info.freeMemory = Runtime.getRuntime().freeMemory()

            info.blockDuration = blockDuration

            if (ApmContext.isLooperTaskEnabled("block")) {
                with(Looper.getMainLooper()) {
                    // Begin 10000 and duration 500 give a deadline of 10500 and a 520 ms range.
                    info.looperMessages =  LooperMonitor.fetch(
                        this,
                        fetchPending = false,
                        fetchFat = false,
                        deadline = lastBeginUptime + blockDuration,
                        rangeMs = blockDuration+ 20,
                        skipLatestMsg = true,
                    )
                }
            }

            info.report()
        }
    }


    private fun saveWatchdogInfo(lastBeginUptime: Long, stack: String?) {
        // The watchdog may report the same block start more than once; only the first call saves
        // and notifies.
        if (lastSaveUptime == lastBeginUptime) {
            return
        }
        lastSaveUptime = lastBeginUptime

        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            val issue = BlockIssue(lastBeginUptime, stack)
            currentIssue = issue

            issue.cacheIssue()

            // Listeners get the same begin uptime and stack that were cached.
            blockApi.observer.forEachListener {
                onBlockDetected(issue.beginUptime, issue.stack)
            }
        }
    }


    override fun delayMillis(): Long = 0L

    override suspend fun stopWatchDog() {
        watchDog.loop()
    }
}
