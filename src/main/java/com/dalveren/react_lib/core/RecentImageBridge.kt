/*
 * Base for the bridge module named getRecentImage, taking an ImageRequest and answering with an
 * ImageResponse.
 */
package com.dalveren.react_lib.core

import android.content.Context

import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.imagepicker.ImageRequest
import com.dalveren.web.sdk.bridge.protocol.imagepicker.ImageResponse

/**
 * The raw WebDataResponse class is cast because a class literal cannot carry its type argument, so
 * the cast goes unchecked.
 */
abstract class RecentImageBridge(context: Context) :
    BaseBridgeModule<ImageRequest, WebDataResponse<ImageResponse>>(
        context, ImageRequest::class.java, WebDataResponse::class.java as Class<WebDataResponse<ImageResponse>>
    ) {
    override fun getModuleName(): String = "getRecentImage";
}
