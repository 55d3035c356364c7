package com.dalveren.apm.base.ui

/** The debug window's store of a monitor's records (e.g. "okhttp"), by request id, newest last. */
class DebugCacheManager {
    val records = LinkedHashMap<String, Any>()

    @Synchronized
    fun record(id: String, value: Any) {
        records[id] = value
    }
}
