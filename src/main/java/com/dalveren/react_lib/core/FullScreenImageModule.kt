/*
 * Exposes a bridge module named "fullScreenImage" that parses calls into ImagePreviewData and
 * hands them, plus activity results, to an ActivityResultHandler.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dalveren.web.sdk.bridge.protocol.common.WebDataJsonObjectResponse

internal class FullScreenImageModule(context: Context, private val provider: ActivityResultHandler) :
    BridgeModule<ImagePreviewData, WebDataJsonObjectResponse>(
        context,
        ImagePreviewData::class.java,
        WebDataJsonObjectResponse::class.java) {

    override fun onBridgeCalled(request: ImagePreviewData?) {
        // A null request is ignored, so the provider only ever sees non-null data.
        if (request == null) {
            return
        }
        provider.handleRequest(request)
    }

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        // The base handling runs first, then the provider gets the same result.
        super.onActivityResult(activity, requestCode, resultCode, data)
        provider.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun getModuleName(): String {
        return "fullScreenImage"
    }
}
