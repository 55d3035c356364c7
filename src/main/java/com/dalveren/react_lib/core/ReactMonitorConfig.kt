/*
 * Shared constants for a React monitor: time limits in milliseconds, tag and name strings, and
 * integer type codes.
 */
package com.dalveren.react_lib.core

object ReactMonitorConfig {
    const val TIMEOUT_MS = 800L
    const val DELAY_MS = 500L
    const val SAMPLE_INTERVAL_MS = 100L
    const val LONG_TIMEOUT_MS = 2000L
    const val SDK_NAME = "mdap-rn-sdk"
    const val MONITOR_TAG = "ReactMonitor"
    const val REACT_BLOCK_TAG = "react_block"
    const val RN_BLOCK_TAG = "rn_block"
    const val PLUGIN_NAME = "@mdap/rn-performance-plugin"
    /**
     * The TYPE_ constants are distinct codes 0, 1 and 2.
     */
    const val TYPE_NORMAL = 0
    const val TYPE_BLOCK = 1
    const val TYPE_CUSTOM = 2
}
