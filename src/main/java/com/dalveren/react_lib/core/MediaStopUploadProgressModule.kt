/*
 * Bridge module that turns off the media upload-progress flag whenever it is called, whatever the
 * request holds.
 */
package com.dalveren.react_lib.core

import android.app.Activity

class MediaStopUploadProgressModule(mContext: Activity) : AbstractMediaBridge<Any>(mContext, Any::class.java) {
    override fun getModuleName(): String {
        return "mediaStopListeningForUploadProgress"
    }

    override fun handleRequest(request: Any) {
        // No validation required.
    }

    override fun onBridgeCalled(request: Any?) {
        // Set enabled to false.
        AbstractMediaBridge.enabled = false
    }
}
