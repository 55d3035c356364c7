/*
 * Fills the RN_PAGE crash-report field with launch details of the currently resumed activity.
 * collectField looks in the launch-parameter registry for entries whose key starts with that
 * activity's class name, and copies their bundle, module, props and enter type. It then adds the
 * registry extras as custom info in a separate try block, so a serialization failure drops only
 * that value.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.crash.monitor.collector.BaseReportFieldCollector
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import java.io.File

class RnPageFieldCollector : BaseReportFieldCollector(ReportField.RN_PAGE) {
    private var pageName: String? = null

    override fun collectField(context: Context, reportField: ReportField, config: CoreConfiguration, reportBuilder: CrashReportBuilder, front: File?): CrashReportData {
        val data = CrashReportData()
        val className = LifecycleManager.resumedActivityClassName
        for ((key, value) in LaunchParamsRegistry.launchParams) {
            // If several keys match, later entries in iteration order overwrite the earlier
            // values.
            if (key.startsWith(className)) {
                data.putString(ReportField.BUNDLE_NAME, value.bundleName)
                data.putString(ReportField.MODULE_NAME, value.moduleName)
                data.putString(ReportField.PROPS_STRING, value.propsString)
                data.putInt(ReportField.ENTER_TYPE, value.enterType)
            }
        }
        try {
            data.putString(ReportField.CUSTOM_INFO, LaunchParamsRegistry.extras.toJsonStringOrSelf())
        } catch (e: Exception) {
            ApmLogger.debug("Collector", "custom info collect fail")
        }
        return data
    }

    override fun getFileName(): String? {
        return pageName
    }
}
