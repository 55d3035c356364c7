/*
 * Abstract bridge module with no request payload (Void) and a JSON object reply, registered under
 * the name registerScreenshotDetection. Subclasses add the behavior.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.common.WebDataJsonObjectResponse

abstract class ScreenshotDetectionModule constructor(context: Context) : BaseBridgeModule<Void?, WebDataJsonObjectResponse?>(
    context,
    Void::class.java,
    WebDataJsonObjectResponse::class.java
) {
    override fun getModuleName(): String {
        return "registerScreenshotDetection"
    }
}
