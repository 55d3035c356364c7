package com.dalveren.react_lib.core

import com.dalveren.apm.base.activity.PageState

/**
 * Hears LifecycleManager's page state changes, on the main dispatcher.
 */
interface PageStateObserver {
    fun onStateChanged(oldState: PageState, newState: PageState)
}
