package com.dalveren.apm.base.ui

import com.dalveren.apm.net.process.NetProcessInfo

/** The debug window's store of a monitor's records (e.g. "okhttp"), by request id, newest last. */
class DebugCacheManager {
    val cacheMap = LinkedHashMap<String, NetProcessInfo>()

    @Synchronized
    fun record(id: String, value: NetProcessInfo) {
        cacheMap[id] = value
    }
}
