/*
 * Watches one React Native instance for stalls on its JS and native-modules queue threads, and
 * reports them with performance data. tryInit runs lazily from the first loopWatchDog call or from
 * a context-ready event, and everything else depends on it. It reads the JS and native-modules
 * queue loopers, registers them with the looper monitor, starts FPS and visibility tracking, and
 * builds one ThreadBlockWatchDog per queue. Later loopWatchDog calls drive both watchdogs, which
 * stay enabled only while visibility has switched monitoring on. JS blocks are sent to a report
 * proxy or saved as JSON files for later replay by emitPreviousAbnormalInfo; native ping delays
 * above the threshold fill the shared nativeMonitorState and report it. Cost records are queued
 * until readyState reaches 2, then sent to JS as events.
 */
package com.dalveren.apm.react

import android.os.Build
import android.os.Looper
import androidx.annotation.AnyThread
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.queue.MessageQueueThreadImpl
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.react.ApmReactCostConstants
import com.dalveren.apm.base.api.react.ReportScene
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.task.cacheIssue
import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.thread.ThreadBlockWatchDog
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.filecache.service.CacheDir
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.ensureDirectory
import com.dalveren.apm.hermes.tool.HermesTool
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.apm.netquality.NetQualityManager
import com.dalveren.apm.react.js.JSEventType
import com.dalveren.apm.react.marker.ApmReactMarker
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.react_lib.core.BlockDetector
import com.dalveren.react_lib.core.snapshotStackTraces
import com.dalveren.react_lib.core.JSProjectInfo
import com.dalveren.react_lib.core.JsPerformanceData
import com.dalveren.react_lib.core.MemoryInfo
import com.dalveren.react_lib.core.ReactBlockInfo
import com.dalveren.react_lib.core.ReactDebugLogger
import com.dalveren.react_lib.core.ReactPerformanceMonitor
import com.dalveren.react_lib.core.ReportConfig
import com.dalveren.react_lib.core.Resettable
import com.dalveren.react_lib.core.StrategyRegistry
import com.dalveren.react_lib.core.CpuRealTimeInfoUtils
import com.dalveren.react_lib.core.FpsMonitor
import com.dalveren.react_lib.core.ReflectUtil
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.fromJsonStringAs
import com.dalveren.react_lib.core.toJsonObject
import com.dalveren.react_lib.core.toJsonStringOrSelf
import com.dalveren.react_lib.core.threadStackText
import com.dalveren.react_lib.core.throwableStackText
import com.dalveren.react_lib.core.obtainFile
import com.facebook.react.modules.systeminfo.ReactNativeVersion
import com.dalveren.react_lib.core.CacheIssueInfo
import com.dalveren.react_lib.core.NativeBlock
import com.dalveren.react_lib.core.NativeMonitorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ReactMonitor(private val instanceManager: ReactInstanceManager) :
    ReactDebugLogger {
    /**
     * Assigned only in tryInit; runOnJsQueue, the FPS monitor and the JS-queue calls all read it,
     * so they require tryInit to have found a current context first.
     */
    private lateinit var reactContext: ReactContext
    var jsProjectInfo: JSProjectInfo? = null
    var buildId: String? = null
    /**
     * Both watchdogs stay null until tryInit succeeds, so loopWatchDog and setBlockThreshold skip
     * them before that.
     */
    private var jsWatchDog: ThreadBlockWatchDog? = null
    private var nativeWatchDog: ThreadBlockWatchDog? = null
    /**
     * Heap map refreshed on the JS queue by each loopWatchDog call; its "hermes_heapSize" entry
     * becomes jsHeapSize in JS block reports.
     */
    private var heapInfo: Map<String, String>? = null
    /**
     * Last block seen by the native watchdog's block callback; the ping listener reuses its stack
     * only when the ids match.
     */
    private var nativeBlock: NativeBlock? = null
    var jsLooper: Looper? = null
    private var nativeLooper: Looper? = null

    /**
     * Set once inside tryInit's synchronized block, so repeated tryInit calls only refresh
     * reactContext.
     */
    @Volatile
    private var initialized = false

    /**
     * Mirrors visibility through visibleAction and gates both watchdogs on every loopWatchDog
     * call.
     */
    @Volatile
    private var monitoring = false

    /**
     * Cost records buffered by recordCost until readyState is 2; guarded by this object's monitor.
     */
    private val performanceDataInQueue by LazyFactory.create {
        mutableListOf<JsPerformanceData>()
    }
    /**
     * Serializes emitPreviousAbnormalInfo so two replays never read or delete the same block files
     * at once.
     */
    private val mutex by LazyFactory.create { Mutex() }
    /**
     * Guards nativeMonitorState, which is one shared object overwritten field by field on every
     * native report.
     */
    private val nativeStateMutex by LazyFactory.create { Mutex() }
    /**
     * recordCost emits directly only when this equals 2; any other value queues the record.
     */
    var readyState = AtomicInteger(0)
    /**
     * Block-file directory with a size-based clean strategy triggered on fetch; the folder is
     * created on first access so listFiles and writes find it.
     */
    private val dirCache by LazyFactory.create {
        val cache = ApmCache.createCache(
            "react",
            true,
            cleanStrategy = CleanStrategyBuilder.buildWithSize(
                TriggerType.FETCH,
                MAX_CACHE_SIZE
            )
        )
        cache.toFile().ensureDirectory()
        cache
    }
    /**
     * Single state object reused for every native report; status is set once here and never
     * changed in this class.
     */
    private val nativeMonitorState: NativeMonitorState = NativeMonitorState().apply {
        status = 1
    }

    private lateinit var cacheKey: String

    /**
     * True until the first loopWatchDog call, which clears it and calls tryInit exactly once from
     * that path.
     */
    @Volatile
    private var initPending = true
    /**
     * Id of the last JS block handled; the JS block callback skips a repeated id so each block is
     * captured and saved once.
     */
    private var lastBlockId: Long = -1

    /**
     * Built from reactContext, so it must not be touched before tryInit assigns that property.
     */
    private val fpsMonitor by LazyFactory.create { FpsMonitor(reactContext) }

    /**
     * Forwards dropped-frame counts and the sampling interval to the global performance monitor,
     * if one is registered.
     */
    private val fpsAction: (Double, Double) -> Unit = { droppedFrames: Double, interval: Double ->
        getGlobalBlockMonitor()?.reportFps(droppedFrames, interval)
    }

    /**
     * Flips monitoring only on a real change, so repeated notifications of the same visibility
     * never restart or stop the FPS monitor twice. A pause also clears the debug view's "react"
     * status when ApmContext is ready.
     */
    private val visibleAction: (Boolean) -> Unit = { visible: Boolean ->
        if (visible) {
            if (!monitoring) {
                monitoring = true
                if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug(TAG, "[monitor] start")
                }
                fpsMonitor.start()
            }
        } else {
            if (monitoring) {
                monitoring = false
                if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug(TAG, "[monitor] pause")
                }
                fpsMonitor.stop()
                if (ApmContext.isInitialized) {
                    DebugView.api().setStatus("react", "")
                }
            }
        }
    }

    // Threshold from the "react" report config when positive, 800 ms otherwise
    private var blockThreshold =
        ApmContext.config.reportConfigs["react"]?.parsedThreshold?.toLong()
            ?.takeIf { it > 0L } ?: 800L

    /**
     * Detaches every listener and looper registration made by tryInit and startFpsMonitor. The FPS
     * listener is removed only when reactContext was set, because fpsMonitor cannot be built
     * before that.
     */
    @Synchronized
    override fun reset() {
        if (::reactContext.isInitialized) {
            fpsMonitor.removeListener(fpsAction)
        }
        StrategyRegistry.removeListener(visibleAction)
        if (ApmContext.isLooperTaskEnabled("react")) {
            jsLooper?.let { LooperMonitor.removeLooper(it) }
            nativeLooper?.let { LooperMonitor.removeLooper(it) }
        }
        monitoring = false
        jsLooper?.let { HermesTool.remove(it.thread.id) }
        ApmReactMarker.removeReactInstanceManager(getReactInstanceManager())
    }

    /**
     * Returns the manager given at construction; tryInit, reset and the marker registration all
     * key on it.
     */
    override fun getReactInstanceManager(): ReactInstanceManager {
        return instanceManager
    }

    /**
     * Calls the page's global emit function on the JS queue. With a null param only the event type
     * is passed; otherwise the param is serialized and appended as a second argument, e.g. type
     * "a" and {"x":1} become ('a', {"x":1}). Requires reactContext to be set.
     */
    fun emitEventToJs(eventType: String, paramJson: Any?) {
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "Native emit to JS, eventType:$eventType paramJson:$paramJson")
        }
        val paramJsonStr = if (paramJson == null) {
            ""
        } else {
            ", " + paramJson.toJsonStringOrSelf()
        }
        runOnJsQueue {
            HermesTool.evaluateJsStr("window.__shopee_apm_emit_to_js('$eventType'$paramJsonStr)")
        }
    }

    /**
     * Stores project and build ids used to name and tag block files, then, when boot reporting is
     * enabled, replays previously saved block files with the LOCAL scene on an IO coroutine.
     */
    fun forceRegisterJsProjectInfo(jsProjectInfo: JSProjectInfo, buildId: String) {
        this.jsProjectInfo = jsProjectInfo
        this.buildId = buildId
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "report rn data from local")
        }
        if (ReactModule.isBootReportEnable) {
            GlobalScope.launch(Dispatchers.IO) {
                emitPreviousAbnormalInfo(reportScene = ReportScene.LOCAL)
            }
        }
    }

    /**
     * Takes the JS thread's stack snapshot once, when this is called; the returned supplier always
     * yields that same text, or "" without a JS looper or snapshot.
     */
    override suspend fun getLogSupplier(): (() -> String)? {
        val stacktrace = jsLooper?.let {
            snapshotStackTraces(it.thread.id)?.describe()
        } ?: ""
        return { stacktrace }
    }

    /**
     * Expected to be called repeatedly from a polling loop: each call pings both watchdogs and
     * refreshes heapInfo on the JS queue for the next block report.
     */
    suspend fun loopWatchDog() {
        if (initPending) {
            initPending = false
            tryInit()
        }
        jsWatchDog?.let {
            // Re-applied on every call so a pause or resume from visibleAction reaches the
            // watchdogs by the next loop.
            it.enabled = monitoring
            it.loop()
        }
        nativeWatchDog?.let {
            it.enabled = monitoring
            it.loop()
        }
        jsLooper?.let {
            runOnJsQueue {
                this.heapInfo = HermesTool.nativeGetHeapInfo(it.thread.id)
            }
        }
    }

    /**
     * Updates the stored value too, so watchdogs created later by createWatchDog start with it as
     * well.
     */
    fun setBlockThreshold(value: Long) {
        blockThreshold = value
        jsWatchDog?.blockThresholdMs = value
        nativeWatchDog?.blockThresholdMs = value
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "set the threshold value for rn block monitor is $value ms")
        }
    }

    /**
     * Builds a watchdog whose pings run through pingJobDeliver. The first delivered job records
     * the thread that runs it as watchedThread, so the watched thread is whichever queue thread
     * the deliverer posts to, and it is set only after that job runs.
     */
    fun createWatchDog(
        pingJobDeliver: (Runnable) -> Unit,
        blockListener: (Long, String?) -> Unit,
        pingListener: (Long, Long) -> Unit
    ): ThreadBlockWatchDog {
        val watchDog = ThreadBlockWatchDog(pingJobDeliver)
        watchDog.blockCallback = blockListener
        watchDog.durationCallback = pingListener
        watchDog.blockThresholdMs = blockThreshold
        pingJobDeliver(Runnable {
            watchDog.watchedThread = Thread.currentThread()
        })
        return watchDog
    }

    /**
     * Suspends until the JS queue returns the heap map, and returns an empty map when there is no
     * JS looper or the map is null.
     */
    override suspend fun getLogTags(): Map<String, String> {
        val looper = jsLooper ?: return mapOf()
        return suspendCoroutine<Map<String, String>?> { continuation ->
            runOnJsQueue {
                continuation.resume(HermesTool.nativeGetHeapInfo(looper.thread.id))
            }
        } ?: mapOf()
    }

    /**
     * Replays each saved block file for the given scene, then deletes it whatever the outcome. A
     * LOCAL file whose JSON lacks a project id or app build id is dropped without being reported.
     */
    fun reportBlockFiles(fileArray: Array<File>, scene: ReportScene) {
        for (v in fileArray) {
            val blockInfoJsonStr = FileUtil.read(v.absolutePath)
            when (scene) {
                ReportScene.JS -> {
                    emitEventToJs(JSEventType.Exception.jsName, blockInfoJsonStr)
                }
                ReportScene.LOCAL -> {
                    blockInfoJsonStr.fromJsonStringAs<ReactBlockInfo?>()?.let {
                        if (it.jsProjectInfo?.projectId != null && it.appBuildId != null) {
                            it.report()
                        }
                    }
                }
                ReportScene.PROXY -> {
                    ReactModule.reactBlockInfoReportProxy?.report(blockInfoJsonStr)
                }
                else -> {

                }
            }

            // Deleting after dispatch keeps a file from being replayed on the next call; delete
            // failures are swallowed so the loop goes on.
            try {
                v.delete()
            } catch (ignored: Exception) {

            }
        }
    }

    /**
     * Deletes block files whose names contain the current app key; with no project info or no app
     * key nothing is deleted.
     */
    fun deleteStaleBlockFiles() {
        val dir = dirCache.toFile()
        if (dir.exists().not()) {
            return
        }
        val jsonFiles = jsProjectInfo?.let { projectInfo ->
            dir.listFiles { file ->
                projectInfo.appKey?.let { appKey -> file.name.contains(appKey) } ?: false
            }
        }
        if (jsonFiles != null) {
            for (file in jsonFiles) {
                FileUtil.read(file.absolutePath)
                try {
                    file.delete()
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Visibility drives the FPS monitor: visibleAction starts it on the first visible event and
     * stops it when hidden, so registering the listener here is enough.
     */
    fun startFpsMonitor(reactContext: ReactContext) {
        fpsMonitor.intervalMs = 500
        fpsMonitor.addListener(fpsAction)
        StrategyRegistry.addListener(visibleAction)
    }

    /**
     * Callable from any thread. Once readyState is 2 the record goes to JS at once; before that it
     * is buffered under this object's monitor for flushPerformanceData.
     */
    @AnyThread
    fun recordCost(name: ApmReactCostConstants, tag: String?, cost: Long) {
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "RNCost name:$name, tag:$tag, cost:$cost")
        }
        if (readyState.get() == 2) {
            emitEventToJs(
                JSEventType.Performance.jsName,
                GsonUtil.GSON.toJson(JsPerformanceData(name.name, tag, cost))
            )
        } else {
            synchronized(this) {
                performanceDataInQueue.add(JsPerformanceData(name.name, tag, cost))
            }
        }
    }

    /**
     * With no current React context it registers an instance event listener that calls tryInit
     * again when a context appears. Otherwise it stores the context and, on the first successful
     * call only, wires loopers, listeners and watchdogs.
     */
    fun tryInit() {
        synchronized(this) {
            getReactInstanceManager().currentReactContext?.let {
                if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug(TAG, "[initMonitor] set context")
                }
                // Assigned before the initialized check, so later calls still point reactContext
                // at the newest context.
                reactContext = it
                if (initialized) {
                    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                        ApmLogger.debug(TAG, "[initMonitor] already init")
                    }
                    return
                }
                initialized = true

                // A project registered before the context existed is applied now, which may replay
                // saved block files.
                ReactMonitorManager.getPendingProject(
                    getReactInstanceManager()
                )?.let {
                    forceRegisterJsProjectInfo(it.first, it.second)
                }

                // The JS queue's looper is read reflectively from MessageQueueThreadImpl's
                // "mLooper" field; if that yields null, JS looper monitoring and jsLooper stay
                // unset.
                StrategyRegistry.start()
                (ReflectUtil.getField(
                    MessageQueueThreadImpl::class.java.name,
                    reactContext.catalystInstance.reactQueueConfiguration.jsQueueThread,
                    "mLooper"
                ) as Looper?)?.let { looper ->
                    jsLooper = looper
                    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                        ApmLogger.debug(TAG, "jsLooper: $looper")
                    }
                    if (ApmContext.isLooperTaskEnabled("react")) {
                        LooperMonitor.addLooper(looper, object : BlockDetector {
                            // 100 ms once ApmContext is initialized, otherwise the BlockDetector
                            // default.
                            override val thresholdMillis: Long
                                get() = if (ApmContext.isInitialized) {
                                    100
                                } else {
                                    super.thresholdMillis
                                }

                            // Before ApmContext is initialized the snapshot is taken with the
                            // block duration; afterwards without it. Either result is wrapped in
                            // Holder so a null snapshot still gives a Resettable.
                            override suspend fun detectBlock(
                                thread: Thread,
                                blockDuration: Long
                            ): Resettable {
                                if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                                    ApmLogger.debug(TAG, "try to fetch stack trace: $blockDuration")
                                }
                                return Holder(
                                    if (!ApmContext.isInitialized) {
                                        snapshotStackTraces(looper.thread.id, blockDuration)
                                    } else {
                                        snapshotStackTraces(looper.thread.id)
                                    }
                                )
                            }
                        }, ApmContext.isInitialized)
                    }
                }

                (ReflectUtil.getField(
                    MessageQueueThreadImpl::class.java.name,
                    reactContext.catalystInstance.reactQueueConfiguration.nativeModulesQueueThread,
                    "mLooper"
                ) as Looper?)?.let { looper ->
                    nativeLooper = looper
                    // The native-modules thread name is stored once here and then sent with every
                    // native report.
                    nativeMonitorState.threadName = looper.thread.name
                    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                        ApmLogger.debug(TAG, "nativeModuleLooper: $looper")
                    }
                    if (ApmContext.isLooperTaskEnabled("react")) {
                        LooperMonitor.addLooper(looper)
                    }
                }

                // Watchdogs are created last, after both loopers are known, because their
                // callbacks read jsLooper and nativeLooper.
                startFpsMonitor(reactContext)
                initJsWatchDog(reactContext)
                initNativeWatchDog(reactContext)
                ApmReactMarker.markReactInstanceManager(getReactInstanceManager())
            } ?: getReactInstanceManager().addReactInstanceEventListener {
                tryInit()
            }
        }
    }

    /**
     * Sends each buffered record to JS as a performance event in insertion order, then empties the
     * buffer; the same monitor as recordCost keeps new records from slipping in between.
     */
    @Synchronized
    fun flushPerformanceData(local: Boolean = false) {
        for (item in performanceDataInQueue) {
            emitEventToJs(
                JSEventType.Performance.jsName,
                GsonUtil.GSON.toJson(JsPerformanceData(item.type, item.tag, item.cost))
            )
        }
        performanceDataInQueue.clear()
    }

    /**
     * Replays saved block files whose names contain the app key, provided a project id is set;
     * without project info nothing happens. A non-boot call first asks a CacheDir-backed cache to
     * clean itself.
     */
    internal suspend fun emitPreviousAbnormalInfo(
        isBoot: Boolean = true,
        reportScene: ReportScene
    ): Unit = mutex.withLock {
        val dir = dirCache.toFile()
        if (dir.exists().not()) {
            return@withLock
        }
        if (isBoot.not()) {
            (dirCache as? CacheDir)?.clean()
        }
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "report previous block info in $reportScene")
        }
        jsProjectInfo?.let { projectInfo ->
            dir.listFiles { file ->
                (projectInfo.projectId != null) &&
                    (projectInfo.appKey?.let { appKey -> file.name.contains(appKey) } ?: false)
            }
        }?.let { fileArray ->
            when (reportScene) {
                ReportScene.JS -> {
                    reportBlockFiles(
                        fileArray,
                        ReportScene.JS
                    )
                }
                ReportScene.LOCAL -> {
                    reportBlockFiles(fileArray, ReportScene.LOCAL)
                }
                // With a proxy, it is told the total file count, may filter the array, and
                // afterReport receives the count of files actually replayed.
                ReportScene.PROXY -> {
                    if (ReactModule.reactBlockInfoReportProxy != null) {
                        ReactModule.reactBlockInfoReportProxy!!.run {
                            beforeReport(fileArray.size)
                            val filteredFiles = filter(fileArray)
                            val count = filteredFiles.size
                            reportBlockFiles(filteredFiles, ReportScene.PROXY)
                            afterReport(count)
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Caches the message and the throwable's stack text as an issue on an IO coroutine.
     */
    override fun log(msg: String?, throwable: Throwable?) {
        cacheError(msg, throwable?.throwableStackText())
    }

    /**
     * Flushing logs sends the buffered performance records to JS.
     */
    override suspend fun flushLogs() = flushPerformanceData()

    companion object {
        const val TAG = "ReactMonitor"
        // 5 × 1024 × 1024 = 5,242,880, the size limit passed to the block-file cache's clean
        // strategy.
        const val MAX_CACHE_SIZE: Long = 5 * 1024 * 1024L
        const val HERMES_HEAP_SIZE_KEY = "hermes_heapSize"
    }

    /**
     * Posts to the context's JS queue thread; reactContext must already be set by tryInit.
     */
    fun runOnJsQueue(runnable: Runnable) {
        reactContext.runOnJSQueueThread(runnable)
    }

    /**
     * Runs on an IO coroutine and attaches the global monitor's recorder, if any, before caching
     * the issue.
     */
    fun cacheError(msg: String?, stack: String?) {
        GlobalScope.launch(Dispatchers.IO) {
            val issueInfo = CacheIssueInfo(
                msg = msg,
                stack = stack,
                recorder = getGlobalBlockMonitor()?.getRecorder()
            )
            issueInfo.cacheIssue()
        }
    }

    private fun getGlobalBlockMonitor(): ReactPerformanceMonitor? {
        return StrategyRegistry.getPerformanceMonitor()
    }

    /**
     * Wraps a nullable snapshot so callers always get a Resettable: reset does nothing and
     * describe returns "" when the snapshot is null.
     */
    data class Holder(val hermesHolder: Resettable?) : Resettable {
        override fun reset() {
            return hermesHolder?.reset() ?: Unit
        }
        override fun describe(): String {
            return hermesHolder?.describe().orEmpty()
        }
    }

    /**
     * JS watchdog: pings run on the JS queue thread. The block callback builds one ReactBlockInfo
     * per distinct block id and either hands it to the report proxy or writes it to the app-key
     * file for later replay.
     */
    fun initJsWatchDog(
        reactContext: ReactContext,
    ) {
        jsWatchDog = createWatchDog({
            reactContext.runOnJSQueueThread(it)
        }, { id: Long, stack: String? ->
            getGlobalBlockMonitor()?.endBlock(id)
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "js block id: $id")
            }
            // The target file is named from the app key; without project info the block is dropped
            // with a warning.
            val fileName = jsProjectInfo?.let {
                dirCache.obtainFile(it.appKey.orEmpty()).absolutePath
            }
            if (fileName == null) {
                ApmLogger.warn(TAG, "please execute sdk_init_done first.")
                return@createWatchDog
            }
            val looper = jsLooper ?: return@createWatchDog
            // Repeated callbacks for the same block id would otherwise snapshot and save the block
            // again.
            if (lastBlockId != id) {
                lastBlockId = id
                val moduleName = getGlobalBlockMonitor()?.getRecorder()?.moduleName ?: ""
                if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug(TAG, "detected new block: $moduleName")
                }
                // Collecting stacks, CPU, memory and looper data runs on an IO coroutine so the
                // block callback returns quickly.
                GlobalScope.launch(Dispatchers.IO) {
                    val stackHolder =
                        snapshotStackTraces(looper.thread.id, id)
                    val threadBlockInfo = if (
                        ApmContext.isLooperTaskEnabled("react")
                    ) {
                        LooperMonitor.fetch(
                            looper,
                            fetchPending = false,
                            fetchFat = true
                        )
                    } else {
                        null
                    }
                    val time = TimeUtil.currentServerTime()
                    val hermesStack = stackHolder?.describe()

                    val params = ApmContext.params
                    val version = params.appVersion
                    val build = params.buildId
                    val name = params.appName
                    val channel = params.channel ?: ""

                    // App CPU usage is turned into a fraction, e.g. 35 becomes 0.35.
                    val cpuRatio = CpuRealTimeInfoUtils.getRealTimeCpuInfo().appUsagePc.toFloat() / 100
                    val memoryInfo = MemoryInfo(
                        totalMemory = Runtime.getRuntime().totalMemory(),
                        freeMemory = Runtime.getRuntime().freeMemory(),
                        jsHeapSize = heapInfo?.get(HERMES_HEAP_SIZE_KEY)?.toLongOrNull()
                    )
                    val blockInfo = ReactBlockInfo(
                        blockThread = "JS",
                        blockTime = time,
                        stackTrace = stack,
                        jsStackTrace = hermesStack,
                        appVersion = version,
                        nativeAppBuildId = build,
                        appName = name,
                        pageName = moduleName,
                        rnSDKTag = channel,
                        cpuAppUsagePercent = cpuRatio,
                        memoryInfo = memoryInfo,
                        looperRunningInfo = threadBlockInfo,
                        osVersion = Build.VERSION.SDK_INT.toString().lowercase()
                    )
                    // Region, connection type, RN version, project info and build id are added
                    // only while the manager's enabled flag is set.
                    if (ReactMonitorManager.enabled.get()) {
                        blockInfo.region = Locale.getDefault().country
                        blockInfo.connectionType = NetQualityManager.buildSnapshot().netType.name.lowercase()
                        blockInfo.rnVersion = ReactNativeVersion.VERSION.values.joinToString(".")
                        blockInfo.jsProjectInfo = jsProjectInfo
                        blockInfo.appBuildId = buildId
                    }

                    // A proxy receives the JSON at once and nothing is written; otherwise the file
                    // is overwritten with the latest block.
                    if (ReactModule.reactBlockInfoReportProxy != null) {
                        ReactModule.reactBlockInfoReportProxy!!.report(blockInfo.toJsonObject().toString())

                        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                            ApmLogger.debug(TAG, "has report to reactBlockInfoReportProxy")
                        }
                    } else {
                        FileUtil.write(
                            fileName,
                            blockInfo.toJsonObject().toString(),
                            false
                        )

                        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                            ApmLogger.debug(TAG, "js block saved into $fileName")
                        }
                    }
                }
            }
        }, { id: Long, delay: Long ->
            getGlobalBlockMonitor()?.setPingInterval(delay)
        }
        )
    }

    /**
     * Native watchdog: pings run on the native-modules queue thread. Its block callback records
     * the block, and its ping listener reports any ping interval at or above the threshold.
     */
    fun initNativeWatchDog(
        reactContext: ReactContext
    ) {
        nativeWatchDog = createWatchDog({
            reactContext.runOnNativeModulesQueueThread(it)
        }, { id, stack ->
            getGlobalBlockMonitor()?.startBlock(id)
            // Kept so the ping listener can reuse the stack captured at block time for the same
            // id.
            nativeBlock = NativeBlock(id, stack)
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "native module block")
            }
        },
            { id, interval ->
                getGlobalBlockMonitor()?.setPingDelay(interval)
                // Nothing is reported until the native-modules looper is known.
                val looper = nativeLooper ?: return@createWatchDog
                // Intervals below the watchdog's threshold are ignored, and so is every interval
                // when the native watchdog is null.
                if (interval < nativeWatchDog?.blockThresholdMs ?: return@createWatchDog) {
                    return@createWatchDog
                }
                // With a positive rate, a report is skipped when a random number in [0, 1) exceeds
                // it: rate 0.3 keeps about 30%. A rate of zero or below never skips.
                val samplingRate = ApmContext.config.reportConfigs["react"]?.parsedSamplingRate ?: 1.0f
                if (samplingRate > 0 && samplingRate < Math.random()) {
                    return@createWatchDog
                }
                // The shared state is filled and reported under nativeStateMutex so concurrent
                // reports cannot mix fields.
                GlobalScope.launch(Dispatchers.IO) { nativeStateMutex.withLock {
                    // The stack comes from the recorded block when its id matches, else the
                    // watched thread's current stack, else "".
                    val stack = nativeBlock?.takeIf {
                        id == it.id
                    }?.stack ?: nativeWatchDog?.watchedThread?.threadStackText() ?: ""
                    nativeMonitorState.stack = stack
                    nativeMonitorState.activityName =
                        LifecycleManager.resumedActivityName
                    nativeMonitorState.cpuUsage = CpuRealTimeInfoUtils.getRealTimeCpuInfo().cpuUsagePc
                    nativeMonitorState.cpuFrequency = CpuRealTimeInfoUtils.getCpuFrequency(0)
                    nativeMonitorState.cpuLoad = CpuRealTimeInfoUtils.getRealTimeCpuInfo().appUsagePc
                    nativeMonitorState.cpuTemperature = CpuRealTimeInfoUtils.getCpuTemperature()
                    nativeMonitorState.totalMemory = Runtime.getRuntime().totalMemory()
                    nativeMonitorState.freeMemory = Runtime.getRuntime().freeMemory()
                    nativeMonitorState.pingInterval = interval
                    if (ApmContext.isLooperTaskEnabled("react")) {
                        // Looper messages are fetched only when looper tasks are enabled for
                        // "react"; otherwise fatMessages keeps its previous value.
                        nativeMonitorState.fatMessages = LooperMonitor.fetch(
                            looper,
                            false,
                            false,
                            id + interval,
                            interval + 20,
                            true
                        )
                    }
                    // Sends the filled state; the same object is reused and overwritten by the
                    // next report.
                    nativeMonitorState.report()
                } }
            })
    }
}
