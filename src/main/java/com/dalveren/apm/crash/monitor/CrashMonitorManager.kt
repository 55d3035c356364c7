/*
 * Sets up crash and ANR capture and schedules the upload of saved reports. start() fills in
 * default collectors and report fields, checks through isEnvReady() that the environment is ready,
 * and builds an ErrorReporterImpl. Depending on the configuration, it then installs that reporter
 * as the default uncaught-exception handler, starts the native handler, and starts the ANR watch.
 * Native crashes and ANRs arrive through ICrashListener callbacks and are passed to the same
 * errorReporter. reportCrash() uploads saved reports with a delay, and only once per process.
 */
package com.dalveren.apm.crash.monitor

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.apmhook.ApmHook
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.base.utils.OsSystem
import com.dalveren.apm.base.utils.ProcessUtil
import com.dalveren.apm.crash.monitor.bridge.AnrBridge
import com.dalveren.apm.crash.monitor.bridge.EnvBridge
import com.dalveren.apm.crash.monitor.bridge.ICrashListener
import com.dalveren.apm.crash.monitor.bridge.NativeCrashBridge
import com.dalveren.apm.crash.monitor.collector.BaseReportFieldCollector
import com.dalveren.apm.crash.monitor.collector.ExtraFileCollector
import com.dalveren.apm.crash.monitor.collector.LooperCollector
import com.dalveren.apm.crash.monitor.collector.StacktraceCollector
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.reporter.ErrorReporterImpl
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.DeviceInfoCollector
import com.dalveren.react_lib.core.FeatureToggle
import com.dalveren.react_lib.core.LogcatFieldCollector
import com.dalveren.react_lib.core.ResourceReportFieldCollector
import com.dalveren.react_lib.core.RnPageFieldCollector
import com.dalveren.react_lib.core.SdkVersions
import com.dalveren.react_lib.core.ThreadInfoCollector
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

object CrashMonitorManager {

    private const val TAG = "CrashMonitorManager"

    const val JAVA_TYPE = "java"
    const val NATIVE_TYPE = "native"
    const val ANR_TYPE = "anr"

    private const val JAVA_CRASH_MONITOR_NAME = "apms_java_crash_monitor"
    private const val NATIVE_CRASH_MONITOR_NAME = "apms_native_crash_monitor"
    private const val ANR_MONITOR_NAME = "apms_anr_monitor"

    private const val MONITOR_LEVEL = 1

    /**
     * Caches whether the crash library is usable; installNativeCrashHandler later overwrites it
     * with the native bridge's init result.
     */
    @Volatile
    private var crashEnabled = false

    /**
     * Shared by every capture path; callbacks use ?. so a crash arriving after release() is
     * dropped.
     */
    var errorReporter: ErrorReporterImpl? = null

    /**
     * Guards against starting the native handler twice, because both the native-crash and ANR
     * branches of start() need it.
     */
    @Volatile
    private var nativeCrashStarted = false

    private var configuration: CoreConfiguration = CoreConfiguration()

    private lateinit var job: FeatureToggle

    /**
     * Never reset, so only the first reportCrash() call in a process schedules uploads.
     */
    private val reportCrashing = AtomicBoolean(false)

    /**
     * Only a true result is cached; a false result makes the next call try loading again.
     */
    fun isCrashSwitchOn(): Boolean {
        if (!crashEnabled) crashEnabled = FileUtil.loadLibraryForCpuArch("apmCrash")
        return crashEnabled
    }

    fun hasErrorReporter(): Boolean {
        return errorReporter != null
    }

    fun reportCrash() {
        // compareAndSet lets exactly one caller through, even when several threads call at the
        // same time.
        if (!reportCrashing.compareAndSet(false, true)) return
        ApmLogger.info(TAG, "It should send crash/anr.")
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            // wait 10s
            delay(10000)
            errorReporter?.getReportExecutor()?.reportLaunchEvent()

            // The launch event is sent from every process, but saved reports are sent only from
            // the main process, 60 s after the call in total (10 s plus 50 s).
            if (!ProcessUtil.isMainProcess()) return@launch
            // wait 50s
            delay(50000)
            errorReporter?.getReportExecutor()?.sendReport()
        }
    }

    /**
     * For each monitored type that has a leftover report directory, logs that monitor's name
     * through the adapter log handler; nothing is deleted here.
     */
    fun clearStaleCrashCache() {
        if (configuration.monitorJavaCrash && hasCrashFilesWithPrefix(JAVA_TYPE)) {
            AdapterCore.getLogHandler().logMessage(JAVA_CRASH_MONITOR_NAME)
        }

        if (configuration.monitorNativeCrash && hasCrashFilesWithPrefix(NATIVE_TYPE)) {
            AdapterCore.getLogHandler().logMessage(NATIVE_CRASH_MONITOR_NAME)
        }

        if (configuration.monitorAnr && hasCrashFilesWithPrefix(ANR_TYPE)) {
            AdapterCore.getLogHandler().logMessage(ANR_MONITOR_NAME)
        }
    }

    private fun hasCrashFilesWithPrefix(dirPrefix: String): Boolean {
        // Returns false when external storage gives no directory.
        val externalFilesDir = ApmContext.application.getExternalFilesDir("Apm/crash_anr") ?: return false
        if (!externalFilesDir.exists() || !externalFilesDir.isDirectory) return false
        for (dir in externalFilesDir.listFiles() ?: arrayOf()) {
            // Matches by name prefix, e.g. a subdirectory named "java_..." counts for JAVA_TYPE;
            // the first match returns true.
            if (dir.isDirectory && dir.name.startsWith(dirPrefix)) return true
        }
        return false
    }

    /**
     * 安装java对象捕获器
     */
    private fun installJavaCrashHandler() {
        // Read into a local so the null check and the use see the same instance.
        val reporter = errorReporter
        if (reporter != null) {
            Thread.setDefaultUncaughtExceptionHandler(reporter)
        } else {
            ApmLogger.error(TAG, "errorReporter is null.")
        }
    }

    /**
     * 安装native对象捕获器
     */
    private fun installNativeCrashHandler() {
        // The init result replaces crashEnabled, so a failed native init turns the switch off for
        // later isCrashSwitchOn() calls.
        crashEnabled = NativeCrashBridge.bridgeInit(MONITOR_LEVEL, NativeCrashListener())
    }

    private fun createErrorReporter(configuration: CoreConfiguration) {
        // The previous default handler is captured before installJavaCrashHandler replaces it, so
        // the reporter can chain to it; start() keeps this order.
        val defaultUEHandler = Thread.getDefaultUncaughtExceptionHandler()
        errorReporter = ErrorReporterImpl(ApmContext.application, defaultUEHandler, configuration)
    }

    /**
     * native对象回调
     */
    private class NativeCrashListener : ICrashListener {
        @Throws(InterruptedException::class)
        override fun onCrash(
            id: Int,
            threadName: String,
            nativePeer: Long,
            e: Error,
            abortMessage: String?,
        ) {
            ApmLogger.logError(TAG, "capture a native crash.", e)
            // The thread is looked up from the name and native peer and may be null;
            // reportNativeCrash receives it as it is.
            val threadByName: Thread? = NativeCrashBridge.getThreadByName(threadName, nativePeer)
            errorReporter?.reportNativeCrash(threadByName, e, abortMessage)
        }
    }

    private fun isEnvReady(): Boolean {
        // Short-circuits: EnvBridge.init() runs only when the crash switch is on.
        return isCrashSwitchOn() && EnvBridge.init()
    }

    private fun startAnrMonitor() {
        if (!OsSystem.isHarmonyOs()) { // close dead lock when support harmony os.
            AnrBridge.initDeadLock()
        }
        if (SdkVersions.isAtLeastKitKatWatch()) {
            ApmScopes.global.launch(ApmDispatchers.singleDispatcher) {
                AnrBridge.initAnrWatch(object : ICrashListener {
                    @Throws(InterruptedException::class)
                    override fun onCrash(
                        id: Int,
                        threadName: String,
                        nativePeer: Long,
                        e: Error,
                        abortMessage: String?,
                    ) {
                        ApmLogger.logError(TAG, "capture a anr.", e)
                        // An ANR is reported against the main looper's thread, not the thread
                        // named in the callback.
                        val thread: Thread = ApmContext.context.mainLooper.thread
                        errorReporter?.reportAnr(thread, e)
                    }
                })
            }
        }
    }

    fun release() {
        // After release, the next start() builds a new reporter and fills in empty defaults again.
        if (hasErrorReporter()) {
            errorReporter?.release()
            errorReporter = null
        }
    }

    fun start(config: CoreConfiguration) {
        configuration = config
        if (!hasErrorReporter()) {
            // Defaults are applied only when no reporter exists yet, and only to empty lists; the
            // collectors are added into the caller's own list.
            if (config.collectors.isEmpty()) {
                defaultCollectors.forEach { collector -> config.collectors.add(collector) }
            }
            if (config.reportContent.isEmpty()) config.reportContent = defaultReportContent
        }

        ApmHook.init()

        val isEnv = isEnvReady()
        // A reporter is created even when the environment is not ready, so hasErrorReporter()
        // becomes true whatever isEnv is.
        createErrorReporter(configuration)

        if (isEnv && configuration.monitorJavaCrash) {
            installJavaCrashHandler()
        }

        if (isEnv && configuration.monitorNativeCrash && !nativeCrashStarted) {
            installNativeCrashHandler()
            nativeCrashStarted = true
        }
        if (isEnv && configuration.monitorAnr) {
            // ANR capture depends on the native handler, so it is started here if the native-crash
            // branch did not start it.
            if (!nativeCrashStarted) {
                installNativeCrashHandler()
                nativeCrashStarted = true
            }
            startAnrMonitor()
        }
    }

    /**
     * Each collector lines up with the ReportField at the same position in defaultReportContent;
     * both lists hold eight entries.
     */
    private val defaultCollectors: ArrayList<BaseReportFieldCollector> = arrayListOf(
        StacktraceCollector(),
        DeviceInfoCollector(),
        ThreadInfoCollector(),
        LogcatFieldCollector(),
        ResourceReportFieldCollector(),
        LooperCollector(),
        ExtraFileCollector(),
        RnPageFieldCollector(),
    )

    private val defaultReportContent: ArrayList<ReportField> = arrayListOf(
        ReportField.STACK_TRACE,
        ReportField.DEVICE_INFO,
        ReportField.THREAD,
        ReportField.LOGCAT,
        ReportField.RESOURCE,
        ReportField.LOOPER,
        ReportField.EXTRA_FILE,
        ReportField.RN_PAGE,
    )
}
