package com.dalveren.react_lib.core

import java.util.UUID

/** Id of the current page view (civ) and the one before; a new page type starts a new view. */
object CivTracker {
    private var current = ""
    private var last = ""

    var pageType: String? = null
        set(value) {
            last = current
            current = UUID.randomUUID().toString()
            field = value
        }

    fun getCivId(): String = current

    fun getLastCivId(): String = last
}
