/*
 * Shows a Looper's message activity as two charts, one of past messages and one of pending ones,
 * read either from a dumped file or by live polling. onCreate finds the views, makes this activity
 * the listener of both charts, then handleIntent chooses the mode from the intent's action extra.
 * In live mode a coroutine asks LooperMonitor for data about once a second. onDestroy sets
 * continueMonitoring and cancels the job to stop that loop. Picking an entry in either chart fills
 * the shared detail view.
 */
package com.dalveren.apm.ui.looper

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.reflect.TypeToken
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.apm.ui.R
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.CommonInfoMonitor
import com.dalveren.react_lib.core.GsonProvider
import com.dalveren.react_lib.core.LooperRunningInfo
import com.dalveren.react_lib.core.LooperRegistry
import com.dalveren.react_lib.core.MessageExecutionInfo
import com.dalveren.react_lib.core.MessageSnapshot2
import com.dalveren.react_lib.core.fromJsonStringType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class LooperInfoActivity : AppCompatActivity(),
    MsgChartView.InfoListener, PendingMsgChartView.PendingInfoListener {

    private lateinit var msgChartView: MsgChartView
    private lateinit var pendingMsgChartView: PendingMsgChartView
    private lateinit var detailView: MessageDetailView

    private var monitorJob: Job? = null

    /**
     * Stays the main looper unless the intent carries a thread id. onDestroy uses whichever looper
     * was chosen when it calls LooperMonitor.removeLooper.
     */
    private var targetLooper = Looper.getMainLooper()

    // Once set to true, the monitoring loop stops
    private var continueMonitoring = AtomicBoolean(false)

    /**
     * Apart from LOOPER_INFO_KEY_PREFIX, which starts a dump file name, these are intent extra
     * keys. PARSE_DATA_TYPE_KEY is a value of the ACTION_TYPE extra.
     */
    companion object {
        const val MONITORING_LOOPER_ID_KEY = "MONITORING_LOOPER_ID"
        const val PARSE_DATA_TYPE_KEY = "PARSE_DATA_TYPE"
        const val CONTINUE_MONITORING_KEY = "CONTINUE_MONITORING"
        const val LOOPER_INFO_KEY_PREFIX = "LOOPER_INFO"
        const val LOOPER_INFO_KEY = "LOOPER_INFO_KEY"
        const val ACTION_TYPE_KEY = "ACTION_TYPE"
    }

    /**
     * The lifecycle and launch calls bracket super.onCreate. Views are bound before handleIntent
     * because both modes push data into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracker.recordLaunchSource(this, "onCreate")
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_looper)
        msgChartView = findViewById(R.id.looper_info_view)!!
        detailView = findViewById(R.id.detail_view)!!
        pendingMsgChartView = findViewById(R.id.looper_pending_view)!!
        bindListeners()
        handleIntent()
        ActivityLifecycleManager.createEnd(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ApmContext.isInitialized) {
            LooperMonitor.removeLooper(targetLooper)
        }
        // Besides cancelling, the flag makes a running loop return at its next check.
        continueMonitoring.set(true)
        monitorJob?.cancel()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi()
        }
    }

    private fun hideSystemUi() {
        // Runs on every focus gain, so the bars are hidden again whenever the window gets focus
        // back.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    private fun bindListeners() {
        msgChartView.listener = this
        pendingMsgChartView.listener = this
    }

    private fun monitorLooper() {
        val id = targetLooper.thread.id
        // Cancelling the old job first keeps a single poller per activity.
        monitorJob?.cancel()
        monitorJob = GlobalScope.launch(ApmDispatchers.mainScheduler) {
            // If the activity was already destroyed, the loop returns before any fetch.
            if (continueMonitoring.get()) return@launch
            delay(1_000)
            while (true) {
                // A null fetch skips this tick and the loop goes on polling, so charts keep their
                // last data.
                LooperMonitor.fetch(targetLooper, true)?.let {
                    it.rollingMessages?.let { msgs ->
                        msgChartView.updateChart(msgs, "Historic msg [Looper:$id]")
                    }
                    it.pendingMessages?.let { pending ->
                        pendingMsgChartView.showLooperInfo(
                            pending,
                            "Pending msg [Looper:$id]",
                        )
                    }
                }
                // The flag is checked after each round of updates, and cancel() also ends the
                // cancellable delay.
                if (continueMonitoring.get()) return@launch
                delay(1_000)
            }
        }
    }

    private fun parseData() {
        // -1 is the "no timestamp" value, and then nothing is loaded and the charts stay empty.
        val timestampData = intent.getLongExtra(LOOPER_INFO_KEY, -1L)
        if (timestampData == -1L) return
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // With a timestamp of 42 the file is filesDir plus "/LOOPER_INFO42".
            val infoFilePath =
                "${CommonInfoMonitor.context.filesDir.absolutePath}${File.separator}$LOOPER_INFO_KEY_PREFIX$timestampData"
            val strData = FileUtil.read(infoFilePath)
            val type = object : TypeToken<LooperRunningInfo>() {}.type
            // If parsing gives null, neither chart is updated, but the file is still deleted
            // below.
            val targetInfo: LooperRunningInfo? = GsonProvider.getGson().fromJsonStringType(strData, type)
            // Each list switches to mainScheduler on its own to update its chart, so one may be
            // shown without the other.
            targetInfo?.rollingMessages?.let { msgs ->
                withContext(ApmDispatchers.mainScheduler) {
                    msgChartView.updateChart(msgs, "Historic")
                }
            }
            targetInfo?.pendingMessages?.let { msgs ->
                withContext(ApmDispatchers.mainScheduler) {
                    pendingMsgChartView.showLooperInfo(msgs, "Pending")
                }
            }
            // The dumped file is read once, then removed
            kotlin.runCatching { FileUtil.deleteFile(File(infoFilePath)) }
        }
    }

    private fun handleIntent() {
        val actionType = intent.getStringExtra(ACTION_TYPE_KEY)
        // A missing or different action type falls through to live monitoring.
        if (actionType == PARSE_DATA_TYPE_KEY) {
            parseData()
        } else {
            val id = intent.getLongExtra(MONITORING_LOOPER_ID_KEY, -1L)
            // With no id in the intent, the main looper is polled.
            if (id != -1L) {
                targetLooper = LooperRegistry.findLooper(id)
            }
            monitorLooper()
        }
    }

    /**
     * Each lifecycle override brackets its super call with the manager's begin and end calls.
     */
    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

    /**
     * Both listener callbacks write to the same detail view, so the latest pick from either chart
     * is what it shows.
     */
    override fun onInfoSelected(info: MessageExecutionInfo) {
        detailView.setData(info)
    }

    override fun onPendingInfo(info: MessageSnapshot2) {
        detailView.setData(info)
    }
}
