/*
 * Tracks whether one React page in a host Activity is visible, and emits page events to JavaScript
 * through the device event emitter. Application-wide activity lifecycle callbacks call onPause,
 * onResume, onStart and onStop for the host, and treat another activity's creation as hiding the
 * page. The state moves from CREATED through PRE_READY to READY, which normally needs both a
 * resume and a component mount, in either order, and then moves between the hidden states and
 * READY. Pause and start schedule delayed checks on a main-thread handler, which later lifecycle
 * calls cancel. Activity results are stored and emitted when the page is next unhidden.
 */
package com.dalveren.react.sdk.activity.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.google.gson.JsonObject
import com.dalveren.navigator.c
import com.dalveren.navigator.e
import com.dalveren.react.sdk.activity.ReactTransparentActivity

import java.lang.ref.WeakReference

class ReactPageEventListener(context: Context, private val isTab: Boolean, manager: ReactInstanceManager) : ActivityEventListener {

    companion object {
        /**
         * Delay in milliseconds, 800 here. A pause waits this long before counting as partial
         * hiding, and a start waits this long before the partially-shown check runs.
         */
        private const val PARTIALLY_HIDDEN_DELAY = 800L
    }

    /**
     * Only an Activity context is kept, and weakly. With any other context, get() returns null, so
     * every lifecycle callback skips its work.
     */
    private val activity: WeakReference<Activity?> = if (context is Activity) {
        WeakReference(context)
    } else {
        WeakReference(null)
    }

    enum class ReactPageState { CREATED, PRE_READY, READY, PARTIALLY_HIDDEN, COMPLETELY_HIDDEN }

    private var reactContext: ReactContext? = null
    /**
     * Stays null until a React context is set, and every emit uses ?., so events raised before
     * then are dropped.
     */
    private var emitter: RCTDeviceEventEmitter? = null

    private var reactTag = 0
    private var reactTagData = "{\"reactTag\": 0}"
    private var result: String? = null

    private var pageState = ReactPageState.CREATED
    /**
     * Set by pause and stop, cleared only in onPageUnhidden. While it is true, a mount cannot make
     * the page READY.
     */
    private var pageHidden = false
    private var pageDidMount = false

    /**
     * removeCallbacksAndMessages(null) on this handler clears every pending runnable, both the
     * pause one and the start one.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(Callbacks())

        // Uses the current React context if it exists; otherwise it waits for the manager to
        // report the context as initialized.
        manager.currentReactContext?.let {
            setReactContext(it)
        } ?: manager.addReactInstanceEventListener(object : ReactInstanceEventListener {
            override fun onReactContextInitialized(context: ReactContext?) {
                context?.let { setReactContext(it) }
            }
        })
    }

    private fun onPagePartiallyHidden() {
        handler.removeCallbacksAndMessages(null)
        // Only a READY page turns partially hidden, so a repeated call, or a call on an already
        // hidden page, emits nothing.
        if (pageState == ReactPageState.READY) {
            pageState = ReactPageState.PARTIALLY_HIDDEN
            emitter?.emit("pageBecamePartiallyHidden", reactTagData)
        }
    }

    private fun onPagePartiallyShown() {
        handler.removeCallbacksAndMessages(null)
        // Emits only for a completely hidden page; pageState stays COMPLETELY_HIDDEN.
        if (pageState == ReactPageState.COMPLETELY_HIDDEN) {
            emitter?.emit("pageBecamePartiallyHidden", reactTagData)
        }
    }

    private fun onPageUnhidden() {
        pageHidden = false
        // Only PARTIALLY_HIDDEN and COMPLETELY_HIDDEN come after READY, so the first arrival at
        // READY emits no "pageBecameUnhidden".
        if (pageState.ordinal > ReactPageState.READY.ordinal) {
            emitter?.emit("pageBecameUnhidden", reactTagData)
        }

        // A stored result is emitted once with the tag, unless it equals c.ˎ. It is then cleared
        // so it is not sent again.
        result?.takeIf { it != c.ˎ }?.let {
            val data = JsonObject()
            data.addProperty("reactTag", reactTag)
            data.addProperty("data", result)

            emitter?.emit("pageReceivedData", data.toString())

            result = null
        }
    }

    private fun setReactContext(context: ReactContext) {
        reactContext = context
        // Lets this object receive onActivityResult; onDestroy removes it.
        context.addActivityEventListener(this)
        emitter = context.getJSModule(RCTDeviceEventEmitter::class.java)
    }

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        data?.let {
            try {
                // If reading the intent throws, the earlier result is kept.
                result = e(it).`ˋ`()
            } catch (e: Exception) {
                // unreadable result data is ignored
            }
        }
    }

    /**
     * For example, a mount with tag 7 sets reactTagData to {"reactTag":7} for all later events.
     */
    fun onComponentDidMount(reactTag: Int) {
        this.reactTag = reactTag

        JsonObject().let {
            it.addProperty("reactTag", reactTag)
            reactTagData = it.toString()
        }

        pageDidMount = true

        // If a resume has already moved the page to PRE_READY and the page is visible, the page
        // becomes READY now and flushes any stored result.
        if (pageState == ReactPageState.CREATED) {
            pageState = ReactPageState.PRE_READY
        } else if (pageState == ReactPageState.PRE_READY && !pageHidden) {
            emitter?.emit("pageBecameReady", reactTagData)
            pageState = ReactPageState.READY
            onPageUnhidden()
        }
    }

    fun onDestroy() {
        reactContext?.removeActivityEventListener(this)
    }

    fun onPause() {
        pageHidden = true
        // A resume within the delay cancels this runnable, so a brief pause emits nothing.
        handler.postDelayed(object : Runnable {
            override fun run() {
                onPagePartiallyHidden()
            }
        }, PARTIALLY_HIDDEN_DELAY)
    }

    fun onResume() {
        handler.removeCallbacksAndMessages(null)

        when (pageState) {
            ReactPageState.CREATED -> pageState = ReactPageState.PRE_READY
            ReactPageState.PRE_READY -> if (pageDidMount) {
                pageState = ReactPageState.READY
                emitter?.emit("pageBecameReady", reactTagData)
                onPageUnhidden()
            }
            ReactPageState.READY -> {}
            else -> if (pageHidden) {
                onPageUnhidden()
                pageState = ReactPageState.READY
            }
        }
    }

    fun onStart() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                onPagePartiallyShown()
            }
        }, PARTIALLY_HIDDEN_DELAY)
    }

    fun onStop() {
        pageHidden = true

        // Cancels a pending partial-hide, so no partial event follows the hidden event. For
        // example, a READY page that stops becomes COMPLETELY_HIDDEN and emits "pageBecameHidden"
        // once.
        handler.removeCallbacksAndMessages(null)
        if (pageState == ReactPageState.PARTIALLY_HIDDEN || pageState == ReactPageState.READY) {
            pageState = ReactPageState.COMPLETELY_HIDDEN
            emitter?.emit("pageBecameHidden", reactTagData)
        }
    }

    override fun onNewIntent(intent: Intent?) {}

    /**
     * A single instance is registered per listener and receives events for every activity in the
     * app, so each callback first compares against the weakly held host.
     */
    inner class Callbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            val self = this@ReactPageEventListener.activity.get()
            // Another activity is created while the host is alive. A ReactTransparentActivity only
            // partially hides the page, and any other activity counts as a stop.
            if (self != null && self != activity) {
                if (activity is ReactTransparentActivity) {
                    onPagePartiallyHidden()
                } else {
                    onStop()
                }
            }
        }

        override fun onActivityDestroyed(activity: Activity?) {
            val self = this@ReactPageEventListener.activity.get()
            if (self != null && self == activity) {
                (self.applicationContext as Application).unregisterActivityLifecycleCallbacks(this)
                onDestroy()
            }
        }

        override fun onActivityPaused(activity: Activity?) {
            val self = this@ReactPageEventListener.activity.get()
            if (self != null && self == activity) {
                onPause()
            }
        }

        override fun onActivityResumed(activity: Activity?) {
            val self = this@ReactPageEventListener.activity.get()
            // For tab pages, the host's resume and start are ignored here, so only direct calls to
            // onResume and onStart move their state.
            if (!isTab && self != null && self == activity) {
                onResume()
            }
        }

        override fun onActivityStarted(activity: Activity?) {
            val self = this@ReactPageEventListener.activity.get()
            if (!isTab && self != null && self == activity) {
                onStart()
            }
        }

        override fun onActivityStopped(activity: Activity?) {
            val self = this@ReactPageEventListener.activity.get()
            if (self != null && self == activity) {
                onStop()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}

    }

}
