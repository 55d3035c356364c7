package com.dalveren.react.sdk.view

/** A view told of its host's resume and pause and of its own drop. */
interface ViewLifecycleEventListener {
    fun onResume()
    fun onPause()
    fun onDestroy()
}
