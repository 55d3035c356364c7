package com.dalveren.bke.lib.virtualcall.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.view.View
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.bke.lib.virtualcall.ui.SystemFloatFrameLayout
import com.dalveren.react_lib.core.ViewController

/**
 * System-window variant. There is no activity to attach to, so a start only shows the layout.
 */
class SystemFloatBubbleService : Service() {

    override fun onCreate() {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        super.onCreate();
        layout = SystemFloatFrameLayout(applicationContext).apply {
            init()
            pendingView?.let { addView(it) }
            pendingView = null
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        // hide and destroy only follow a start that set running.
        if (running) {
            layout?.hide();
            layout?.destroy();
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
        if (!running) {
            // running is set before the null check, so onDestroy still resets it after stopSelf.
            running = true;
            // The local copy lets the mutable companion property smart-cast to non-null.
            val layout = layout;
            if (layout != null) {
                layout.show();
            } else {
                stopSelf();
            }
        }
        return START_STICKY;
    }

    override fun onBind(intent: Intent): IBinder? {
        LaunchTracker.recordLaunchSource(this, "onBind");
        return null;
    }

    companion object {
        @Volatile
        var running = false
            private set

        var layout: ViewController? = null

        @SuppressLint("StaticFieldLeak")
        var pendingView: View? = null;
    }
}
