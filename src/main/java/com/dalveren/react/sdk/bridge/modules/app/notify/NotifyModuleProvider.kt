/*
 * Turns events from the React bridge into local broadcasts inside the app process. Only the
 * "notifyPageDidMount" type is handled; every other type is silently ignored. Its JSON is parsed
 * into PageDidMountMessage, and the reactTag is sent under EXTRA_REACT_TAG on an
 * ACTION_PAGE_DID_MOUNT intent, which local receivers match on. The application context is kept
 * rather than the context passed in.
 */
package com.dalveren.react.sdk.bridge.modules.app.notify

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.dalveren.react.sdk.bridge.protocol.PageDidMountMessage
import com.dalveren.react.sdk.util.GsonUtil

class NotifyModuleProvider(context: Context) : INotifyModuleProvider {

    companion object {
        const val EXTRA_REACT_TAG = "EXTRA_REACT_TAG"
        const val ACTION_PAGE_DID_MOUNT = "PAGE_DID_MOUNT"
    }

    private val appContext = context.applicationContext

    override fun notifyAppEvent(notifyType: String, notifyMessage: JsonObject) {
        if ("notifyPageDidMount" == notifyType) {
            val message = GsonUtil.GSON.fromJson(notifyMessage, PageDidMountMessage::class.java)
            // If parsing yields null, -1 is sent as the tag.
            val tag = message?.reactTag ?: -1
            val intent = Intent(ACTION_PAGE_DID_MOUNT)
            intent.putExtra(EXTRA_REACT_TAG, tag)
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
        }
    }

}
