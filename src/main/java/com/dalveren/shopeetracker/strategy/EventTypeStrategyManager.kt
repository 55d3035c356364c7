package com.dalveren.shopeetracker.strategy


object EventTypeStrategyManager {

    // Receive totally maxBytes max
    const val totalMaxBytes = 10 * 1024 * 1024
    // Receive single maxBytes max
    const val singMaxByte = 200 * 1024

    /**
     * Keys are event type ids, and mapOf keeps insertion order, so getSendIds returns [2, 4].
     */
    val dic = mapOf(
        Pair(2, EventTypeStrategy(threshold = 30)),
        Pair(4, EventTypeStrategy(threshold = 1))
    )

    // All event support list
    fun getSendIds(): List<Int> = ArrayList<Int>(dic.size).run {
        for (item in dic) {
            add(item.key)
        }
        this
    }

    // Old EventType 0 and 1 Keep Compatible
    val legacyIds = listOf(0, 1)
}
