/*
 * Abstract bridge module taking no request payload and returning a JSON object response;
 * subclasses add behaviour, while the module name is fixed here.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.common.WebDataJsonObjectResponse

abstract class BaseUnregisterScreenshotModule(context: Context) :
    BaseBridgeModule<Void, WebDataJsonObjectResponse>(
        context,
        Void::class.java,
        WebDataJsonObjectResponse::class.java
    ) {
    override fun getModuleName(): String {
        return "unregisterScreenshotDetection"
    }
}
