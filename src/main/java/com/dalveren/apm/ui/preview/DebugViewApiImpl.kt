/*
 * Implements the DebugViewApi debug panel actions. Most show methods either start a diagnostic
 * activity or build a text report (app info, network, CPU), hand it to ApmProblemDetailActivity,
 * and then call dismiss(null, false). That call goes to the lazily created
 * OverlayPermissionHelper2, which wraps the same FloatWindowManager that receives buttons, status
 * and messages. Work that touches files or hardware runs in GlobalScope on the IO dispatcher and
 * switches to the main dispatcher before showing UI or dismissing. A string-keyed extras map
 * stores objects through put and returns them through an unchecked get.
 */
package com.dalveren.apm.ui.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.config.ApmConfigManager
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.task.manager.TaskManager
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.netquality.NetQualityManager
import com.dalveren.apm.ui.ApmProblemDetailActivity
import com.dalveren.apm.ui.io.IOCloseLeakActivity
import com.dalveren.apm.ui.looper.LooperFloatWindow
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.apm.ui.looper.LooperInfoActivity
import com.dalveren.apm.ui.net.NetHistoryActivity
import com.dalveren.apm.ui.net.NetLogActivity
import com.dalveren.apm.ui.window.FloatWindowManager
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ButtonItem
import com.dalveren.react_lib.core.CpuRealTimeInfoUtils
import com.dalveren.react_lib.core.DebugViewApi
import com.dalveren.react_lib.core.HardwareInfoUtils
import com.dalveren.react_lib.core.KeyValueMap
import com.dalveren.react_lib.core.OverlayPermissionHelper2
import com.dalveren.react_lib.core.PerfCategoryFlags
import com.dalveren.react_lib.core.StringBuilderHolder
import com.dalveren.react_lib.core.computeQuality
import com.dalveren.react_lib.core.launchModuleActivity
import com.dalveren.react_lib.core.toJsonStringRaw
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugViewApiImpl: DebugViewApi {
    /**
     * Created on first use and shared: the forwarding methods use it directly, and the permission
     * helper below wraps this same instance.
     */
    private val floatWindowManager: FloatWindowManager by LazyFactory.create {
        FloatWindowManager()
    }
    /**
     * Because it wraps floatWindowManager, dismiss and refresh act on the same window that shows
     * the buttons, statuses and messages set through this class.
     */
    private val window: OverlayPermissionHelper2 by LazyFactory.create { OverlayPermissionHelper2(this.floatWindowManager) }
    /**
     * Holds arbitrary values for put and get; values are not type-checked when stored.
     */
    private val extras: KeyValueMap<String, Any> = KeyValueMap()
    /**
     * Registers the looper with LooperMonitor before either view opens, so both views have it to
     * read. The floating-window branch leaves the panel open; only the activity branch dismisses
     * it.
     */
    override fun showLooperMonitor(looper: Looper, floatWindow: Boolean) {
        val appContext = ApmContext.context
        LooperMonitor.addLooper(looper)
        if (floatWindow) {
            LooperFloatWindow(appContext, looper).show()
        } else {
            val startIntent = Intent(appContext, LooperInfoActivity::class.java)
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startIntent.putExtra("ACTION_TYPE", "CONTINUE_MONITORING")
            // The thread id is the only identifier passed, so the activity must find the
            // registered looper by that id.
            startIntent.putExtra("MONITORING_LOOPER_ID", looper.thread.id)
            appContext.startActivity(startIntent)
            this.dismiss(null, false)
        }
    }

    override fun showIoCloseLeak(ctx: Context) {
        ctx.launchModuleActivity(IOCloseLeakActivity::class.java)
        dismiss(null, false)
    }

    override fun showProblems(context: Context) {
        context.launchModuleActivity(ApmProblemsActivity::class.java)
        dismiss(null, false)
    }

    /**
     * Builds one styled report, and every boolean in it is rendered by toColoredBool. It is shown
     * through showSpannable so the colour spans survive.
     */
    override fun showAppInfo(context: Context) {
        val builder = SpannableStringBuilder()
        builder.append("Version: ").append(ApmContext.version)
            .appendLine()
            .append("Version Code: ").append(ApmContext.versionCode.toString())
            .appendLine()
            .append("IsDebug: ").append(((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0).toColoredBool())
            .appendLine()
            .append("Enable: ").append(ApmContext.active.toColoredBool())
            .appendLine()
            .appendLine()
            .append("Params: ").appendLine()
            .append(ApmContext.params.toJsonStringRaw())
            .appendLine()
            .appendLine()
            .append("Modules: ").appendLine()
            .also { sb ->
                var installCount = 0
                var enableCount = 0
                var taskRunningCount = 0
                // Each category name is checked three times. apply returns the Boolean unchanged
                // while bumping the matching counter, so one pass yields both the per-module lines
                // and the totals. With 5 categories of which 3 are installed, the summary reads
                // total:5 install:3.
                PerfCategoryFlags.categoryFlagsByName.keys.forEach {
                    val hasInstalled = TaskManager.hasTask(it).apply { if (this) installCount++ }
                    val isEnabled = ApmContext.isFeatureEnabled(it).apply { if (this) enableCount++ }
                    val isRunning = TaskManager.hasJob(it).apply { if (this) taskRunningCount++ }
                    sb.append("  ").append(it)
                        .appendLine()
                        .append("    ").append("  install:").append(hasInstalled.toColoredBool())
                        .append("  enable:").append(isEnabled.toColoredBool())
                        .append("  taskRunning:").append(isRunning.toColoredBool())
                        .appendLine()
                }
                // The total counts every category name, whatever its state, while the other three
                // numbers count only true results.
                sb.append("total:").append(PerfCategoryFlags.categoryFlagsByName.size.toString())
                    .append("  install:").append(installCount.toString())
                    .append("  enable:").append(enableCount.toString())
                    .append("  taskRunning:").append(taskRunningCount.toString())
                    .appendLine()
            }
            .appendLine()
            .append("Config:")
            .appendLine()
            .also {
                // The proxy name is appended with no line break after it, so currentLoadType
                // follows on the same line.
                val configTracker = ApmConfigManager.getProxyName()
                it.append(configTracker)
                it.append("currentLoadType:").append(ApmConfigManager.configMode).appendLine()
                it.append("currentContent:").appendLine()
                it.append(ApmContext.config.toJsonStringRaw()).appendLine()
            }
        ApmProblemDetailActivity.showSpannable(context, builder)
        dismiss(null, false)
    }

    /**
     * Reads the last request record before taking the snapshot. computeQuality then derives the
     * score, formula and level from that snapshot.
     */
    override fun showNetDiagnose(context: Context) {
        val lastRequest = NetQualityManager.request
        val snapshot = NetQualityManager.buildSnapshot()
        val network = snapshot.computeQuality()
        val builder = StringBuilderHolder(1024).get()
            .append("DiagnoseAvailable: ").append(NetQualityManager.isNetworkUsable()).append("\n")
            .append("NetType: ").append(snapshot.netType.info).append("\n")
            .append("DownSpeed: ").append(snapshot.netSpeed.toString()).append("KB/s\n")
            .append("SpeedQuality: ").append(snapshot.speedQuality.name).append("\n")
            .append("Blocked: ").append(snapshot.blocked.toString()).append("\n")
            .append("SignalLevel: ").append(snapshot.signalLevel.toString()).append("\n")
            .append("SignalStrength: ").append(snapshot.signalStrength.toString()).append("\n").append("\n")
            .append("NetworkInfo: ").append("\n").append(snapshot.netInfo).append("\n").append("\n")
            .append("Capabilities: ").append("\n").append(snapshot.capabilities).append("\n").append("\n")
            .append("LinkProperties: ").append("\n").append(snapshot.linkProperties).append("\n").append("\n")
            .append("Score: ").append(network.score.toString()).append("\n")
            .append("Formula: ").append(network.scoreFormula).append("\n")
            .append("Level: ").append(network.level.toString()).append("\n").append("\n")
            .append("WifiInfo: ").append("\n").append(snapshot.wifiInfo).append("\n").append("\n")
            .append("RequestRecord: ").append("\n").append(lastRequest).append("\n")
        // The builder is converted to a plain String, so this uses show rather than showSpannable.
        ApmProblemDetailActivity.show(context, builder.toString())
        dismiss(null, false)
    }

    override fun showDetail(context: Context, content: String?) {
        ApmProblemDetailActivity.show(context, content)
        dismiss(null, false)
    }

    override fun showNetLog(ctx: Context, moduleName: String) {
        ctx.launchModuleActivity(NetLogActivity::class.java, moduleName)
        dismiss(null, false)
    }

    /**
     * Passes the JSON through a file instead of the Intent. The activity receives only the
     * timestamp key and must rebuild the same path from it. Two calls in the same millisecond map
     * to the same file.
     */
    override fun showLooperInfo(infoJson: String) {
        val context = ApmContext.context
        val uniqueKey = System.currentTimeMillis() // 唯一key
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // With key 12345 the path is filesDir + "/LOOPER_INFO12345"; there is no separator
            // between the prefix and the key.
            val fileDir = context.filesDir.absolutePath + File.separator + "LOOPER_INFO" + uniqueKey
            FileUtil.write(fileDir, infoJson, false)
            val startIntent = Intent(context, LooperInfoActivity::class.java)
            startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startIntent.putExtra("ACTION_TYPE", "PARSE_DATA_TYPE")
            startIntent.putExtra("LOOPER_INFO_KEY", uniqueKey)
            // The activity is started from the IO coroutine after the write returns, so the file
            // exists before the activity runs.
            context.startActivity(startIntent)
            // Dismissing touches the floating window, so it is switched to the main dispatcher.
            withContext(ApmDispatchers.mainScheduler) {
                dismiss(null, false)
            }
        }
    }

    override fun showNetHistory(ctx: Context, moduleName: String) {
        ctx.launchModuleActivity(NetHistoryActivity::class.java, moduleName)
        dismiss(null, false)
    }

    /**
     * Produces "true" in green or "false" in red. The span covers the whole text.
     */
    private fun Boolean.toColoredBool(): SpannableString {
        val color = if (this) {
            GREEN_COLOR
        } else {
            RED_COLOR
        }
        // String to Spannable conversion
        val spannable = SpannableString(this.toString())

        // String coloring
        spannable.setSpan(ForegroundColorSpan(Color.parseColor(color)), 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    override fun showDetailText(context: Context, content: CharSequence?) {
        ApmProblemDetailActivity.showSpannable(context, content)
        dismiss(null, false)
    }

    /**
     * Unlike the other show methods, this one leaves the panel open.
     */
    override fun showButtons(buttonItems: MutableList<ButtonItem>) {
        floatWindowManager.showButtons(buttonItems)
    }

    /**
     * Posts to the main dispatcher so it can be called from any thread; it uses the application
     * context.
     */
    override fun toast(text: String) {
        GlobalScope.launch(ApmDispatchers.mainScheduler) {
            Toast.makeText(ApmContext.context, text, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Most show actions funnel here with a null activity and requirePermission false; the helper
     * decides what to do with the window.
     */
    override fun dismiss(activity: Activity?, requirePermission: Boolean) {
        window.start(activity, requirePermission)
    }

    override fun setStatus(key: String, status: String) {
        floatWindowManager.setStatus(key, status)
    }

    override fun addButton(buttonItem: ButtonItem) {
        floatWindowManager.addButton(buttonItem)
    }

    /**
     * Returns null for a missing key. The cast is unchecked, so asking for the wrong T fails only
     * where the value is used.
     */
    override fun <T> get(key: String): T? {
        return extras.get(key) as T?
    }

    override fun setMessage(key: String, msg: String) {
        floatWindowManager.setMessage(key, msg)
    }

    /**
     * Both readings are taken on the IO dispatcher. If the hardware info is null, the coroutine
     * returns without showing anything or dismissing the panel.
     */
    override fun showCpuInfo(context: Context) {
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            val info = CpuRealTimeInfoUtils.getRealTimeCpuInfo()
            val hardwareInfo = HardwareInfoUtils.getHardwareInfo() ?: return@launch
            val content = StringBuilderHolder(1024).get()
                .append("RealtimeInfo: ").append("\n").append(info.toJsonStringRaw()).append("\n")
                .append("HardwareInfo: ").append("\n").append(hardwareInfo).append("\n")
                .toString()
            // Showing the detail and dismissing the panel are both UI work, so they run on the
            // main dispatcher.
            withContext(ApmDispatchers.mainScheduler) {
                ApmProblemDetailActivity.show(context, content)
                dismiss(null, false)
            }
        }
    }

    /**
     * Disposes the helper's current work; the lazy property keeps the same helper instance for
     * later dismiss calls.
     */
    override fun refresh() {
        this.window.dispose()
    }

    /**
     * A later put with the same key goes to the same map that get reads.
     */
    override fun put(key: String, obj: Any) {
        this.extras.put(key, obj)
    }

    /**
     * Hex strings parsed with Color.parseColor each time toColoredBool runs.
     */
    companion object {
        private const val GREEN_COLOR = "#00ff00"
        private const val RED_COLOR = "#ff0000"
    }
}
