/*
 * Builds the device-info part of a crash report as one CrashReportData. It holds a fresh crash ID,
 * the builder's custom data as JSON, foreground state, last resumed activity, launch modes,
 * process, root, ABI, ROM, battery, descriptor values and the pid. Every value is read from global
 * monitors or the report builder when collection runs.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.os.Process
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LaunchModeMonitor
import com.dalveren.apm.base.utils.ProcessUtil
import com.dalveren.apm.crash.monitor.collector.BaseReportFieldCollector
import com.dalveren.apm.crash.monitor.collector.ICollector
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.apm.base.utils.SystemUtil
import com.dalveren.apm.base.activity.LifecycleManager
import org.json.JSONObject
import java.io.File
import java.util.UUID

class DeviceInfoCollector : BaseReportFieldCollector(ReportField.DEVICE_INFO) {

    override fun getFileName() = "device.txt"

    override fun collectField(
        context: Context,
        reportField: ReportField,
        config: CoreConfiguration,
        reportBuilder: CrashReportBuilder,
        crashFile: File?
    ) = CrashReportData().apply {
        // A new random UUID is drawn on each call, so collecting twice yields two different
        // CRASH_ID values.
        putString(ReportField.CRASH_ID, UUID.randomUUID().toString())
        // The custom data is cast to Map before it is copied into a JSONObject, so anything other
        // than a non-null Map makes the cast throw.
        putJsonObject(ReportField.DEVICE_INFO, JSONObject(reportBuilder.getCustomData() as Map<*, *>))
        // Any foreground state other than exactly "background" is reported as in the foreground.
        putBoolean(ReportField.APP_IN_FOREGROUND, LifecycleManager.getForegroundState() != "background")
        putString(ReportField.LAST_ACTIVITY, LifecycleManager.resumedActivityName)
        putInt(ReportField.LAUNCH_MODE, LaunchModeMonitor.getLaunchModeValue())
        putInt(ReportField.FIRST_LAUNCH_MODE, LaunchModeMonitor.getInitialLaunchModeValue())
        // The process name comes from ApmContext.context, not from the context argument.
        putString(ReportField.PROCESS_NAME, ProcessUtil.getProcessName(ApmContext.context))
        putBoolean(ReportField.IS_MAIN_PROCESS, ProcessUtil.isMainProcess())
        putBoolean(ReportField.IS_ROOT, SystemUtil.isRoot)
        putString(ReportField.CPU_ABI, SystemUtil.cpuAbi)
        putString(ReportField.ROM, SystemUtil.rom)
        putInt(ReportField.BATTERY, BatteryMonitor.batteryLevel)
        putInt(ReportField.MAX_FD_COUNT, FileDescriptorMonitor.getFdLimit())
        putBoolean(ReportField.IS_FD_LEAK, FileDescriptorMonitor.isFdExhausted())
        putBoolean(ReportField.IS_OOM_EXCEPTION, reportBuilder.anrSuspected)
        putBoolean(ReportField.IS_OOM, reportBuilder.isNativeCrash)
        putInt(ReportField.PID, Process.myPid())
    }

    override val order = ICollector.Order.LATE
}
