/*
 * Plugs a chat-bot feature into the host's activity and app-lifecycle hooks. For each activity it
 * supplies one content source holding a single send-chat-bubble bridge. It installs the chat-bot
 * manager when the application is created and initializes it when the app goes to the background,
 * while the other lifecycle callbacks only write a log line.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.app.Application

class ChatBotProvider : ActivityItemProvider, AppStateListener {

    /**
     * Built fresh on each listItems call, and hands the bridge the application context rather than
     * the activity.
     */
    class ActivityChatBotModules(private val activity: Activity) : ContentSource() {
        override fun getItems(): List<BaseBridgeModule<*, *>> {
            return listOf(
                SendChatBubbleBridge(activity.applicationContext)
            )
        }
    }

    override fun listItems(activity: Activity): List<ContentSource> {
        return listOf(ActivityChatBotModules(activity))
    }

    override fun onApplicationCreate(app: Application) {
        ChatBotManager.getInstance().install(app);
    }

    override fun onAppInForeground() {
        LogManager.getLogHandler().i(TAG, "onAppInBackground")
    }

    override fun onLogout() {
        LogManager.getLogHandler().i(TAG, "onAppInBackground")
    }

    override fun onLogin() {
        LogManager.getLogHandler().i(TAG, "onAppInBackground")
    }

    override fun onAppInBackground() {
        LogManager.getLogHandler().i(TAG, "onAppInBackground")
        ChatBotManager.getInstance().initialize()
    }


    companion object {
        val TAG = "chatbot_ChatBotProvider"
    }
}
