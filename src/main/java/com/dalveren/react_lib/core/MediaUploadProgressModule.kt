/*
 * Media bridge module registered as mediaStartListeningForUploadProgress; a bridge call only sets
 * the inherited enabled flag, and handleRequest ignores its request.
 */
package com.dalveren.react_lib.core

import android.app.Activity

class MediaUploadProgressModule(mContext: Activity) :
    AbstractMediaBridge<Any>(mContext, Any::class.java) {
    override fun handleRequest(request: Any) {}

    override fun onBridgeCalled(request: Any?) {
        enabled = true
    }

    override fun getModuleName(): String {
        return "mediaStartListeningForUploadProgress"
    }
}
