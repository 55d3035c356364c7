/*
 * Loads the native Hermes helper library, forwards JavaScript events to a registered callback, and
 * captures Hermes stack traces into JSON files under the app's js_stacks directory. init must run
 * first: it creates that directory and starts the StacktraceObserver, and the snapshot methods
 * learn a trace is ready only when that observer fires the callback registered for the file's
 * path. Each snapshot also counts towards a periodic cleanup that deletes trace files older than
 * twelve hours on the IO dispatcher. Counters and the deleting flag are atomic because snapshots
 * can start from several coroutines at once.
 */
package com.dalveren.apm.hermes.tool

import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import androidx.annotation.Keep
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.apmhook.ApmHook
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.hermes.tool.record.StacktraceObserver
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.Resettable
import com.dalveren.react_lib.core.SoFile
import com.dalveren.react_lib.core.TriFunction
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep object HermesTool {
    /**
     * 1000 * 60 * 60 * 12 = 43,200,000 ms, i.e. twelve hours.
     */
    private const val MAX_INTERVAL = 1000L * 60 * 60 * 12
    /**
     * Cleanup is attempted on snapshot counts 0, 10, 20 and so on, so on the 1st, 11th and 21st
     * snapshot.
     */
    private const val CLEAN_INTERVAL = 10

    /**
     * Set only after the native library loads in init; while null, events from onJSEmitToNative
     * are dropped.
     */
    private var onJSEvent: TriFunction<Long, String, String, Unit>? = null

    private var snapshotTimes = AtomicInteger(0)

    /**
     * Kept apart from snapshotTimes so file names stay unique no matter how cleanup is paced.
     */
    private val snapshotSeq = AtomicInteger(0)

    /**
     * Ensures at most one cleanup coroutine runs at a time; a due cleanup is skipped if one is
     * already running.
     */
    internal val deleting = AtomicBoolean(false)

    private val fileObserver by LazyFactory.create { StacktraceObserver(stackFileBasePath) }

    /**
     * Resolved lazily on first use, so the application must be available by then.
     */
    internal val stackFileBasePath by LazyFactory.create { ApmGlobal.application.filesDir.toString() + File.separator + "js_stacks" }

    private val uuidMap = setOf("[arm64-v8a::39ce5d2aeca3909963853ad955e8839d]","[x86::e344d1c24527da9f0e6841a7fa9e88be]","[x86_64::defa104245fa404aaae69c9429186eeb]",
        "[armeabi::43347252fe34238fbd2bd9c817d7b565]")

    private val pid = Process.myPid()
    /**
     * Bound to the main looper, so delayed kills run on the main thread.
     */
    private val killProcessHandler = Handler(Looper.getMainLooper())

    /**
     * The age check uses the currentTime passed in by the snapshot, not the time the coroutine
     * actually runs.
     */
    private fun deleteInvalidFiles(currentTime: Long) {
        if (snapshotTimes.getAndIncrement() % CLEAN_INTERVAL == 0) {
            if (deleting.compareAndSet(false, true)) {
                GlobalScope.launch(ApmDispatchers.ioDispatcher) {
                    val filesToDelete = ArrayList<File>()
                    File(stackFileBasePath).traverseCache().forEach {
                        if (currentTime - it.lastModified() >= MAX_INTERVAL) {
                            filesToDelete.add(it)
                        }
                    }
                    // Files are collected first and deleted afterwards, and only regular files are
                    // removed; directories are left in place.
                    filesToDelete.forEach {
                        if (it.isFile) {
                            it.delete()
                        }
                    }
                    deleting.set(false)
                }
            }
        }
    }

    @Keep
    @JvmStatic
    private fun onJSEmitToNative(eventName: String, parameter: String) {
        // The id is that of the thread emitting the event, passed first, before the event name and
        // parameter.
        onJSEvent?.invoke(Thread.currentThread().id, eventName, parameter)
    }

    private fun verifySo(hermesPath: String?): Boolean {
        hermesPath?.let { path ->
            return SoFile(path).let { file ->
                if(file.isValid()){
                    val uuid = file.getUuid()
                    if(uuidMap.contains(uuid)) true
                    else false.apply {
                        ApmLogger.warn("ReactMonitor","$uuid verify failed.")
                    }
                }else {
                    ApmLogger.warn("ReactMonitor","so: $hermesPath verify failed.")
                    false
                }
            }
        }
        return false
    }

    /**
     * Steps are ordered: if loading or nativeInit throws, init logs and returns before the device
     * id, the callback, the directory or the observer are set up.
     */
    fun init(deviceId: String, onJSEvent: TriFunction<Long, String, String, Unit>) {
        ApmHook.init()

        try {
            System.loadLibrary("apmHermesUtil")
            nativeInit()
        } catch (t: Throwable) {
            ApmLogger.logError("ReactMonitor","hermes load error.", t)
            return
        }

        nativeSetDeviceId(deviceId)
        this.onJSEvent = onJSEvent
        // The directory must exist before the observer starts watching it.
        val stackFileBase = File(stackFileBasePath)
        if (!stackFileBase.exists()) {
            stackFileBase.mkdirs()
        }
        fileObserver.startWatching()
    }

    /**
     * Suspends until the observer reports the file at fullPath; if it never does, the coroutine
     * stays suspended.
     */
    suspend fun snapshotHermesStackTracesPromise(tid: Long, currentTime: Long = SystemClock.uptimeMillis()): Resettable? {
        // The file is named by timestamp and a sequence number, e.g. 12345 gives
        // ".../js_stacks/12345_0.json"; equal timestamps still get distinct paths.
        val fullPath = stackFileBasePath + File.separator + currentTime.toString() + "_" + snapshotSeq.getAndIncrement().toString() + ".json"
        // Cleanup is checked before the snapshot using the same timestamp.
        deleteInvalidFiles(currentTime)
        return suspendCoroutine { continuation ->
            fileObserver.addCallback(fullPath) {
                continuation.resume(it)
                // The level check avoids building the log string when debug logging is off.
                if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug("ReactMonitor","got stack trace: $currentTime")
                }
            }
            val stuckTid = nativeSnapshotHermesStackTraces(tid, fullPath)
            // a non-zero result other than our own pid is killed shortly after
            if (stuckTid!=pid && stuckTid != 0) {
                // The kill is delayed by 200 ms and runs on the main looper.
                killProcessHandler.postDelayed(ProcessKiller(stuckTid),200)
            }
        }
    }

    /**
     * The snapshot runs on the IO dispatcher, but callback is invoked in the given context.
     */
    fun snapshotHermesStackTraces(context: CoroutineContext = ApmDispatchers.ioDispatcher, tid: Long, callback: (Resettable?) -> Unit) {
        GlobalScope.launch(context) {
            val res = withContext(ApmDispatchers.ioDispatcher) {
                snapshotHermesStackTracesPromise(tid)
            }
            callback(res)
        }
    }

    @Keep
    @JvmStatic
    external fun remove(tid: Long): Boolean

    /**
     * Hermes Native to JS
     */
    @Keep
    @JvmStatic
    @Throws(APMJsException::class, APMWrongJsTypeException::class)
    external fun evaluateJsBool(jsCode: String): Boolean?

    @Keep
    @JvmStatic
    @Throws(APMJsException::class, APMWrongJsTypeException::class)
    external fun evaluateJsNum(jsCode: String): Double?

    @Keep
    @JvmStatic
    @Throws(APMJsException::class, APMWrongJsTypeException::class)
    external fun evaluateJsStr(jsCode: String): String?

    @Keep
    @JvmStatic
    private external fun nativeInit()

    @Keep
    @JvmStatic
    private external fun getLibPath(): String

    @Keep
    @JvmStatic
    external fun nativeGetHeapInfo(tid: Long): Map<String, String>

    @Keep
    @JvmStatic
    private external fun nativeSnapshotHermesStackTraces(tid: Long, filePath: String): Int

    @Keep
    @JvmStatic
    private external fun nativeSetDeviceId(deviceId: String)

}
