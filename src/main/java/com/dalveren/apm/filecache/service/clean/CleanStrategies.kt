/*
 * Provides shared, lazily built CleanStrategy instances that all use the FETCH trigger: one that
 * does nothing, and three made by CleanStrategyBuilder that limit by size, count or age.
 */
package com.dalveren.apm.filecache.service.clean

import com.dalveren.react_lib.core.CleanStrategy
import java.util.concurrent.TimeUnit

object CleanStrategies {

    @JvmStatic
    val NOT_CLEAN by lazy {
        // Strategy that never removes anything
        object : CleanStrategy(TriggerType.FETCH) {
            override suspend fun onExit(path: String, persist: Boolean) {
            }

            override suspend fun onFetch(path: String, persist: Boolean) {
            }
        }
    }

    @JvmStatic
    val TEN_MB by lazy {
        // 10L × 1024 × 1024 = 10,485,760 bytes.
        CleanStrategyBuilder.buildWithSize(TriggerType.FETCH, 10L * 1024 * 1024)
    }

    @JvmStatic
    val LAST_TEN by lazy {
        CleanStrategyBuilder.buildWithCount(TriggerType.FETCH, 10)
    }

    @JvmStatic
    val THREE_DAY by lazy {
        // TimeUnit.DAYS.toMillis(3) gives 259,200,000 ms.
        CleanStrategyBuilder
            .buildWithInterval(TriggerType.FETCH, TimeUnit.DAYS.toMillis(3))
    }
}
