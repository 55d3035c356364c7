/*
 * Holds four process-wide reporter and listener instances, each built once when this object is
 * first accessed.
 */
package com.dalveren.shopeetracker

import com.dalveren.react_lib.core.BundleListener
import com.dalveren.react_lib.core.DataCallback
import com.dalveren.react_lib.core.DataPointReporter
import com.dalveren.react_lib.core.DataPointUploader
import com.dalveren.react_lib.core.LogUploader
import com.dalveren.react_lib.core.PerformanceReporter
import com.dalveren.react_lib.core.PerformanceTracker
import com.dalveren.react_lib.core.UbtTracker

object TrackerFactory {
    @JvmStatic
    val dataPoint: DataPointReporter = DataPointUploader()
    @JvmStatic
    val performance: PerformanceReporter = PerformanceTracker()
    @JvmStatic
    val apmsTracker: DataCallback = LogUploader()
    @JvmStatic
    val ubtTracker: BundleListener = UbtTracker()
}
