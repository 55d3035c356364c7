package com.dalveren.shopeetracker.eventhandler

import com.dalveren.shopeetracker.model.UserAction

/** Events waiting for upload, in arrival order; removed once a send succeeds. */
object EventRepository {
    private val events = ArrayList<UserAction>()

    @JvmStatic
    fun add(userAction: UserAction) = synchronized(events) { events.add(userAction) }

    @JvmStatic
    fun batchAdd(userActions: List<UserAction>) = synchronized(events) { events.addAll(userActions) }

    /** Up to [max] waiting events of one type, oldest first. */
    fun load(type: Int, max: Int): List<UserAction> = synchronized(events) { events.filter { it.type == type }.take(max) }

    fun remove(sent: List<UserAction>) = synchronized(events) { events.removeAll { e -> sent.any { it === e } } }
}
