/*
 * Holds per-page lifecycle records keyed by an Int code; the reporter clears them and sets
 * isReported.
 */
package com.dalveren.apm.startup.monitor.meta

object MonitorMeta {
    var isReported: Boolean = false
    var pageCycle = hashMapOf<Int, PageCycle>()
    var currentPageCode = 0
    var firstActivityCode = 0
    var firstActivityName: String = ""
    var hasFirstActivity = false
}
