/*
 * Records startup timestamps for the Application's attach and create phases into ApplicationInfo,
 * using System.currentTimeMillis. Each hook overwrites one field, so repeated calls keep only the
 * latest time, and nothing here checks that a begin precedes its end. A debug line is written only
 * when the logger's level is at least DEBUG.
 */
package com.dalveren.apm.startup.monitor.lifecycle

import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.startup.monitor.meta.ApplicationInfo
import com.dalveren.react_lib.core.ApmLogger

object ApplicationLifecycle {
    private const val TAG = "StartupLoadingMonitor"

    fun onAppCreateBegin() {
        ApplicationInfo.appCreateBegin = System.currentTimeMillis()
        val logger = ApmLogger
        // The level check skips the debug call whenever logging is set quieter than DEBUG.
        if (logger.logLevel >= ApmLogState.DEBUG.value) {
            logger.debug(TAG, "Record onAppCreateBegin")
        }
    }

    fun onAppCreateEnd() {
        ApplicationInfo.appCreateEnd = System.currentTimeMillis()
        val logger = ApmLogger
        if (logger.logLevel >= ApmLogState.DEBUG.value) {
            logger.debug(TAG, "Record onAppCreateEnd")
        }
    }

    fun onAttachBegin() {
        ApplicationInfo.appAttachBegin = System.currentTimeMillis()
        val logger = ApmLogger
        if (logger.logLevel >= ApmLogState.DEBUG.value) {
            logger.debug(TAG, "Record onAttachBegin")
        }
    }

    fun onAttachEnd() {
        ApplicationInfo.appAttachEnd = System.currentTimeMillis()
        val logger = ApmLogger
        if (logger.logLevel >= ApmLogState.DEBUG.value) {
            logger.debug(TAG, "Record onAttachEnd")
        }
    }
}
