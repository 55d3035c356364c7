/*
 * Runs a block on NetQualityManager only once it is initialized, and otherwise logs a warning.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.netquality.NetQualityManager

fun NetQualityManager.runIfInitialized(block: (NetQualityManager) -> Unit) {
    if (this.initialized) {
        block(this)
    } else {
        ApmLogger.warn("NetQualityManager","call before init")
    }
}
