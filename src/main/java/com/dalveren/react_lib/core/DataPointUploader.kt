/*
 * Uploads each CrashContext on the ExecutorsManager.dataService executor by wrapping it in a
 * ReactUserAction and calling syncLog.
 */
package com.dalveren.react_lib.core

import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.utils.Logger

class DataPointUploader : DataPointReporter {
    override fun upload(dataPoint: CrashContext) {
        ExecutorsManager.dataService.execute {
            try {
                val userAction = ReactUserAction(dataPoint)
                userAction.syncLog()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}
