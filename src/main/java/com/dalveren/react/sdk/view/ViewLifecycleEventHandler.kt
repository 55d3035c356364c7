/*
 * Forwards React host resume and pause to a listener only while the current activity, matched by
 * hash code, is the one present when the handler was built. onHostDestroy does nothing, so destroy
 * is forwarded only through onDropViewInstance.
 */
package com.dalveren.react.sdk.view

import android.app.Activity
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext

class ViewLifecycleEventHandler(
    private val reactContext: ReactContext,
    private val resolveListener: ViewLifecycleEventListener?
) : LifecycleEventListener {

    /**
     * Captured once at construction; if no activity was attached then, it holds NO_TAG and resume
     * and pause are never forwarded.
     */
    private val reactTag: Int = this.currentTag

    private val currentTag: Int
        get() {
            val currentActivity: Activity? = reactContext.currentActivity
            return currentActivity?.hashCode() ?: NO_TAG
        }

    override fun onHostResume() {
        val currentTag = this.currentTag
        if (currentTag != NO_TAG && currentTag == reactTag) {
            resolveListener?.onResume()
        }
    }

    override fun onHostPause() {
        val currentTag = this.currentTag
        if (currentTag != NO_TAG && currentTag == reactTag) {
            resolveListener?.onPause()
        }
    }

    override fun onHostDestroy() {

    }

    fun onDropViewInstance() {
        resolveListener?.onDestroy()
    }

    companion object {
        const val NO_TAG = Integer.MIN_VALUE
    }
}
