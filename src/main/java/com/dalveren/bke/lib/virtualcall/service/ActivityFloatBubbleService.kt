/*
 * Hosts a floating bubble inside the top activity's window as a started service that cannot be
 * bound. onCreate builds an ActivityFloatFrameLayout, adopts any view left in pendingView, and
 * publishes it through the companion layout. On the first start, onStartCommand registers a
 * lifecycle observer for that layout, attaches it to the top activity and shows it. onDestroy
 * undoes this in order (hide, detach, destroy, unregister) and clears the process-wide companion
 * fields.
 */
package com.dalveren.bke.lib.virtualcall.service

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.view.View
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.bke.lib.virtualcall.ui.ActivityFloatFrameLayout
import com.dalveren.react_lib.core.ActivityFloatLayout
import com.dalveren.react_lib.core.ActivityLifecycleObserver2
import com.dalveren.react_lib.core.AppManager

class ActivityFloatBubbleService : Service() {
    companion object {
        /**
         * Volatile so other threads see the latest value; only this class can change it.
         */
        @Volatile
        var running = false
            private set

        var layout: ActivityFloatLayout? = null

        /**
         * Holds a View, and so its Context, in a static field until onCreate consumes it or
         * onDestroy clears it.
         */
        @SuppressLint("StaticFieldLeak")
        var pendingView: View? = null;
    }

    private var lifecycleCallbacks: ActivityLifecycleObserver2? = null

    override fun onCreate() {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        super.onCreate();
        layout = ActivityFloatFrameLayout(applicationContext).apply {
            init()
            pendingView?.let { addView(it) }
            // Cleared after adoption so a later onCreate does not add the same view twice.
            pendingView = null
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        if (layout != null) {
            // Teardown runs only after onStartCommand has attached the layout and registered the
            // observer.
            if(running) {
                val activity = AppManager.getInstance().getTopActivity();
                // Hide must come before detach, because hide removes the view from parentLayout
                // and detach nulls that reference.
                layout?.hide();
                if (activity != null) {
                    layout?.detach(activity);
                }
                layout?.destroy();
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                lifecycleCallbacks = null;
            }
            running = false;
        }
        pendingView = null
        layout = null;
    }

    /**
     * This fun is called when service started
     *
     * @param intent  start intent
     * @param flags   additional data about this start request
     * @param startId id of this start request
     * @return how the system should treat the service after [onStartCommand] returns
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LaunchTracker.recordLaunchSource(this, "onStartCommand");
        if (layout != null) {
            // onStartCommand can run many times, so this guard keeps the observer from being
            // registered twice.
            if (!running) {
                running = true;
                val currentLayout = layout!!;
                // The instance is kept so that onDestroy can unregister the same object.
                lifecycleCallbacks = ActivityLifecycleObserver2(currentLayout)
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                val activity: Activity? = AppManager.getInstance().getTopActivity();
                if (activity != null) {
                    // Attach comes first, because show adds the view only when a parent has been
                    // set.
                    layout?.attach(activity);
                }
                layout?.show();
            }
        } else {
            // There is no layout to show, so the service stops itself.
            stopSelf();
        }
        // START_STICKY lets the system recreate the service, and onCreate then builds a fresh
        // layout.
        return START_STICKY;
    }

    override fun onBind(intent: Intent): IBinder? {
        LaunchTracker.recordLaunchSource(this, "onBind");
        return null;
    }
}
