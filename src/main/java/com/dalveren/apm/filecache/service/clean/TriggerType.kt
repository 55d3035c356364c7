package com.dalveren.apm.filecache.service.clean

/**
 * When a cache folder is cleaned: each time it is fetched, or when its file observer sees a
 * change.
 */
enum class TriggerType {
    FETCH,
    OBSERVE
}
