/*
 * Classifies how the app came to the foreground (cold, warm or hot) and whether this run is the
 * first after install or update, from lifecycle events that LifecycleManager forwards once init
 * has registered this object. The task that init posts sets coldStart from whether an activity was
 * created before it ran. onForeground turns COLD_LAUNCH into WARM_LAUNCH when that check or
 * LaunchTracker disagrees, or when the launch took too long. After onBackground resets the mode to
 * INIT, the next return picks WARM or HOT.
 */
package com.dalveren.apm.base.activity

import android.app.Activity
import android.os.Bundle
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.startup.LaunchMode
import com.dalveren.apm.base.utils.ProcessUtil
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.base.utils.SystemUtil
import com.dalveren.react_lib.core.ActivityLifecycleListener
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmScopes
import kotlinx.coroutines.launch

object LaunchModeMonitor : ActivityLifecycleListener {

    private const val TAG = "LaunchModeMonitor"
    private const val FIRST_FLAG = 1
    private const val SECOND_FLAG = 2
    private const val LAUNCH_TIMEOUT_MS = 10000L

    private var activityCreated = false
    /**
     * Stays 0 until a mismatch is seen, then holds the last FIRST_FLAG or SECOND_FLAG set by
     * checkColdStartMismatch.
     */
    private var launchModeMismatchFlag = 0

    private var launchMode: LaunchMode = LaunchMode.COLD_LAUNCH

    private val initialLaunchMode = computeVersionLaunchMode()

    /**
     * Captured when this object is first accessed; the cold-launch time limit and the launch
     * deadline are both measured from it.
     */
    private var startTimeMillis: Long = System.currentTimeMillis()

    /**
     * Assumed true until the task posted by init runs.
     */
    private var coldStart: Boolean = true

    override fun onBackground(activity: Activity) {
        launchMode = LaunchMode.INIT
        activityCreated = false
    }

    override fun onForeground(activity: Activity) {
        when (launchMode) {
            LaunchMode.COLD_LAUNCH -> {
                if (!coldStart || !LaunchTracker.isColdStart()) {
                    launchMode = LaunchMode.WARM_LAUNCH
                } else {
                    // Example: a first foreground 12000 ms after startTimeMillis exceeds the 10000
                    // ms limit, so the launch is counted as warm.
                    if (System.currentTimeMillis() - startTimeMillis > LAUNCH_TIMEOUT_MS) {
                        ApmLogger.warn(TAG, "app launch time is too long, statistic has problem!")
                        launchMode = LaunchMode.WARM_LAUNCH
                    }
                }
            }
            LaunchMode.INIT -> {
                // activityCreated is cleared on background, so true means a new activity was
                // created before returning (warm), and false means an existing one came back
                // (hot).
                if (activityCreated) {
                    launchMode = LaunchMode.WARM_LAUNCH
                } else {
                    launchMode = LaunchMode.HOT_LAUNCH
                }
            }
            else -> {
                // nothing to do
            }
        }
    }

    fun getLaunchModeValue(): Int {
        ApmLogger.info(TAG, "getLaunchMode,value:" + launchMode.value)
        return launchMode.value
    }

    private fun computeVersionLaunchMode(): LaunchMode {
        // Keyed per process by the process name's hash, or 0 when the name is null; the -1 default
        // makes a run with no stored value count as changed.
        val versionCodeKey = "version_code" + "_" + (ProcessUtil.getProcessName(ApmContext.context)?.hashCode() ?: 0)
        val currentVersionCode = SystemUtil.readVersionCode(context = ApmContext.context)
        return if (currentVersionCode != SpUtils.preferences().getInt(versionCodeKey, -1)) {
            SpUtils.preferences().putInt(versionCodeKey, currentVersionCode).apply()
            // versionCode changed
            if (SystemUtil.isFirstInstall) {
                // for initial install
                LaunchMode.FIRST_LAUNCH_AFTER_INSTALLATION
            } else {
                LaunchMode.FIRST_LAUNCH_AFTER_UPDATE
            }
        } else {
            LaunchMode.NON_FIRST_LAUNCH
        }
    }

    fun init() {
        LifecycleManager.addLifecycleListener(this)
        ApmScopes.global.launch(ApmDispatchers.mainScheduler) {
            // Runs after the main-thread work already queued, so it is true only if
            // onActivityCreated fired before then.
            coldStart = activityCreated
            ApmLogger.info(TAG, "whether is cold start: $coldStart")
        }
    }

    fun checkColdStartMismatch(): Int {
        if (coldStart != LaunchTracker.isColdStart()) {
            // SECOND_FLAG when this monitor saw a cold start that LaunchTracker did not,
            // FIRST_FLAG for the reverse.
            launchModeMismatchFlag =
                if (coldStart) {
                    SECOND_FLAG
                } else {
                    FIRST_FLAG
                }
            ApmLogger.warn(
                TAG,
                "MessageQueue result not equal with LaunchTracker! " +
                    "isColdStart: $coldStart, " +
                    "LaunchComponentName:${LaunchTracker.getLaunchComponentName()}"
            )
        }
        return launchModeMismatchFlag
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCreated = true
    }

    fun getLaunchDeadlineMillis(): Long {
        return startTimeMillis + ApmContext.config.params.launchTimeout
    }

    fun getInitialLaunchModeValue(): Int {
        return initialLaunchMode.value
    }
}
