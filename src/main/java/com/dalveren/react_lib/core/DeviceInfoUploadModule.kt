package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.deviceinfo.UploadDeviceInfoRequest
import com.dalveren.web.sdk.bridge.protocol.deviceinfo.UploadDeviceInfoResponse

/**
 * The response type is given as the raw WebDataResponse class cast to the generic type, because a
 * class literal cannot carry type arguments, so the cast is unchecked.
 */
internal abstract class DeviceInfoUploadModule constructor(
    context: Context,
) :
    BaseBridgeModule<UploadDeviceInfoRequest, WebDataResponse<UploadDeviceInfoResponse>>(
        context,
        UploadDeviceInfoRequest::class.java,
        WebDataResponse::class.java as Class<WebDataResponse<UploadDeviceInfoResponse>>
    ) {

    override fun getModuleName(): String {
        return "uploadDeviceInfo"
    }

}
