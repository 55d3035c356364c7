package com.dalveren.apm.crash.monitor.config

import com.dalveren.apm.crash.monitor.collector.ICollector
import java.io.Serializable

/**
 * All three monitor flags start false, so no crash type is watched until a caller turns it on.
 */
class CoreConfiguration : Serializable {
    var monitorJavaCrash = false

    var monitorNativeCrash = false

    var monitorAnr = false

    var dropboxCollectionMinutes = 5

    var parallel = true

    var buildConfigClass: Class<*> = Any::class.java

    var additionalDropBoxTags: Array<String> = arrayOf()

    // Fields to be shown in the crash report
    var reportContent: List<ReportField> = ArrayList()

    //all available data collected for each crash
    var collectors: ArrayList<ICollector> = ArrayList()
}
