/*
 * Jsonable response whose taskId field uses the JSON key "taskID".
 */
package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class UploadDeviceInfoResponse(
    @SerializedName("taskID")
    val taskId: String
) : Jsonable()
