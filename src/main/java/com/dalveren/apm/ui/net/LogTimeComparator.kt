/*
 * Orders network records by netInfo.startTime for the daily log list.
 */
package com.dalveren.apm.ui.net

import com.dalveren.apm.net.process.NetProcessInfo

import java.util.Comparator

// newest first
class LogTimeComparator : Comparator<NetProcessInfo> {
    override fun compare(left: NetProcessInfo, right: NetProcessInfo): Int {
        // Arguments are swapped, so, for example, startTime 200 sorts before 100.
        return compareValues(right.netInfo.startTime, left.netInfo.startTime)
    }
}
