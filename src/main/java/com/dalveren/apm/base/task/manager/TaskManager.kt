/*
 * Keeps a registry of task factories, builds their tasks and runs enabled ones as coroutines,
 * tracking each by task name until it finishes or is cancelled. Factories are added first, then
 * dispatchAll builds each one, either at once on the dispatcher for its dispatch type or, for IDLE
 * ones, one per main-thread idle pass. Three concurrent maps share the state: factories still
 * waiting to be built, built task objects, and live jobs.
 */
package com.dalveren.apm.base.task.manager

import android.app.Application
import android.content.ComponentCallbacks
import android.os.Looper
import android.os.MessageQueue
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.base.thread.runOrRepeat
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmErrorReporter
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.Cancellable2
import com.dalveren.react_lib.core.ConfigProvider3
import kotlinx.coroutines.launch
import com.dalveren.react_lib.core.PerfCategoryFlags
import com.dalveren.react_lib.core.SuspendLogSink
import com.dalveren.react_lib.core.toDispatcher
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job

/**
 * 所有task管理的基础
 */
internal object TaskManager {
    private const val TAG = "TaskManager"
    /**
     * Factories not yet built, keyed by task name; buildTask removes each entry once it has run.
     */
    private val taskFactories = ConcurrentHashMap<String, ConfigProvider3>()
    private val jobs = ConcurrentHashMap<String, Job>()
    /**
     * Every built task, launched or not; finishing a task removes its job but leaves its entry
     * here.
     */
    private val tasks = ConcurrentHashMap<String, SuspendLogSink>()
    /**
     * Counts only tasks that were launched, so the build log can compare it against tasks.size.
     */
    private val taskCount = AtomicInteger()

    /**
     * 添加任务工厂
     */
    fun addTaskFactory(taskFactory: ConfigProvider3) {
        val taskName = taskFactory.taskInfo().name
        // ORs the task's category bits into startTime, and a name with no entry adds 0: for
        // example, existing bits 0b01 plus a task mapped to 0b10 gives 0b11.
        ApmContext.startTime =
            ApmContext.startTime or (PerfCategoryFlags.categoryFlagsByName[taskName] ?: 0)
        // put has already replaced the earlier factory by the time a duplicate is reported, so the
        // last one added for a name wins.
        if (taskFactories.put(
                taskName,
                taskFactory
            ) != null
        ) ApmErrorReporter.reportIllegalState("[add] error, already contain task: $taskName")
    }

    /**
     * 取消job的运行
     * @param taskName 任务名
     * @param real 如果为null，则从[jobs]中获取
     */
    private fun cancelJob(taskName: String, real: Job? = null) {
        ApmLogger.info(TAG, "[cancel] $taskName")
        (real ?: jobs[taskName])?.cancel()
        // The task is cancelled through Cancellable2 only if it implements it, and is then handed
        // to finishTask so its callbacks are unregistered and its job entry dropped.
        tasks[taskName].also { if (it is Cancellable2) it.cancel() }.also { finishTask(taskName, it) }
    }

    /**
     * 结束任务，取消注册的[Application.ActivityLifecycleCallbacks]
     * @param taskName 任务名
     * @param real 如果为null，则从[tasks]中获取
     */
    private fun finishTask(taskName: String, real: SuspendLogSink? = null) {
        ApmLogger.info(TAG, "[finish] $taskName")
        (real ?: tasks[taskName])?.let { unregisterCallbacks(it) }
        // Only the job is removed, so hasTask stays true after a task ends.
        jobs.remove(taskName)
    }

    /**
     * 取消所有任务
     */
    fun cancelAll() {
        // Each cancelJob removes its own key while the loop runs; ConcurrentHashMap iteration
        // tolerates that removal.
        jobs.let { m -> ApmLogger.info(TAG, "[cancelAll] ${m.size}").also { m.forEach { (key, job) -> cancelJob(key, job) } } }
    }

    fun dispatchAll() {
        val onIdleTasks = ArrayList<ConfigProvider3>()
        taskFactories.values.forEach { taskFactory ->
            val dispatchType = taskFactory.taskInfo().dispatchType
            // IDLE factories are gathered here and built later on the main thread instead of being
            // launched now.
            if (dispatchType == DispatchType.IDLE) { // 主线程空闲
                onIdleTasks.add(taskFactory)
            } else {
                ApmScopes.global.launch(dispatchType.toDispatcher()) {
                    taskFactory.buildTask()
                }
            }
        }
        ApmScopes.global.launch(ApmDispatchers.mainScheduler) {
            var index = 0
            // 每次主线程空闲时构建一个任务，全部构建完后移除
            val idleHandler = MessageQueue.IdleHandler {
                onIdleTasks.getOrNull(index++)?.buildTask()
                index < onIdleTasks.size
            }
            // The queue belongs to whichever thread mainScheduler runs on, so that thread's idle
            // time paces the builds.
            Looper.myQueue().addIdleHandler(idleHandler)
        }
    }

    /**
     * 直接启动
     * @param taskName 任务名
     * @param dispatchType 决定线程类型
     * @param taskLogic 真正的逻辑
     */
    private fun launchTask(taskName: String, dispatchType: DispatchType, taskLogic: SuspendLogSink) {
        //在任务完成后 这些需要注销
        registerCallbacks(taskLogic)

        jobs[taskName] = ApmScopes.global.launch(dispatchType.toDispatcher()) {
            ApmLogger.info(TAG, "[launch] $taskName on ${dispatchType.name}")
            taskLogic.prepare()
            taskLogic.runOrRepeat()
            taskLogic.finish()
            // Reached only when prepare, runOrRepeat and finish all return normally; a cancelled
            // run is cleaned up by cancelJob instead.
            finishTask(taskName, taskLogic)
        }
    }

    /**
     * 在任务完成后 这些需要注销
     */
    private fun registerCallbacks(taskLogic: SuspendLogSink) {
        if (taskLogic is Application.ActivityLifecycleCallbacks) ApmContext.application.registerActivityLifecycleCallbacks(
            taskLogic
        )
        if (taskLogic is ComponentCallbacks) ApmContext.application.registerComponentCallbacks(taskLogic)
    }

    /**
     * 在任务完成后 这些需要注销
     */
    private fun unregisterCallbacks(taskLogic: SuspendLogSink) {
        if (taskLogic is Application.ActivityLifecycleCallbacks) ApmContext.application.unregisterActivityLifecycleCallbacks(
            taskLogic
        )
        if (taskLogic is ComponentCallbacks) ApmContext.application.unregisterComponentCallbacks(taskLogic)
    }

    /**
     * 构建实际的任务逻辑类，并通过判断来决定是否尝试启动
     */
    private fun ConfigProvider3.buildTask() {
        val taskName = taskInfo().name
        val dispatchType = taskInfo().dispatchType
        val taskLogic = config()
        // Stored even when the feature is disabled, so tasks.size counts every build while
        // taskCount counts only launches, for example 3/5.
        tasks[taskName] = taskLogic

        if (ApmContext.isFeatureEnabled(taskName)) {
            ApmLogger.info(TAG, "[build] $taskName enable")
            launchTask(taskName, dispatchType, taskLogic).also { taskCount.incrementAndGet() }
        } else ApmLogger.info(TAG, "[build] $taskName disable")

        // Removal happens whether or not the task launched, so an empty map means every factory
        // has been built.
        taskFactories.remove(taskName)
        if (taskFactories.isEmpty()) ApmLogger.info(TAG, "[build] all finish: ${taskCount.get()}/${tasks.size}")
    }

    /**
     * Counts jobs that have neither finished nor been cancelled.
     */
    fun runningTasks(): Int = jobs.size

    fun hasJob(taskName: String): Boolean {
        return jobs.containsKey(taskName)
    }

    fun hasTask(taskName: String): Boolean {
        return tasks.containsKey(taskName)
    }

    fun hasFactory(taskName: String): Boolean {
        return taskFactories.containsKey(taskName)
    }

    fun cancelTask(taskName: String) {
        cancelJob(taskName, jobs[taskName])
    }
}
