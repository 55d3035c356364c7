/*
 * Keeps a call alive as a foreground service and tears down the call's shared state when it stops.
 * onStartCommand either shows a low-importance ongoing notification and enters the foreground, or
 * stops the service when it gets the end-call action. When the app task is removed, the stop is
 * deferred through SessionStateManager.runOnStopped. That callback sets the companion stopAudio
 * flag before stopSelf, so onDestroy stops the audio provider only on that path. onDestroy then
 * releases the activity host, WebRTC provider, session state and log reporting whichever way the
 * service ended.
 */
package com.dalveren.plugins.webrtc.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.ixtefen.android.appkit.R as AppkitR
import com.dalveren.addon.virtualcallsession.impl.session.SessionStateManager
import com.dalveren.addon.virtualcallsession.impl.session.proto.LogReportingUtils
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.plugins.webrtc.R
import com.dalveren.plugins.webrtc.WebRTCProvider
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ProviderHolder
import com.dalveren.react_lib.core.ReactActivityHost
import com.dalveren.react_lib.core.ServiceLocator

class RTCService : Service() {

    private val tag = "RTCService"
    private var notification: Notification? = null
    var notificationManager: NotificationManager? = null
    /**
     * Every startForeground call uses this same id, so a repeated start replaces the one
     * notification instead of adding another.
     */
    private val notificationId = 123

    companion object {
        /**
         * onStartCommand compares this ignoring case, so "ENDCALL" also ends the call.
         */
        const val ACTION_END_CALL = "endcall"

        /**
         * Lives in the companion, so it outlives any one service instance. It is set only in
         * onTaskRemoved and cleared in onDestroy once used.
         */
        var stopAudio = false
    }

    override fun onDestroy() {
        super.onDestroy()

        AdapterCore.getLogHandler().i(tag, "RTCService onDestory")

        // Only the task-removal path sets the flag, so ending through ACTION_END_CALL leaves audio
        // running here; resetting it keeps a later instance from inheriting it.
        if (stopAudio) {
            AdapterCore.getLogHandler().i(tag, "IAudioManagerAddon stop()")
            ServiceLocator.resolve(ProviderHolder::class.java)?.provider?.stop()
            stopAudio = false
        }

        // These releases run on every destroy, whether the service stopped through the end-call
        // action or task removal.
        ServiceLocator.resolve(ReactActivityHost::class.java)?.dismiss()

        WebRTCProvider.release()

        SessionStateManager.reset()
        ServiceLocator.resolve(LogReportingUtils::class.java)?.dispose(true)
    }

    override fun onBind(intent: Intent?): IBinder? {
        LaunchTracker.recordLaunchSource(this, "onBind")
        // Returning null means the service cannot be bound and works only through start commands.
        return null
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LaunchTracker.recordLaunchSource(this, "onStartCommand")
        // A null intent, a null action or any other action falls through to entering the
        // foreground.
        if (intent != null && intent.action != null && intent.action.equals(ACTION_END_CALL, true)) {
            stopForeground(true)
            stopSelf()
        } else {
            startForegroundNotification()
        }
        // START_NOT_STICKY keeps the system from recreating the service after it kills it; a new
        // start command is needed.
        return Service.START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // stopAudio is set only inside this callback, right before stopSelf leads to onDestroy,
        // which reads it.
        SessionStateManager.runOnStopped(this) {
            AdapterCore.getLogHandler().i(tag, "set IS_STOP_AUDIO true")
            stopAudio = true
            stopSelf()
        }
    }

    fun startForegroundNotification() {
        // Below API 26 this method does nothing, so the service never enters the foreground there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager?.createNotificationChannelGroup(NotificationChannelGroup("chats_group", "Chats"))

                // The channel id must match the one given to the builder below; minimum importance
                // and secret lock-screen visibility keep the call notice quiet and hidden on the
                // lock screen.
                val notificationChannel = NotificationChannel("service_channel", "Service Notifications", NotificationManager.IMPORTANCE_MIN)
                notificationChannel.enableLights(false)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                notificationManager?.createNotificationChannel(notificationChannel)
            }

            val builder = NotificationCompat.Builder(this, "service_channel")
            // setWhen(0) and setOnlyAlertOnce keep repeated starts from re-alerting, and
            // setOngoing stops the user from swiping the notification away.
            builder.setContentTitle(applicationContext.resources.getString(R.string.bke_vc_activecall_notification_content)).setSmallIcon(R.mipmap.bke_ic_logo)
                .setPriority(NotificationCompat.PRIORITY_LOW).setWhen(0)
                .setOnlyAlertOnce(true).setOngoing(true)

            builder.color = resources.getColor(AppkitR.color.primary)

            notification = builder.build()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 the microphone service type is passed so the service may keep using
                // the mic while in the foreground.
                this.startForeground(notificationId, notification!!, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
            } else {
                this.startForeground(notificationId, notification)
            }
        }
    }
}
