/*
 * Forwards a page-mount broadcast to the ReactPageEventListener it builds from the same context,
 * tab flag and React instance manager. The receiver listens for the local "PAGE_DID_MOUNT" action
 * while enabled. After the first broadcast that matches this screen, it hands the tag to the
 * listener and unregisters itself.
 */
package com.dalveren.react.sdk.activity.lifecycle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.facebook.react.ReactInstanceManager

class ReactPageEventHandler(context: Context, private val screen: IReactLifecycleManager,
        isTab: Boolean, reactInstanceManager: ReactInstanceManager) {

    private val broadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
    private val filter = IntentFilter("PAGE_DID_MOUNT")

    private val broadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val extraTag = intent?.getIntExtra("EXTRA_REACT_TAG", -1) ?: -1
            // A null intent, or one without the extra, yields -1, which is accepted for any
            // screen. Any other tag must equal screen.reactTag, so mounts of other screens are
            // ignored.
            if (extraTag == screen.reactTag || extraTag == -1) {
                pageEventListener.onComponentDidMount(extraTag)
                broadcastManager.unregisterReceiver(this)
            }
        }
    }

    val pageEventListener: ReactPageEventListener = ReactPageEventListener(context, isTab, reactInstanceManager)

    fun enable() {
        broadcastManager.registerReceiver(broadcastReceiver, filter)
    }

    fun disable() {
        broadcastManager.unregisterReceiver(broadcastReceiver)
    }
}
