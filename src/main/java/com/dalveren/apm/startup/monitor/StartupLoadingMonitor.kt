/*
 * Records startup markers into ApplicationInfo: the time of the first customized startup end, and
 * the names of the splash and main activities. Both methods synchronize on the object, so calls
 * from different threads do not interleave.
 */
package com.dalveren.apm.startup.monitor

import android.os.SystemClock
import com.dalveren.apm.base.api.startup.ActivityType
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo
import com.dalveren.react_lib.core.ApmLogger

object StartupLoadingMonitor {
    private const val TAG = "StartupLoadingMonitor"

    private var isCustomizedStartupEnd = false


    @Synchronized
    fun customizedStartupEnd() {
        // Only the first call stores a time; later calls do nothing, so the earliest reported end
        // is kept.
        if (!isCustomizedStartupEnd) {
            ApplicationInfo.customizedAppEnd = SystemClock.elapsedRealtime()
            isCustomizedStartupEnd = true
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) ApmLogger.debug(TAG, "customizedStartupEnd")
        }
    }

    @Synchronized
    fun markActivity(activityName: Class<*>, type: ActivityType) {
        when {
            // Splash names accumulate, while the main name is overwritten by the latest call; any
            // other ActivityType is ignored.
            type == ActivityType.SPLASH -> {
                ApplicationInfo.splashNames.add(activityName.name)
            }
            type == ActivityType.MAIN -> {
                ApplicationInfo.mainName = activityName.name
            }
        }
    }

}
