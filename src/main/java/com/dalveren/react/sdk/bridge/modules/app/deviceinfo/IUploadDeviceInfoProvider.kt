/*
 * Declares the contract the device-info bridge module calls with a parsed upload request; an
 * implementation answers by settling the PromiseResolver with a DataResponse.
 */
package com.dalveren.react.sdk.bridge.modules.app.deviceinfo

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.UploadDeviceInfoRequest
import com.dalveren.react.sdk.bridge.protocol.UploadDeviceInfoResponse

interface IUploadDeviceInfoProvider {
    fun uploadDeviceInfo(
        param: UploadDeviceInfoRequest,
        promise: PromiseResolver<DataResponse<UploadDeviceInfoResponse>>
    )
}
